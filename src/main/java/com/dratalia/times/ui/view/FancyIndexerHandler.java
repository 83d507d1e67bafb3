/*
 * Handles only messages with what == 1: it sets the indexer's fading flag, clears releasing and
 * invalidates it so it redraws. All other messages go to the default Handler.
 */
package com.dratalia.times.ui.view;

import android.os.Handler;
import android.os.Message;

class FancyIndexerHandler extends Handler {

	final FancyIndexer fancyIndexer ;
	FancyIndexerHandler(FancyIndexer indexer){
		fancyIndexer = indexer ;
	}
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
				fancyIndexer.fading = true;
				fancyIndexer.releasing = false;
				fancyIndexer.invalidate();
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
