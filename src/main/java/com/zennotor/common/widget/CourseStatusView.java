/*
 * Shows a five-step progress line in which the first status steps are marked complete. The status
 * comes from the styleable status attribute (default 0) or from setStatus. initView inflates the
 * layout, finds the five TimeLineImageView dots and their five labels, and marks them according to
 * that status. The marking happens only when the layout is inflated, so a status change means
 * rebuilding the children, which setStatus does. The one-argument constructor neither reads
 * attributes nor inflates, so such an instance has no children until setStatus is called.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

public class CourseStatusView extends LinearLayout {

    private TimeLineImageView timeLineImageViewOne;
    private TimeLineImageView timeLineImageViewTwo;
    private TimeLineImageView timeLineImageViewThree;
    private TimeLineImageView timeLineImageViewFour;
    private TimeLineImageView timeLineImageViewFive;


    private TextView courseStatusTextViewOne;
    private TextView courseStatusTextViewTwo;
    private TextView courseStatusTextViewThree;
    private TextView courseStatusTextViewFour;
    private TextView courseStatusTextViewFive;

    /**
     * The root returned by inflate with attachToRoot true, which is this layout itself; all child
     * lookups go through it.
     */
    private View view;

    public int getStatus() {
        return status;
    }

    /**
     * Stores the value and inflates the steps afresh, so initView applies the per-step dots and
     * text colours of the new status.
     */
    public void setStatus(int status) {
        this.status = status;
        // Needed because each inflate attaches a fresh copy of the layout. Without clearing,
        // findViewById would still reach the older children first, and the new status would not be
        // shown on screen.
        removeAllViews();
        initView(getContext());
        invalidate();
    }

    /**
     * Number of completed steps; the switch in initView handles 0 to 5 explicitly.
     */
    private int status;

    public CourseStatusView(Context context) {
        // Does not inflate the layout; nothing is shown until setStatus runs.
        super(context);
    }

    public CourseStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        initView(context);
    }

    public CourseStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initView(context);
    }

    /**
     * Steps 1 to status get setSuccess(true), the complete-dot drawable and colour c4_7, while
     * later steps keep the layout's defaults; for example, status 3 marks parts one, two and
     * three.
     */
    private void initView(final Context context) {

        // The layout has to provide five TimeLineImageView and five TextView children with these
        // ids, otherwise the casts below throw ClassCastException.
        view = LayoutInflater.from(context).inflate(R.layout.course_status_layout, this, true);
        timeLineImageViewOne = (TimeLineImageView) view.findViewById(R.id.time_line_part_one);
        timeLineImageViewTwo = (TimeLineImageView) view.findViewById(R.id.time_line_part_two);
        timeLineImageViewThree = (TimeLineImageView) view.findViewById(R.id.time_line_part_three);
        timeLineImageViewFour = (TimeLineImageView) view.findViewById(R.id.time_line_part_four);
        timeLineImageViewFive = (TimeLineImageView)view. findViewById(R.id.time_line_part_five);

        courseStatusTextViewOne = (TextView) view.findViewById(R.id.course_status_part_one);
        courseStatusTextViewTwo = (TextView) view.findViewById(R.id.course_status_part_two);
        courseStatusTextViewThree = (TextView) view.findViewById(R.id.course_status_part_three);
        courseStatusTextViewFour = (TextView) view.findViewById(R.id.course_status_part_four);
        courseStatusTextViewFive = (TextView)view. findViewById(R.id.course_status_part_five);

        switch (status) {
            // Status 0 leaves every step as inflated.
            case 0:
                break;
            case 1:
                timeLineImageViewOne.setSuccess(true);
                timeLineImageViewOne.setImageResource(R.drawable.order_detail_complete_dot);
                courseStatusTextViewOne.setTextColor(context.getResources().getColor(R.color.c4_7));
                break;
            case 2:
                timeLineImageViewOne.setSuccess(true);
                timeLineImageViewTwo.setSuccess(true);
                timeLineImageViewOne.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewTwo.setImageResource(R.drawable.order_detail_complete_dot);
                courseStatusTextViewOne.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewTwo.setTextColor(context.getResources().getColor(R.color.c4_7));

                break;
            case 3:
                timeLineImageViewOne.setSuccess(true);
                timeLineImageViewTwo.setSuccess(true);
                timeLineImageViewThree.setSuccess(true);
                timeLineImageViewOne.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewTwo.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewThree.setImageResource(R.drawable.order_detail_complete_dot);
                courseStatusTextViewOne.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewTwo.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewThree.setTextColor(context.getResources().getColor(R.color.c4_7));

                break;
            case 4:
                timeLineImageViewOne.setSuccess(true);
                timeLineImageViewTwo.setSuccess(true);
                timeLineImageViewThree.setSuccess(true);
                timeLineImageViewFour.setSuccess(true);
                timeLineImageViewOne.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewTwo.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewThree.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewFour.setImageResource(R.drawable.order_detail_complete_dot);
                courseStatusTextViewOne.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewTwo.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewThree.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewFour.setTextColor(context.getResources().getColor(R.color.c4_7));

                break;
            case 5:
                timeLineImageViewOne.setSuccess(true);
                timeLineImageViewTwo.setSuccess(true);
                timeLineImageViewThree.setSuccess(true);
                timeLineImageViewFour.setSuccess(true);
                timeLineImageViewFive.setSuccess(true);
                timeLineImageViewOne.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewTwo.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewThree.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewFour.setImageResource(R.drawable.order_detail_complete_dot);
                timeLineImageViewFive.setImageResource(R.drawable.order_detail_complete_dot);
                courseStatusTextViewOne.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewTwo.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewThree.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewFour.setTextColor(context.getResources().getColor(R.color.c4_7));
                courseStatusTextViewFive.setTextColor(context.getResources().getColor(R.color.c4_7));
                break;
            // Any other value, such as -1 or 6, only flags the first dot as successful, without
            // changing its image or its label colour.
            default:
                timeLineImageViewOne.setSuccess(true);
                break;
        }


    }

    /**
     * Runs before initView in the two- and three-argument constructors, because initView branches
     * on status.
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseStatusView);
        // When the attribute is missing, status is 0 and no step is marked until setStatus is
        // called.
        status = typedArray.getInt(R.styleable.CourseStatusView_status, 0);
        typedArray.recycle();
    }

}
