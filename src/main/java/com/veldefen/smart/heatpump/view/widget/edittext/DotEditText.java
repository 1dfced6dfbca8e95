/*
 * Builds a composite input field. The constructor inflates a layout and reads the PoEditText
 * attributes. It then styles the inner EditText and wires a clear icon, an optional left image, a
 * right text that also acts as the password eye toggle, a right button and a bottom line, before
 * adding the inflated tree to this FrameLayout. The inputType read at construction is kept in a
 * field and drives phone formatting, space stripping in getText and the password toggle.
 * isHidePassword and hideBottomLine are shared by the constructor, the listeners and the public
 * setters.
 */
package com.veldefen.smart.heatpump.view.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldefen.smart.heatpump.R;

/***
 * 带有删除图标灯常用功能的输入框
 */

public class DotEditText extends FrameLayout {


    /**
     * Inner field that holds the typed text; the public text, hint, input type and enabled setters
     * are forwarded to it.
     */
    private EditText editText;
    private ImageView clearImage;
    private ImageView leftImage;
    private TextView rightText;
    /**
     * Read once from poEdit_edit_text_input_type; setInputType does not update it, so phone
     * formatting, getText stripping and the password toggle keep following this value.
     */
    private int inputType;
    private TextView rightClickView;
    private View bottomLine;

    private View.OnClickListener mLeftImageListener;
    private View.OnClickListener mRightTextClickListener;
    private View.OnClickListener mRightBtnClickListener;
    /**
     * True while characters are masked; only hidePassword and showPassword change it, and they
     * also swap the eye icon.
     */
    private boolean isHidePassword = false;
    /**
     * When true, the focus listener keeps the bottom line gone instead of recoloring it;
     * setBottomLineStatus updates it.
     */
    private boolean hideBottomLine = false;
    /**
     * Zero or less means no length cap on the non-phone path.
     */
    private int maxLength = 0;
    private TextChangeNoticeCallback mTextChangeNoticeCallback;
    /**
     * Created only for phone input, so afterTextChanged also checks it for null.
     */
    private BaseInputTextFormatter mInputTextFormatter;
    private static final int PHONE_LENGTH = 11;

    public DotEditText(Context context) {
        this(context, null);
    }

    public DotEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotEditText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so the tree is attached explicitly with addView at the end of
        // the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_te_edit_text, null);
        leftImage = view.findViewById(R.id.iv_left);
        clearImage = view.findViewById(R.id.iv_clear);
        rightText = view.findViewById(R.id.tv_right);
        editText = view.findViewById(R.id.et_common);
        bottomLine = view.findViewById(R.id.view_bottom_line);
        rightClickView = view.findViewById(R.id.right_click_view);

        // Clearing fires the text watcher, which hides this icon again because the text is now
        // empty; focus is then requested so typing can continue.
        clearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocus();
            }
        });

        // Every attribute read below must happen before recycle is called on this array.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PoEditText,
                defStyleAttr, 0);
        final boolean showClear = array.getBoolean(R.styleable.PoEditText_poEdit_showClearIV, true);

        boolean showLeftImg = array.getBoolean(R.styleable.PoEditText_poEdit_showLeft, false);
        boolean showRight = array.getBoolean(R.styleable.PoEditText_poEdit_showRight, false);
        boolean isShowRightClickView = array.getBoolean(R.styleable.PoEditText_poEdit_show_right_click, false);
        Drawable leftDrawable = array.getDrawable(R.styleable.PoEditText_poEdit_leftDrawable);
        Drawable rightDrawable = array.getDrawable(R.styleable.PoEditText_poEdit_rightDrawable);
        CharSequence hint = array.getText(R.styleable.PoEditText_poEdit_hint);

        // The default is 16sp converted to pixels with the current display metrics, for example
        // 32px when the scale is 2; it is applied with COMPLEX_UNIT_PX so it is not scaled a
        // second time.
        int textSize = array.getDimensionPixelSize(R.styleable.PoEditText_poEdit_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        int defaultTextColor = getResources().getColor(R.color.font_color_secondary);
        int textColor = array.getColor(R.styleable.PoEditText_poEdit_textColor, defaultTextColor);
        int hintColor = array.getColor(R.styleable.PoEditText_poEdit_hintColor, getResources().getColor(R.color.font_color_4d333333));

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        float mLineSpacingMult = array.getFloat(R.styleable.PoEditText_poEdit_lineSpcMult, 1f);
        int mLineSpacingAdd = array.getDimensionPixelSize(R.styleable.PoEditText_poEdit_lineSpcAdd, 0);
        editText.setLineSpacing(mLineSpacingAdd, mLineSpacingMult);//设置行间距
        isHidePassword = array.getBoolean(R.styleable.PoEditText_poEdit_hide_pwd, false);
        hideBottomLine = array.getBoolean(R.styleable.PoEditText_poEdit_hide_bottom_line, false);
        maxLength = array.getInt(R.styleable.PoEditText_poEdit_edit_text_max_length, 0);
        // The default of 1 is InputType.TYPE_CLASS_TEXT.
        inputType = array.getInt(R.styleable.PoEditText_poEdit_edit_text_input_type, 1);
        array.recycle();

        editText.setInputType(inputType);

        // For phones the cap is 13 rather than PHONE_LENGTH (11). This leaves room for the spaces
        // that getText strips, for example 11 digits plus two spaces. Any poEdit max length is
        // ignored for phones.
        if (inputType == EditorInfo.TYPE_CLASS_PHONE) {
            //如果是电话
            setMaxLength(13);
            mInputTextFormatter = new BaseInputTextFormatter();
        } else {
            if (maxLength > 0) {
                setMaxLength(maxLength);
            } else {
                // An empty filter array removes any length filter already set, such as one from
                // the layout, so input is uncapped.
                editText.setFilters(new InputFilter[]{});
            }
        }

        editText.addTextChangedListener(new TextWatcher() {
            // Arguments of the last onTextChanged call, kept so that afterTextChanged, which does
            // not receive them, can pass them to the formatter.
            int start;
            int before;
            int count;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon shows only while the field is focused, clearing is enabled and
                // the text is not empty; every other case hides it.
                if (editText.isFocused() && showClear) {
                    clearImage.setVisibility(TextUtils.isEmpty(editText.getText().toString()) ?
                            View.GONE : View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.GONE);
                }
                // Fires on every change, including programmatic setText from clearInput, setInput
                // and the clear icon.
                if (mTextChangeNoticeCallback != null) {
                    mTextChangeNoticeCallback.textChange();
                }
                this.start = start;
                this.before = before;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputType == EditorInfo.TYPE_CLASS_PHONE && mInputTextFormatter != null) {
                    // The watcher itself is handed to the formatter along with the cached change
                    // range.
                    mInputTextFormatter.format(editText, this, start, before, count);
                }
            }
        });

        if (showLeftImg) {
            leftImage.setImageDrawable(leftDrawable);
        } else {
            leftImage.setVisibility(GONE);
        }
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //如果是密码输入框，点击之后切换是否显示密码
                if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                    if (isHidePassword()) {
                        showPassword();
                    } else {
                        hidePassword();
                    }
                }
                if (mRightTextClickListener != null) {
                    mRightTextClickListener.onClick(v);
                }
            }
        });

        rightClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRightBtnClickListener != null) {
                    mRightBtnClickListener.onClick(view);
                }
            }
        });

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hideBottomLine) {
                    //显示底部的线
                    bottomLine.setVisibility(VISIBLE);
                    // The focused field draws the line in the accent color and the unfocused field
                    // in the divider color.
                    bottomLine.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.color_edittext_bottom_line));
                } else {
                    //隐藏底部的线
                    bottomLine.setVisibility(GONE);
                }
                clearImage.setVisibility(hasFocus && showClear && !TextUtils.isEmpty(editText.getText().toString()) ?
                        View.VISIBLE : View.GONE);
                // The external listener is called after the line and the clear icon have been
                // updated.
                if(focusChangeListener != null){
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        // Sets the initial mask state, which also puts an eye icon on rightText. The showRight
        // block below then replaces it with the configured drawable or with nothing.
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            //密码类输入框
            if (isHidePassword) {
                hidePassword();
            } else {
                showPassword();
            }
        }
        if (showRight) {

            //输入框的右侧图标显示
            if (rightDrawable != null) {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first; without them it would have zero size.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                rightText.setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                rightText.setCompoundDrawables(null, null, null, null);
            }
        } else {

            rightText.setVisibility(GONE);
        }
        rightClickView.setVisibility(isShowRightClickView ? VISIBLE : GONE);
        //输入框底部的线的显示
        bottomLine.setVisibility(hideBottomLine ? GONE : VISIBLE);

        addView(view);
    }


    public void setSelection(int index) {
        editText.setSelection(index);
    }


    public boolean isHidePassword() {
        return isHidePassword;
    }


    /**
     * For phone input, spaces are removed, so "123 4567 8901" is returned as "12345678901"; other
     * types return the raw text.
     */
    public String getText() {
        String text = editText.getText().toString();
        if(inputType == InputType.TYPE_CLASS_PHONE && !TextUtils.isEmpty(text)){
            text = text.replaceAll(" ", "");
        }
        return text;
    }

    public void clearInput() {
        editText.setText("");
    }

    /**
     * Replaces every existing filter with a single LengthFilter, so any other filter on the inner
     * field is dropped.
     */
    public void setMaxLength(int length) {
        maxLength = length;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }


    @Override
    public void setEnabled(boolean b) {
        editText.setEnabled(b);
    }

    /**
     * Bounds are set for the same reason as in the constructor, and this drawable replaces any eye
     * icon.
     */
    public void setRightImage(int drawableRes) {
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, rightDrawable, null);
    }

    public void hideRightImage() {
        rightText.setCompoundDrawables(null, null, null, null);
    }

    public void setRightText(int str) {
        rightText.setText(str);

    }

    public void setRightText(String str) {
        rightText.setText(str);

    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextBold() {
        rightText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setRightTextEnable(boolean status) {
        rightText.setEnabled(status);
    }

    public void setRightBtnText(String rightText) {
        rightClickView.setText(rightText);
    }

    public void setRightBtnEnable(boolean enabled) {
        rightClickView.setEnabled(enabled);
    }

    public void setLeftImage(int drawableRes) {
        leftImage.setImageResource(drawableRes);
    }

    /**
     * Changes only the inner field; the stored inputType stays as read from the attributes.
     */
    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    public void setInputHint(int resid) {
        editText.setHint(resid);
    }

    /**
     * Null is ignored; otherwise the caret is placed after the last character.
     */
    public void setInput(String input) {
        if (input != null) {
            editText.setText(input);
            editText.setSelection(input.length());
        }
    }

    /**
     * Any status other than VISIBLE, including INVISIBLE, counts as hidden, so the next focus
     * change sets the line to GONE.
     */
    public void setBottomLineStatus(int status) {
        hideBottomLine = status != View.VISIBLE;
        bottomLine.setVisibility(status);
    }



    /**
     * HideReturnsTransformationMethod shows the characters in plain text and the open-eye icon
     * replaces the right drawable; the caret is then moved to the end.
     */
    public void showPassword() {
        isHidePassword = false;
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.see);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, rightDrawable, null);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Mirrors showPassword: masks the characters, shows the closed-eye icon and moves the caret to
     * the end.
     */
    public void hidePassword() {
        isHidePassword = true;
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.no_see);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, rightDrawable, null);
        editText.setSelection(editText.getText().length());
    }

    public void setLeftImageListener(OnClickListener listener) {
        mLeftImageListener = listener;
    }

    public void setRightTextClickListener(OnClickListener listener) {
        mRightTextClickListener = listener;
    }

    public void setRightBtnClickListener(OnClickListener listener) {
        mRightBtnClickListener = listener;
    }

    /**
     * Only one callback is held, so setting another replaces it.
     */
    public void setTextChangeNoticeCallback(TextChangeNoticeCallback callback) {
        mTextChangeNoticeCallback = callback;
    }

    public void removeTextChangeNoticeCallback() {
        mTextChangeNoticeCallback = null;
    }

    /**
     * Receives no details about the edit; call getText for the current value.
     */
    public interface TextChangeNoticeCallback {
        void textChange();
    }


    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * Read by the inner focus listener, which skips it while it is null.
     */
    private FocusChangeListener focusChangeListener;

    public interface FocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
