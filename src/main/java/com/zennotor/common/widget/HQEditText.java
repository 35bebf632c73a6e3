/*
 * Extends EditText with behaviors configured once from XML attributes in init: input filters that
 * reject emoji or whitespace, a right-side clear icon, a cursor that moves to the end on focus, a
 * custom cursor drawable set through reflection, and an option to force a Done action key. The
 * clear icon shows while text is present, hides on focus loss, and empties the field when tapped.
 * Its state is shared by the text watcher, focus callback, touch handler and
 * setRightDrawableVisible, which also shifts the left padding for centered text. The nested
 * DecimalFilter and DecimalTextWatcher are separate helpers that callers attach to limit numeric
 * input.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.utils.parser.DurationParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义EditText：
 * 1. 默认Cursor为little_shape_cursor
 * 2. 可定制Cursor颜色
 * 3. 一旦获取焦点，Cursor便一直处于末尾位置
 * 4. 支持右侧删除图标
 * 5. 自定义屏蔽表情和空白的方法
 * 6. 只显示键盘done事件
 */
public class HQEditText extends EditText implements CombineView {

    /**
     * Index of the right drawable in the left, top, right, bottom array returned by
     * getCompoundDrawables.
     */
    private static final int DRAWABLE_RIGHT = 2;
    private int cursorDrawable = R.drawable.little_shape_cursor;

    private boolean emojiAble = false;
    private boolean cleanAble = false;
    private boolean blankAble = true;

    /**
     * Left padding captured before the icon is first shown; setRightDrawableVisible rebuilds the
     * left padding from this value.
     */
    private int paddingLeftOrigin = 0;
    /**
     * Extra left padding added while the icon is visible, nonzero only for horizontally centered
     * text.
     */
    private int paddingLeftExtra = 0;
    /**
     * Gap between the text and the icon, counted into the icon's tap zone. It is set to 8dp when
     * cleanAble is on and no positive padding was configured.
     */
    private int drawableRightExtraLeftPadding;
    /**
     * Resource id from the scrollToWhenKeyboard attribute, or -1 when the attribute is absent;
     * getCombinedViewId returns it.
     */
    private int scrollToWhenKeyboard;
    /**
     * Read only when an input connection is created, so a change takes effect from the next
     * connection.
     */
    private boolean shouldShowDoneAction;

    /**
     * The clear icon, kept here while it is detached from the compound drawables so it can be
     * restored.
     */
    Drawable drawableRight;

    public HQEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HQEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public HQEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setShouldShowDoneAction(boolean shouldShowDoneAction) {
        this.shouldShowDoneAction = shouldShowDoneAction;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // With the one-argument constructor, attrs is null and the values below fall back to their
        // stated defaults.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.HQEditText);
        scrollToWhenKeyboard =
                typedArray.getResourceId(R.styleable.HQEditText_scrollToWhenKeyboard, -1);
        emojiAble = typedArray.getBoolean(R.styleable.HQEditText_emoji, false);
        blankAble = typedArray.getBoolean(R.styleable.HQEditText_blank, true);
        cleanAble = typedArray.getBoolean(R.styleable.HQEditText_clean_able, false);
        cursorDrawable =
                typedArray.getResourceId(R.styleable.HQEditText_textCursorDrawable, R.drawable.little_shape_cursor);
        typedArray.recycle();
        setCursorDrawable();
        // The emoji filter is appended before the blank filter, so both run after any filters
        // already set, in that order.
        if (!emojiAble) {
            addEmojiFilter();
        }
        if (!blankAble) {
            addBlankAbleFilter();
        }
        if (cleanAble) {
            // The padding is read after being raised, so the tap zone below uses the same gap the
            // icon is drawn with.
            if (getCompoundDrawablePadding() <= 0) {
                setCompoundDrawablePadding(DisplayUtils.dip2px(context, 8));
            }
            drawableRightExtraLeftPadding = getCompoundDrawablePadding();
            addClearAction();
        }
        // Added for every instance, whatever the attributes say.
        addCursorMoveEndAction();
    }

    private void setCursorDrawable() {
        try {
            // Writes TextView's private cursor resource field by reflection. If the field is
            // missing or inaccessible, the exception is printed and the platform cursor stays.
            Field f_cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            f_cursorDrawableRes.setAccessible(true);
            f_cursorDrawableRes.set(this, cursorDrawable);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private void addClearAction() {
        //记录原始的左padding
        paddingLeftOrigin = getPaddingLeft();

        // A right drawable given in XML already has bounds. The default icon needs explicit
        // bounds, because setCompoundDrawables draws nothing without them.
        drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
        if (drawableRight == null) {
            drawableRight = getResources().getDrawable(R.drawable.icon_clean_edittext);
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        }
        //当获取EditText居中时，文字长度增加的时候，需要给left设置一个paddingLeftExtra，避免EditText视觉上偏移
        if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            // For centered text the icon width is added as left padding while the icon shows,
            // balancing it. For example, an original padding of 12 px with a 24 px icon gives 36
            // px.
            paddingLeftExtra = drawableRight.getIntrinsicWidth();
        }

        // Skipped in the layout editor preview; there the icon stays as set in XML.
        if (!isInEditMode()) {
            if (getText().length() <= 0) {
                setRightDrawableVisible(false);
            } else {
                setRightDrawableVisible(true);
            }
        }
        // Only afterTextChanged acts: the icon shows exactly when the text is non-empty, including
        // after setText.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setRightDrawableVisible(editable.toString().length() > 0);
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus loss always hides the icon. Regaining focus shows it only if text is present,
        // overriding what the text watcher last set.
        if (cleanAble) {
            if (focused) {//重新获取焦点时，根据是否有文字更新drawableRight
                setRightDrawableVisible(getText().length() > 0);
            } else {
                setRightDrawableVisible(false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (cleanAble) {
                    Drawable drawable = getCompoundDrawables()[DRAWABLE_RIGHT];
                    if (drawable != null) {
                        // The tap zone starts at the icon's left edge minus the drawable padding.
                        // For example, width 300, icon 40, padding-right 10 and gap 16 put it at x
                        // ≥ 234.
                        int drawableRightLeft =
                                getWidth() - drawable.getBounds().width() - getPaddingRight() -
                                        drawableRightExtraLeftPadding;
                        // The press is consumed so the base class never sees a down event on the
                        // icon.
                        if (event.getX() >= (drawableRightLeft)) {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (cleanAble) {
                    Drawable drawable = getCompoundDrawables()[DRAWABLE_RIGHT];
                    if (drawable != null) {
                        int drawableRightLeft =
                                getWidth() - drawable.getBounds().width() - getPaddingRight() -
                                        drawableRightExtraLeftPadding;
                        // The release in the same zone clears the text. The up event is also
                        // consumed, so the base class does not handle it.
                        if (event.getX() >= (drawableRightLeft)) {
                            clearText();
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Touches outside the zone, or with no visible icon, get the normal EditText handling.
        return super.onTouchEvent(event);
    }

    private void clearText() {
        // setText("") already hides the icon through the watcher; the explicit call also restores
        // the original padding.
        setText("");
        setRightDrawableVisible(false);
    }

    private void setRightDrawableVisible(boolean visible) {
        // Swaps only the right slot, keeping the other three compound drawables as they are.
        Drawable right = visible ? drawableRight : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
        // The padding example above gives 36 px while visible and 12 px while hidden; top, right
        // and bottom are unchanged.
        int left = visible ? paddingLeftOrigin + paddingLeftExtra : paddingLeftOrigin;
        setPadding(left, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private void addCursorMoveEndAction() {
        // A later setOnFocusChangeListener call from outside replaces this listener and removes
        // the move-to-end behavior.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Deferred by 100 ms so the move runs after the focus change has been handled,
                    // rather than inside it.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSelection(getText().length());
                        }
                    }, 100);
                }
            }
        });
    }

    private void addEmojiFilter() {
        InputFilter[] filters = getFilters();
        // Existing filters are copied in order and the new one is appended, so earlier filters,
        // such as a length limit, still apply first.
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        for (int i = 0; i < filters.length; i++) {
            newFilters[i] = filters[i];
        }
        newFilters[filters.length] = new EmojiFilter();
        setFilters(newFilters);
    }

    private void addBlankAbleFilter() {
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        for (int i = 0; i < filters.length; i++) {
            newFilters[i] = filters[i];
        }
        newFilters[filters.length] = new BlankFilter();
        setFilters(newFilters);
    }

    /**
     * Same value as EditorInfo.IME_ACTION_DONE.
     */
    private static final int DONE_ACTION = 6;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // 仅显示Done完成事件,不显示回车
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (shouldShowDoneAction) {
            // Any action sharing a bit with 6 is replaced by done. For example, search (3) and go
            // (2) become 6, while unspecified (0) and none (1) are left as they are.
            int action = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
            if ((action & DONE_ACTION) != 0) {
                outAttrs.imeOptions = outAttrs.imeOptions ^ action;
                outAttrs.imeOptions |= DONE_ACTION;// 为imeoptions添加DONE类型
            }
            // With this flag set, as on multi-line fields, the keyboard shows enter instead of the
            // action key. Clearing it lets the action key appear.
            if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                outAttrs.imeOptions &= (~EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            }
        }

        return inputConnection;
    }

    @Override
    public int getCombinedViewId() {
        return scrollToWhenKeyboard;
    }

    public class EmojiFilter implements InputFilter {
        private Pattern mEmojiPattern = Pattern.compile(
                "[\ud83c\udC00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            // The whole inserted chunk is rejected if any character matches. A paste with one
            // matching character among plain letters inserts nothing.
            Matcher emojiMatcher = mEmojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return source;
        }
    }

    public class BlankFilter implements InputFilter {
        private Pattern mBlankPattern = Pattern.compile("\\s",
                Pattern.UNICODE_CASE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            Matcher blankMatcher = mBlankPattern.matcher(source);
            // Any whitespace rejects the whole chunk. Typing a space, or pasting "a b", inserts
            // nothing.
            if (blankMatcher.find()) {
                return "";
            }
            return source;
        }
    }

    /**
     * Accepts one character at a time at the end of the text. It caps the digits before and after
     * a single decimal point, and it keeps the existing text when an edit falls before the last
     * character.
     */
    public static class DecimalFilter implements InputFilter {
        private final int maxIntegerLength;
        private final int maxDecimalLength;

        public DecimalFilter(int maxIntegerLength, int maxDecimalLength) {
            this.maxIntegerLength = maxIntegerLength;
            this.maxDecimalLength = maxDecimalLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            String newString;
            String sourceString = source.toString();
            String destString = dest.toString();
            // Edits starting before the last character return the replaced text, so mid-text
            // inserts, deletions and replacements leave the field unchanged.
            if (destString.substring(dstart, dend).contains(".") && dstart < destString.length() - 1) {//替换值中包含.
                newString = destString.substring(dstart, dend);
            } else if (dstart < destString.length() - 1) {//不允许替换
                newString = destString.substring(dstart, dend);
            } else if (sourceString.equals("")) {
                return null;
            } else {
                // Multi-character inserts, such as pastes, are rejected.
                if (sourceString.length() > 1) {
                    return "";
                } else {
                    if (destString.contains(".")) {
                        if (sourceString.equals(".")) {
                            return "";
                        } else {
                            // Rejects a digit once the part after the point reaches
                            // maxDecimalLength. With a limit of 2, typing 5 into "3.14" is
                            // rejected.
                            ArrayList<String> decimals = DurationParser.split(destString, ".");
                            if (decimals.size() > 1 && !TextUtils.isEmpty(decimals.get(1)) &&
                                    decimals.get(1).length() >= maxDecimalLength) {
                                return "";
                            }
                            return null;
                        }
                    } else {
                        // A point cannot be the first character.
                        if (destString.length() == 0 && sourceString.equals(".")) {
                            return "";
                        } else {
                            // With maxIntegerLength 6, "12345" accepts any character. At "123456"
                            // only a point is accepted.
                            if (destString.length() < maxIntegerLength) {
                                return null;
                            } else {
                                if (sourceString.equals(".")) {
                                    return null;
                                } else {
                                    return "";
                                }
                            }
                        }
                    }
                }
            }
            return newString;
        }
    }

    /**
     * Trims the text on each change: at most 6 digits without a point, at most 2 after it, and at
     * most 6 before it. A lone point becomes "0.", and a leading 0 followed by another digit is
     * cut back to "0". Each setText here fires the field's watchers again, including this one when
     * it is attached to that field.
     */
    public static class DecimalTextWatcher implements TextWatcher {
        private final int maxIntegerLength;
        private final int maxDecimalLength;
        private EditText editText;

        public DecimalTextWatcher(int maxIntegerLength, int maxDecimalLength, EditText editText) {
            this.maxIntegerLength = maxIntegerLength;
            this.maxDecimalLength = maxDecimalLength;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().contains(".")) {
                if (s.length() > 6) {
                    s = s.toString().subSequence(0, 6);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            if (s.toString().contains(".")) {
                // More than two digits after the point drop the last character. For example,
                // "1.234" becomes "1.23".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.length() - 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                // The character just before the point is removed when the point sits past index 6.
                // For example, "1234567.5" has its point at index 7 and becomes "123456.5".
                if (s.toString().indexOf(".") > 6) {
                    String temp = "";
                    char[] chars = s.toString().toCharArray();
                    for (int k = 0; k < chars.length; k++) {
                        if (k != s.toString().indexOf(".") - 1) {
                            temp += chars[k];
                        }
                    }
                    editText.setText(temp);
                    editText.setSelection(temp.length());
                }
            }
            // Applies only when the whole trimmed text is a single point. The result "0." has
            // length 2, hence the selection at 2.
            if (s.toString().trim().substring(0).equals(".")) {//以.开始输入时补0
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            // "05" becomes "0", while "0.5" is kept, since its second character is the point.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
