/*
 * Orders two items by the indexer's section key strings with String.compareTo, which is
 * case-sensitive and lexical.
 */
package com.dratalia.times.adapter;

import java.util.Comparator;

class ItemComparator implements Comparator {
    final LetterIndexer indexer;

    ItemComparator(LetterIndexer indexer) {
        this.indexer = indexer;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return indexer.getSectionKey(lhs).compareTo(indexer.getSectionKey(rhs));
    }
}
