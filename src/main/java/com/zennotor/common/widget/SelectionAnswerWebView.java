/*
 * A checkable answer option made of a header badge, which holds the option letter, beside a
 * WrapWebView that shows the option content. Every header look is a pair of text-colour and
 * background resources applied by renderHeaderStyle. headerStyle chooses the blue or the green
 * palette for the normal and correct looks, while the wrong and chosen looks are the same for both
 * palettes. setChecked shows the chosen look with a scale-and-fade animation, or falls back to the
 * palette's normal look.
 */
package com.zennotor.common.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

public class SelectionAnswerWebView extends FrameLayout implements Checkable {
    /**
     * Each look is a WORD/BG pair: a colour resource for the header text and a drawable for the
     * header background.
     */
    public static final int HEADER_WORD_BLUE_NORMAL = R.color.option_header_hollow_blue;
    public static final int HEADER_BG_BLUE_NORMAL = R.drawable.shape_option_header_hollow_blue;

    public static final int HEADER_WORD_GREEN_NORMAL = R.color.c3_1_1_60;
    public static final int HEADER_BG_GREEN_NORMAL = R.drawable.shape_option_header_hollow_checkgreen;

    public static final int HEADER_WORD_YOUR_WRONG = R.color.white;
    public static final int HEADER_BG_YOUR_WRONG = R.drawable.shape_option_header_solid_orange;

    public static final int HEADER_WORD_BLUE_CORRECT = R.color.white;
    public static final int HEADER_BG_BLUE_CORRECT = R.drawable.shape_option_header_solid_green;

    public static final int HEADER_WORD_GREEN_CORRECT = R.color.white;
    public static final int HEADER_BG_GREEN_CORRECT = R.drawable.shape_option_header_solid_checkgreen;

    public static final int HEADER_WORD_BLUE_CHOOSE = R.color.white;
    public static final int HEADER_BG_BLUE_CHOOSE = R.drawable.shape_option_header_solid_choose_blue;

    /**
     * Palette selectors read only by setHeaderAsCorrect and setHeaderAsNormal.
     */
    private static final int HEADER_STYLE_BLUE = 1;
    private static final int HEADER_STYLE_GREEN = 2;
    private View answerView;
    private TextView headerWord;
    private FrameLayout header;
    private WrapWebView optionContent;
    private LinearLayout optionContainer;
    private int headerStyle = HEADER_STYLE_BLUE;

    private boolean isChecked = false;

    public SelectionAnswerWebView(Context context) {
        super(context);
        init(context);
    }

    public SelectionAnswerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        answerView = LayoutInflater.from(context).inflate(R.layout.item_selection_answer_web, this, true);
        optionContainer = (LinearLayout) answerView.findViewById(R.id.answer_item);
        header = (FrameLayout) answerView.findViewById(R.id.answer_header);
        headerWord = (TextView) answerView.findViewById(R.id.answer_charactor);
        optionContent = (WrapWebView) answerView.findViewById(R.id.answer_content);
        // Runs while headerStyle still holds its default, so a new view always starts in the blue
        // normal look.
        setHeaderAsNormal();
    }

    public void setHeaderAsYourWrong() {
        renderHeaderStyle(HEADER_WORD_YOUR_WRONG, HEADER_BG_YOUR_WRONG);
    }

    public void setHeaderAsYourChoose(){
        renderHeaderStyle(HEADER_WORD_BLUE_CHOOSE,HEADER_BG_BLUE_CHOOSE);
    }

    public void setHeaderAsCorrect() {
        if (headerStyle == HEADER_STYLE_BLUE)
            renderHeaderStyle(HEADER_WORD_BLUE_CORRECT, HEADER_BG_BLUE_CORRECT);
        else
            renderHeaderStyle(HEADER_WORD_GREEN_CORRECT, HEADER_BG_GREEN_CORRECT);
    }

    public void setHeaderAsNormal() {
        if (headerStyle == HEADER_STYLE_BLUE)
            renderHeaderStyle(HEADER_WORD_BLUE_NORMAL, HEADER_BG_BLUE_NORMAL);
        else
            renderHeaderStyle(HEADER_WORD_GREEN_NORMAL, HEADER_BG_GREEN_NORMAL);
    }

    /**
     * Both palette setters only record the choice. Call setHeaderAsNormal or setHeaderAsCorrect
     * afterwards to redraw the header.
     */
    public void setHeaderBlueStyle() {
        headerStyle = HEADER_STYLE_BLUE;
    }

    public void setHeaderGreenStyle() {
        headerStyle = HEADER_STYLE_GREEN;
    }

    public void setHeaderWord(String word) {
        headerWord.setText(word);
    }

    public WrapWebView getOptionContentView() {
        return optionContent;
    }

    /**
     * Returns whatever text setHeaderWord last set, read back from the TextView.
     */
    public String getOptionHead() {
        return headerWord.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        // Checking always uses the blue chosen look, even with the green palette; unchecking
        // returns to the current palette's normal look.
        isChecked = checked;
        if (checked == true) {
            renderHeaderStyle(HEADER_WORD_BLUE_CHOOSE, HEADER_BG_BLUE_CHOOSE);
            // The animation replays on every setChecked(true), even if the option was already
            // checked.
            animateIn();
        } else {
            setHeaderAsNormal();
        }
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    /**
     * The header grows from 30% to full size and fades in from transparent, with all three
     * animations running together over 500 ms on a fast-out-slow-in curve.
     */
    private void animateIn() {
        ObjectAnimator scaleXAnime = ObjectAnimator.ofFloat(header, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleYAnime = ObjectAnimator.ofFloat(header, "scaleY", 0.3f, 1.0f);
        ObjectAnimator alphaAnime = ObjectAnimator.ofFloat(header, "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(scaleXAnime, scaleYAnime, alphaAnime);
        animatorSet.setDuration(500).start();
    }

    /**
     * Both arguments are resource ids, resolved through the view's Resources on every call.
     */
    private void renderHeaderStyle(int fontColorRes, int bgRes) {
        headerWord.setTextColor(getResources().getColor(fontColorRes));
        header.setBackground(getResources().getDrawable(bgRes));
    }
}
