package com.veldefen.smart.heatpump.view.widget.edittext;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups a phone number as it is typed, 3-4-4: "13800000000" shows as "138 0000 0000".
 */
public class BaseInputTextFormatter {

    /**
     * Called from the field's own watcher after a change of count characters at start that
     * replaced before characters; the watcher is detached while the text is rewritten.
     */
    public void format(EditText editText, TextWatcher watcher, int start, int before, int count) {
        String text = editText.getText().toString();
        int cursor = editText.getSelectionEnd();
        // deleting a separator deletes the digit in front of it, else the space would come back
        if (before == 1 && count == 0 && start > 0 && start <= text.length()
                && group(text.replace(" ", "")).length() > text.length()) {
            text = text.substring(0, start - 1) + text.substring(start);
            cursor = start - 1;
        }
        // The cursor is kept as the number of digits in front of it, so it lands after the same
        // digit once the spaces move.
        int digitsBeforeCursor = text.substring(0, Math.max(0, Math.min(cursor, text.length())))
                .replace(" ", "").length();
        String formatted = group(text.replace(" ", ""));
        // Already grouped: returning here ends the chain of rewrites and leaves the cursor where
        // it is.
        if (formatted.equals(editText.getText().toString())) {
            return;
        }
        // Detached so that setText does not call back into format.
        editText.removeTextChangedListener(watcher);
        editText.setText(formatted);
        int position = 0;
        for (int digits = 0; position < editText.length() && digits < digitsBeforeCursor; position++) {
            if (formatted.charAt(position) != ' ') {
                digits++;
            }
        }
        editText.setSelection(position);
        editText.addTextChangedListener(watcher);
    }

    private static String group(String digits) {
        StringBuilder builder = new StringBuilder(digits);
        // The later separator goes in first, so inserting the earlier one does not shift it:
        // "13800000000" becomes "1380000 0000", then "138 0000 0000".
        if (builder.length() > 7) {
            builder.insert(7, ' ');
        }
        if (builder.length() > 3) {
            builder.insert(3, ' ');
        }
        return builder.toString();
    }
}
