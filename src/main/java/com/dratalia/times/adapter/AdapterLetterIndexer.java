package com.dratalia.times.adapter;

import java.util.List;

class AdapterLetterIndexer extends LetterIndexer {
    final SectionedExpandableAdapter owner;

    AdapterLetterIndexer(SectionedExpandableAdapter owner, List items) {
        super(items);
        this.owner = owner;
    }

    @Override
    public String getSectionKey(Object item) {
        return owner.getGroupTitle(item);
    }
}
