/*
 * Reuses the sure/cancel dialog layout, makes its input field visible, and adds setters that
 * return this subtype for chaining. The input limits are rebuilt as one filter array whenever a
 * limit setting changes, so the character filter and the length limit can be set in either order.
 * The sure click replaces the parent's listener call and hands over the trimmed text; the parent
 * still closes the dialog afterward.
 */
package com.veldefen.smart.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Title, one input field and two buttons; the sure button hands the trimmed input to its listener.
 */
public class RxDialogEditSureCancel extends RxDialogSureCancel {
    /**
     * Covers ASCII punctuation and symbols plus their full-width forms. Letters, digits, spaces,
     * '-' and '_' are not in the class and pass through.
     */
    private static final Pattern SPECIAL_CHARACTERS = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");

    private OnSureListener sureListener;
    /**
     * -1 means no length limit; only a positive value adds a LengthFilter.
     */
    private int maxNum = -1;
    private boolean filterSpecCharacter;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        editText.setVisibility(View.VISIBLE);
    }

    @Override
    public RxDialogEditSureCancel setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public RxDialogEditSureCancel setSure(String sure) {
        super.setSure(sure);
        return this;
    }

    public RxDialogEditSureCancel setInput(String input) {
        editText.setText(input);
        // Moves the caret to the end of the prefilled text. This is skipped for null since there
        // is nothing to move past.
        if (input != null) {
            editText.setSelection(editText.getText().length());
        }
        return this;
    }

    public RxDialogEditSureCancel setInputHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    public RxDialogEditSureCancel setInputMaxNum(int maxNum) {
        this.maxNum = maxNum;
        applyFilters();
        return this;
    }

    /**
     * Keeps punctuation and symbols out of the input as it is typed.
     */
    public RxDialogEditSureCancel filterSpecCharacter() {
        filterSpecCharacter = true;
        applyFilters();
        return this;
    }

    public RxDialogEditSureCancel setSureListener(OnSureListener listener) {
        sureListener = listener;
        return this;
    }

    private void applyFilters() {
        List<InputFilter> filters = new ArrayList<>();
        if (filterSpecCharacter) {
            filters.add((source, start, end, dest, dstart, dend) -> {
                String typed = source.subSequence(start, end).toString();
                String kept = SPECIAL_CHARACTERS.matcher(typed).replaceAll("");
                // Returning null keeps the typed text as it is. Otherwise the stripped text
                // replaces it, so pasting "a,b!" inserts "ab".
                return kept.equals(typed) ? null : kept;
            });
        }
        // The length filter comes after the character filter, so the limit counts only the
        // characters that were kept.
        if (maxNum > 0) {
            filters.add(new InputFilter.LengthFilter(maxNum));
        }
        // setFilters replaces any earlier filters, which is why the list is rebuilt from both
        // settings each time.
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    @Override
    protected void onSureClick(View v) {
        if (sureListener != null) {
            // Without a listener the click only closes the dialog.
            sureListener.sure(v, editText.getText().toString().trim(), this);
        }
    }

    public interface OnSureListener {
        void sure(View view, String inputText, Dialog dialog);
    }
}
