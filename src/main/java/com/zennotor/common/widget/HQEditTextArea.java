/*
 * Wraps an EditText inside a NestedScrollView and adds a live character counter and a "/max"
 * label, all inflated from a layout. Each constructor runs init, which works in a fixed order:
 * inflate and look up the child views, read the XML attributes, then apply those values to the
 * children. That order matters because the last step uses both the views and the values. When the
 * maximum length is positive, a length filter caps the input, and a watcher keeps the counter in
 * step with the text. It implements CombineView so a parent HQScrollView can scroll to the view
 * named by scrollToWhenKeyboard instead of the inner EditText.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.R;

public class HQEditTextArea extends FrameLayout implements CombineView {
    private NestedScrollView contentEtParentView;
    private EditText contentEt;
    private TextView contentTextCountTv;
    private TextView contentMaxLengthTv;

    /**
     * Resource id read from app:scrollToWhenKeyboard and returned by getCombinedViewId; it is -1
     * when the attribute is absent.
     */
    private int scrollToWhenKeyboard;
    /**
     * These field defaults are overwritten by findAttrs during construction.
     */
    private int textMaxLength = 500;
    private String textHint = "设置提示文本";
    /**
     * Pixel size applied to both counter labels; 0 keeps the size from the layout.
     */
    private int indicatorTextSize = 0;

    public HQEditTextArea(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public HQEditTextArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HQEditTextArea(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setText(String text){
        contentEt.setText(text);
    }

    public Editable getText(){
        return contentEt.getText();
    }

    /**
     * Watchers added here sit alongside the internal counter watcher, which is registered once at
     * construction and stays in place.
     */
    public void addTextChangedListener(TextWatcher watcher){
        contentEt.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher){
        contentEt.removeTextChangedListener(watcher);
    }

    public EditText getContentEt(){
        return contentEt;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs){
        //完缮子控件
        completeChildView(context);
        //获取属性
        findAttrs(context, attrs);
        //子控件属性初始化
        initChildViewAttrs(context);
    }

    /**
     * 完善子控件
     */
    private void completeChildView(Context context) {
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // so the findViewById calls below depend on the ids in hq_input_area.
        LayoutInflater.from(context).inflate(R.layout.hq_input_area, this, true);
        contentEtParentView = (NestedScrollView) findViewById(R.id.content_input_area);
        contentEt = (EditText) findViewById(R.id.content_et);
        contentTextCountTv = (TextView) findViewById(R.id.input_count_tv);
        contentMaxLengthTv = (TextView) findViewById(R.id.input_max_length_tv);

    }

    /**
     * 获取属性
     */
    private void findAttrs(Context context, AttributeSet attrs) {
        // attrs is null for the one-argument constructor, and then every getter returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HQEditTextArea);
        scrollToWhenKeyboard = typedArray.getResourceId(R.styleable.HQEditTextArea_scrollToWhenKeyboard, -1);
        textMaxLength = typedArray.getInteger(R.styleable.HQEditTextArea_maxLength, 500);
        // getString returns null when the attribute is absent; TextUtils.isEmpty covers both null
        // and "", and the fallback hint names the supported attributes.
        textHint = typedArray.getString(R.styleable.HQEditTextArea_textHint);
        if (TextUtils.isEmpty(textHint)){
            textHint = "app:textHint=>文本提示\napp:maxLength＝>最多字数\napp:indicatorTextSize=>指示器大小";
        }
        indicatorTextSize = typedArray.getDimensionPixelSize(R.styleable.HQEditTextArea_indicatorTextSize, 0);

        typedArray.recycle();
    }

    /**
     * 为子控件初始化属性
     */
    private void initChildViewAttrs(Context context) {
        // Appends a LengthFilter instead of replacing the array, so filters declared in the layout
        // still apply; for example, one existing filter gives a two-slot array with the
        // LengthFilter last. A value of zero or below adds no cap.
        if (textMaxLength > 0){
            InputFilter[] filters = contentEt.getFilters();
            InputFilter[] copyFilters = new InputFilter[filters.length +1];
            for (int i = 0; i < filters.length; i++) {
                copyFilters[i] = filters[i];
            }
            copyFilters[filters.length] = new InputFilter.LengthFilter(textMaxLength);
            contentEt.setFilters(copyFilters);
        }

        contentEt.setHint(textHint);
        // The counter starts at "0"; later setText calls fire the watcher and update it.
        contentTextCountTv.setText("0");
        if (indicatorTextSize != 0){
            contentTextCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicatorTextSize);
            contentMaxLengthTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicatorTextSize);
        }
        // With the default of 500 the label reads "/500"; with no limit it is blank.
        if (textMaxLength > 0){
            contentMaxLengthTv.setText("/" + textMaxLength);
        }else{
            contentMaxLengthTv.setText("");
        }
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is taken after the filters run, so it never exceeds textMaxLength
                // when that value is positive.
                contentTextCountTv.setText(String.valueOf(s.length()));            }
        });

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The scroll view's measured height is final only after super.onLayout, and the work is
        // limited to size changes so it does not repeat on every pass.
        if (changed){
            //设置文本域的最小高度为scrollview的高度，始终占满
            contentEt.setMinHeight(contentEtParentView.getMeasuredHeight());
        }
    }

    /**
     * 该方法提供给HQScrollView实现.getCombinedViewId()方法，来滚动输入类布局。
     */
    @Override
    public int getCombinedViewId() {
        // HQScrollView looks this id up with findViewById; -1 matches no view, and it then falls
        // back to this view itself.
        return scrollToWhenKeyboard;
    }
}
