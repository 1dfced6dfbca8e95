// Stands in for the citypicker library (com.lljjcoder), not served here: orders entries by index
// letter A-Z, with "#" (no letter) last.
package com.lljjcoder.style.citylist.sortlistview;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean noLetter1 = "#".equals(o1.getSortLetters());
        boolean noLetter2 = "#".equals(o2.getSortLetters());
        if (noLetter1 || noLetter2) {
            return Boolean.compare(noLetter1, noLetter2);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
