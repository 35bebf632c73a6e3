/*
 * Feeds a RecyclerView with one header row followed by one row per course price. Position 0 always
 * uses the header layout, which shows the chosen grades, the chosen subject and an empty or error
 * hint; each later position maps to prices at position minus one. The screen pushes state in
 * through setPrices, setGrades, setSubject and setHintState. Taps on the grade and subject rows
 * reach the screen through the two listener interfaces, which must be set before the user can tap
 * those rows.
 */
package com.peltaren.teacher.activity.settingcourse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.Grade;
import com.peltaren.teacher.model.course.CoursePrice;
import com.peltaren.teacher.model.practice.Subject;
import com.peltaren.teacher.utils.GradeStringUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingCourseAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null, in which case getItemCount still reports the header row alone.
     */
    private List<CoursePrice> prices;

    // 选择年纪对应的列表
    private List<Grade> grades = new ArrayList<>();
    // 选择科目对应显示
    private Subject subject;

    // 显示状态：10003 空数据提示，10004 加载失败提示，其他不显示
    private int hintState = 10003;

    // 选择年纪监听器
    private OnChooseGradeClickListener gradeListener;

    public void setOnChooseGradeClickListener(OnChooseGradeClickListener listener) {
        this.gradeListener = listener;
    }

    // 选择科目监听器
    private OnChooseSubjectClickListener subjectListener;

    public void setOnChooseSubjectClickListener(OnChooseSubjectClickListener listener) {
        this.subjectListener = listener;
    }

    public SettingCourseAdapter(Context context, List<CoursePrice> prices) {
        this.context = context;
        this.prices = prices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 1001 为头部，其他为课程项
        if (viewType == 1001) {
            // attachToRoot is false because the RecyclerView attaches each row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.header_course_price_list, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_course_list, parent, false);
            viewHolder = new CourseViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so with three prices, positions 1 to 3 are course rows of
        // type 1002.
        return position == 0 ? 1001 : 1002;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder builds a HeaderViewHolder exactly for type
        // 1001, which only position 0 gets.
        if (position == 0)
            bindHeader((HeaderViewHolder) holder);
        else
            bindCourseItem((CourseViewHolder) holder, position);
    }

    private void bindCourseItem(CourseViewHolder holder, int position) {
        // Subtracts one to skip the header: position 1 reads prices.get(0), and position 3 reads
        // prices.get(2).
        CoursePrice price = prices.get(position - 1);
        holder.courseName.setText(price.getName());
        // Both prices are shown as they are, after a yen sign and a space, with no formatting or
        // rounding here.
        holder.actualPriceView.setText("¥ " + price.getActualPrice());
        holder.originPriceView.setText("¥ " + price.getOriginPrice());
    }

    /**
     * Rebuilds the whole header from adapter state on each bind, so setGrades and setSubject only
     * need to store a value and refresh position 0. A null subject shows an empty label; otherwise
     * the subject name is trimmed before display.
     */
    private void bindHeader(HeaderViewHolder holder) {
        // 选择年纪
        holder.chooseGradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setOnChooseGradeClickListener must be called before
                // the user can tap this row.
                gradeListener.onChooseGradeClick();
            }
        });
        // 选择科目
        holder.chooseSubjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the grade row, setOnChooseSubjectClickListener must have been called
                // before this row is tapped.
                subjectListener.onChooseSubjectClick();
            }
        });

        // 设置年纪
        holder.gradesView.setText(GradeStringUtils.gradeNamesSummary(grades));

        // 设置科目
        holder.subjectView.setText(subject == null ? "" : subject.getName().trim());

        // 设置提示
        updateHintView(holder);
    }

    /**
     * 更新空数据提示
     */
    private void updateHintView(HeaderViewHolder holder) {

        // For 10003 or 10004, exactly one of the two hints is visible; any other value hides both.
        switch (hintState) {
            case 10003:
                holder.emptyView.setVisibility(View.VISIBLE);
                holder.errorView.setVisibility(View.GONE);
                break;
            case 10004:
                holder.errorView.setVisibility(View.VISIBLE);
                holder.emptyView.setVisibility(View.GONE);
                break;
            default:
                holder.errorView.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header: a null list gives 1, and three prices give 4.
        return prices == null ? 1 : prices.size() + 1;
    }

    public void setPrices(List<CoursePrice> prices) {
        this.prices = prices;
        // Rebinds every row, header included, so a hint state set before this call is shown as
        // well.
        notifyDataSetChanged();
    }

    /**
     * 设置提示显示状态
     */
    public void setHintState(int hintState) {
        // Only stores the value; the hint changes the next time the header is bound, for example
        // after setPrices, setGrades or setSubject.
        this.hintState = hintState;
    }

    public void setGrades(List<Grade> grades) {
        this.grades = grades;
        // Refreshes only the header row, which is where the grade summary appears.
        notifyItemChanged(0);
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
        // Only position 0 needs rebinding, since course rows do not show the subject.
        notifyItemChanged(0);
    }

    // 选择年纪接口
    public interface OnChooseGradeClickListener {
        public void onChooseGradeClick();
    }

    // 选择科目接口
    public interface OnChooseSubjectClickListener {
        public void onChooseSubjectClick();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.grades_view)
        TextView gradesView;// 年纪显示栏
        @BindView(R.id.choose_grade_view)
        RelativeLayout chooseGradeView;// 选择年纪栏
        @BindView(R.id.subject_view)
        TextView subjectView;// 科目显示栏
        @BindView(R.id.choose_subject_view)
        RelativeLayout chooseSubjectView;// 选择科目栏
        @BindView(R.id.error_view)
        View errorView;// 加载失败提示栏
        @BindView(R.id.setting_course_hint_view)
        LinearLayout emptyView;// 空白数据提示

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so bindHeader can use them directly.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.origin_price_view)
        TextView originPriceView;
        @BindView(R.id.actual_price_view)
        TextView actualPriceView;
        @BindView(R.id.main_item)
        RelativeLayout mainItem;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
