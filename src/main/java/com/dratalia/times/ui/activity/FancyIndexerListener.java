/*
 * Scrolls ManageItemActivity's member list to the group whose section key matches the letter
 * picked on the FancyIndexer bar.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.view.FancyIndexer;

class FancyIndexerListener implements FancyIndexer.OnLetterSelectedListener {

    final ManageItemActivity activity;

    FancyIndexerListener(ManageItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String sLetter) {

        int iIndexLetter = activity.memberAdapter.getIndexer().getSectionKeys().size();
        for (int i = 0; i < iIndexLetter; i++) {
            String sIndexLetter = (String) activity.memberAdapter.getIndexer().getSectionKeys().get(i);
            // Case is ignored on both sides, so "a" selects group "A". The loop does not stop at a
            // match, so if keys repeat, the last matching group wins.
            if (sLetter.toUpperCase().equals(sIndexLetter.toUpperCase())) {
                activity.memberList.setSelectedGroup(i);
            }
        }

    }
}
