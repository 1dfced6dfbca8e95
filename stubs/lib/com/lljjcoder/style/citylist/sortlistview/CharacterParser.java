// Stands in for the citypicker library (com.lljjcoder), not served here: the pinyin of a whole name,
// used to match what the user types against city names.
package com.lljjcoder.style.citylist.sortlistview;

import com.lljjcoder.utils.PinYinUtils;

public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final PinYinUtils pinYinUtils = new PinYinUtils();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        return pinYinUtils.getStringPinYin(chs);
    }
}
