/*
 * Wraps a multi-line text input together with a live character counter and an optional checkbox
 * row with a notice text, inflated from multiple_edit_check_text. A TextWatcher on the input
 * updates the counter after every edit and reports to an OnMutipleTextChangeListener whether the
 * field is currently non-empty. Callers configure the hint, the notice and the checkbox row's
 * visibility, then read the text and the checked state back.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

public class RefuseItemView extends LinearLayout {

    private View view;
    private EditText mutipleEditText;
    private CheckBox checkBox;
    private TextView checkboxNotice;
    private TextView inputCountView;
    private LinearLayout checkboxArea;
    /**
     * Reflects only the latest edit: it is true when the raw length is above 0, with whitespace
     * counted.
     */
    private boolean isChanged;

    public void setOnMutipleTextChangeListener(OnMutipleTextChangeListener onMutipleTextChangeListener) {
        this.onMutipleTextChangeListener = onMutipleTextChangeListener;
    }

    private OnMutipleTextChangeListener onMutipleTextChangeListener;

    public RefuseItemView(Context context) {
        super(context);
        initViews(context);
    }

    public RefuseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public RefuseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.multiple_edit_check_text, this, true);
        mutipleEditText = (EditText) findViewById(R.id.mutiple_text_view);
        checkBox = (CheckBox) findViewById(R.id.group_check_state);
        checkboxNotice = (TextView) findViewById(R.id.checkbox_notice);
        inputCountView = findViewById(R.id.input_count_view);
        checkboxArea = findViewById(R.id.checkbox_view);
        mutipleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the raw length. For example, typing "ab " displays 3.
                inputCountView.setText(editable.length()+"");
                if (editable.length() > 0) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
                // The listener is called with no null check on every edit, so
                // setOnMutipleTextChangeListener must be called before any text change, including
                // setText calls.
                onMutipleTextChangeListener.onMutipleTextChanged(isChanged);
            }
        });
    }

    /**
     * This hides only the row; isChecked still returns the checkbox's current state.
     */
    public void setCheckBoxAreaGone() {
        checkboxArea.setVisibility(GONE);
    }

    public void setHint(String hint) {
        mutipleEditText.setHint(hint);
    }

    public void setNotice(String notice) {
        checkboxNotice.setText(notice);
    }

    public String getMutipleText() {
        return mutipleEditText.getText().toString();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }


    /**
     * Trims before the test, so "  " gives false here even though the watcher reported isChanged
     * as true for it.
     */
    public boolean hasMutipleText() {
        return !TextUtils.isEmpty(mutipleEditText.getText().toString().trim());
    }

    public interface OnMutipleTextChangeListener {
        public void onMutipleTextChanged(boolean isChange);
    }

}
