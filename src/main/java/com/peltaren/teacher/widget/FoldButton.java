/*
 * Inflates a text and arrow layout into itself and reads optional fold and unfold labels from the
 * XML attributes. It falls back to string resources when a label is not set. Its state starts
 * folded. onButtonClick flips the state, refreshes the label and arrow through showState, then
 * passes the new state to the listener. The click listener is installed in the constructor.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.teacher.R;

/**
 * A "show more" button. It starts folded; each tap flips the state, turns the arrow and tells the
 * listener.
 */
public class FoldButton extends LinearLayout {

    public interface OnFoldChangeListener {
        void onFoldChanged(boolean isFold);
    }

    private final TextView textView;
    private final ImageView iconView;
    /**
     * Label shown while folded, taken from foldText or the default "more" string.
     */
    private final CharSequence foldText;
    private final CharSequence unfoldText;
    private boolean folded = true;
    private OnFoldChangeListener listener;

    public FoldButton(Context context) {
        this(context, null);
    }

    public FoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before the findViewById calls below can find
        // the text and icon.
        LayoutInflater.from(context).inflate(R.layout.view_fold_button, this, true);
        textView = (TextView) findViewById(R.id.fold_button_text);
        iconView = (ImageView) findViewById(R.id.fold_button_icon);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FoldButton);
        CharSequence fold = a.getText(R.styleable.FoldButton_foldText);
        CharSequence unfold = a.getText(R.styleable.FoldButton_unfoldText);
        a.recycle();
        foldText = fold != null ? fold : context.getString(R.string.fold_button_more);
        unfoldText = unfold != null ? unfold : context.getString(R.string.fold_button_less);
        setOnClickListener(FoldButtonClickListener.create(this));
        // Applies the initial folded state, so the label and arrow are correct before the first
        // tap.
        showState();
    }

    public void setOnFoldStateChangedListener(OnFoldChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener gets the state after the flip, where true means the content is now folded.
     */
    void onButtonClick(View v) {
        folded = !folded;
        showState();
        if (listener != null) {
            listener.onFoldChanged(folded);
        }
    }

    private void showState() {
        textView.setText(folded ? foldText : unfoldText);
        // The arrow points its resting way when folded and is turned half a circle when unfolded.
        iconView.setRotation(folded ? 0 : 180);
    }
}
