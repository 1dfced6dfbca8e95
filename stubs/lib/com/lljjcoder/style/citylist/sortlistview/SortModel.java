// Stands in for the citypicker library (com.lljjcoder), not served here: a city name with its index
// letter (A-Z, or "#").
package com.lljjcoder.style.citylist.sortlistview;

public class SortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
