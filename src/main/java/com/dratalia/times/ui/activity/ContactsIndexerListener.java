package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.view.FancyIndexer;

class ContactsIndexerListener implements FancyIndexer.OnLetterSelectedListener {
    final ContactsActivity activity;

    ContactsIndexerListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        int size1 = activity.adapter.getIndexer().getSectionKeys().size();
        for (int i = 0; i < size1; i++) {
            String foo = (String) activity.adapter.getIndexer().getSectionKeys().get(i);
            if (letter.toUpperCase().equals(foo.toUpperCase()))
                activity.listview.setSelectedGroup(i);
        }
    }
}
