/*
 * Shows one student evaluation as a compact item. The constructor inflates a fixed layout into
 * this view and caches its children. setView then fills them from an Evaluate and shows the label
 * row only when the evaluation has labels. Every touch stops at this view, so its children never
 * react and the whole item is handled by this view's own touch handling.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.utils.ImageLoader;

/**
 * 学员评价小Item
 */
public class EvaluateInfoView extends RelativeLayout {
    private View rootView;
    private RoundCornerImageView studentFavicon;
    private TextView studentName, evaluateDate, studentGrade, teachSubject, evaluateContent;
    private StarRatingBar evaluateStar;
    private TextView tagContainer;
    private LinearLayout tagCommentLayout;
    private View splitLineBottomView;
    /**
     * Kept for the ImageLoader call in setView, which needs a Context.
     */
    private Context context;

    public EvaluateInfoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public EvaluateInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public EvaluateInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout is added under this view and inflate returns this
        // view itself, so rootView and this are the same object.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_evaluate_info, this, true);
        studentFavicon = (RoundCornerImageView) rootView.findViewById(R.id.student_favicon);
        studentName = (TextView) rootView.findViewById(R.id.student_name);
        evaluateDate = (TextView) rootView.findViewById(R.id.evaluate_date);
        studentGrade = (TextView) rootView.findViewById(R.id.student_grade);
        teachSubject = (TextView) rootView.findViewById(R.id.teach_subject);
        evaluateContent = (TextView) rootView.findViewById(R.id.evaluate_content);
        evaluateStar = (StarRatingBar) rootView.findViewById(R.id.evaluate_star);
        //评论标签
        tagContainer = (TextView) rootView.findViewById(R.id.comment_label_tags);
        tagCommentLayout = (LinearLayout) rootView.findViewById(R.id.comment_label_layout);

        splitLineBottomView = rootView.findViewById(R.id.split_line_bottom_view);


        // Hidden until setView finds labels to show.
        tagCommentLayout.setVisibility(GONE);
    }

    /**
     * Assumes evaluate, its student and its subject are non-null, since they are dereferenced
     * directly; only the label check tolerates a null evaluate.
     */
    public void setView(Evaluate evaluate) {
        ImageLoader.load(context, evaluate.getStudent().getIconUrl(), studentFavicon);
        studentName.setText(evaluate.getStudent().getName());
        evaluateDate.setText(evaluate.getCreateTime());
        studentGrade.setText(evaluate.getGradeName());
        teachSubject.setText(evaluate.getSubject().getName());
        evaluateContent.setText(evaluate.getContent());
        evaluateStar.setCurrentRate(evaluate.getStarLevel());
        refreshRadioTagContainer(evaluate);
    }

    /**
     * Caps the comment text at the given number of lines and ends truncated text with an ellipsis
     * at the end.
     */
    public void setEvaluateContentLineSize(int content) {
        evaluateContent.setMaxLines(content);
        evaluateContent.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 刷新标签评论
     */
    private void refreshRadioTagContainer(Evaluate evaluate) {
        if (!isEmptyEvaluate(evaluate)) {
            tagCommentLayout.setVisibility(VISIBLE);
            tagContainer.setText(getTagText(evaluate));
        } else {
            tagCommentLayout.setVisibility(GONE);
        }
    }

    /**
     * intercept all touch events so the child views never receive them
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, sends the whole gesture to this
        // view's onTouchEvent instead of the children.
        return true;
    }

    /**
     * Appends a separator after each label, then drops the final character, which is the trailing
     * separator. E.g. ["A", "B"] becomes "A、B、" and then "A、B". refreshRadioTagContainer calls it
     * only after isEmptyEvaluate confirms at least one label.
     */
    public String getTagText(Evaluate evaluate) {
        String text = "";
        for (String tag : evaluate.getEvaluteLabels()) {
            text += tag + "、";
        }
        return text.substring(0, text.length() - 1);
    }

    private boolean isEmptyEvaluate(Evaluate evaluate) {
        // A null evaluate, a null label list and an empty list all count as empty, which hides the
        // label row.
        return (evaluate == null || evaluate.getEvaluteLabels() == null || evaluate.getEvaluteLabels().size() == 0);
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setBottomSplitLineVisibility(int visible) {
        splitLineBottomView.setVisibility(visible);
    }
}
