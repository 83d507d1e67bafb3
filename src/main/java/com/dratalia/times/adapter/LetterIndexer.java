/*
 * Groups items into sections keyed by one capital letter or '#', taken from the first character of
 * the key string the subclass gives each item. The constructor does all the work once: it buckets
 * the items, sorts the section letters, then sorts each bucket by full key. Callers read the
 * sorted letters and fetch a bucket by its index in that list.
 */
package com.dratalia.times.adapter;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核心指示器
 *
 */
public abstract class LetterIndexer<T> {
    private List<String> sectionKeys;
    private HashMap<String, List<T>> groupedItems;
    private List<T> items;

    public LetterIndexer(List<T> items) {
        this.sectionKeys = new ArrayList<String>();
        this.groupedItems = new HashMap<String, List<T>>();
        this.items = items;

        // A letter is added to sectionKeys only the first time it is seen, so each letter appears
        // once, whatever the number of items under it.
        for (T item : items) {
            String key = getSectionLetter(getSectionKey(item));
            if (!sectionKeys.contains(key)) sectionKeys.add(key);
            List<T> sectionItems = groupedItems.get(key);
            if (sectionItems == null) {
                sectionItems = new ArrayList<T>();
                groupedItems.put(key, sectionItems);
            }
            sectionItems.add(item);
        }
        Collections.sort(sectionKeys);
        for (Map.Entry<String, List<T>> entry : groupedItems.entrySet()) {
            Collections.sort(entry.getValue(), new ItemComparator(this));
        }
    }

    public static String getSectionLetter(String name) {
        // trim and charAt(0) throw on an empty or all-blank key.
        char letter = name.trim().charAt(0);
        String[] chinese = PinyinHelper.toHanyuPinyinStringArray(letter);

        // A null pinyin result means the character has no Chinese reading, so it is classed as
        // Latin or other.
        if (chinese == null) {
            // Lowercase ASCII a-z (97-122) is shifted down by 32 to A-Z, so 'b' and 'B' share a
            // section. Digits, symbols and other scripts get '#'.
            if (letter >= 97 && letter <= 122) letter -= 32;
            if (letter >= 65 && letter <= 90) { // A-Z
                return String.valueOf(letter);
            } else {
                return "#";
            }
        } else {
            //中文，返回拼音首字母字符串
            return String.valueOf((char) (chinese[0].charAt(0) - 32));
        }
    }

    public abstract String getSectionKey(T item);

    public List<String> getSectionKeys() {
        return sectionKeys;
    }

    public List<T> getSectionItems(int groupPosition) {
        // groupPosition indexes the sorted letter list, not the order in which letters were first
        // met.
        return (groupedItems.get(sectionKeys.get(groupPosition)));
    }
}
