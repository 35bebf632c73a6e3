/*
 * Shows a list of TeachLog records in a RecyclerView, one item_teach_log row per record. Each bind
 * fills the row's text views from its record and sets visibilities by position. The tip view shows
 * only on the first row and the bottom split line only on the last. The log and point texts are
 * hidden when empty. The list is kept by reference, so later changes to it show once the adapter
 * is notified.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teachlog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.teacherpagemodel.TeachLog;
import com.peltaren.teacher.R;

import java.util.List;

/**
 * 教学日志
 */
public class TeachLogAdapter extends RecyclerView.Adapter<TeachLogAdapter.ViewHolder> {

    private Context context;

    private List<TeachLog> teachLogs;

    public TeachLogAdapter(Context context, List<TeachLog> teachLogs) {
        this.context = context;
        this.teachLogs = teachLogs;
    }

    @Override
    public TeachLogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teach_log, parent, false);
        return new TeachLogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeachLogAdapter.ViewHolder holder, int position) {
        TeachLog teachLog = teachLogs.get(position);
        // getGrade() must not return null, or this bind throws.
        holder.gradeName.setText(teachLog.getGrade().gradeName);
        holder.studentName.setText(teachLog.getStudentName());
        holder.teachLog.setText(teachLog.getTeachLog());
        holder.teachLog.setVisibility(getTeachLogVisibility(position));
        holder.createLogTime.setText(teachLog.getCreateLogTime());
        holder.teachPoint.setText(teachLog.getTeachPoint());
        holder.teachPoint.setVisibility(getTeachPointVisibility(position));
        holder.splitLineBottomView.setVisibility(getSplitLineVisibility(position));
        // Rows are recycled, so every visibility is set again on each bind. For example, a holder
        // first bound at position 0 and reused at position 3 would otherwise still show the tip.
        holder.teachLogTip.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示底部分割线
     */
    private int getSplitLineVisibility(int position){
        // With 5 logs, only position 4 shows the line. With a single log, position 0 shows both
        // the tip and the line.
        return position == teachLogs.size()-1 ? View.VISIBLE:View.GONE;
    }

    public int getTeachLogVisibility(int position) {
        // TextUtils.isEmpty treats null and "" alike, so a missing log text hides the view instead
        // of leaving a blank line.
        return TextUtils.isEmpty(teachLogs.get(position).getTeachLog()) ? View.GONE : View.VISIBLE;
    }

    public int getTeachPointVisibility(int position) {
        return TextUtils.isEmpty(teachLogs.get(position).getTeachPoint()) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getItemCount() {
        return teachLogs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.student_name)
        TextView studentName;

        @BindView(R.id.grade_name)
        TextView gradeName;

        @BindView(R.id.log_date)
        TextView createLogTime;

        @BindView(R.id.create_log_time)
        TextView teachLog;

        @BindView(R.id.teach_point)
        TextView teachPoint;

        @BindView(R.id.split_line_bottom_view)
        View splitLineBottomView;

        @BindView(R.id.teach_log_tip)
        View teachLogTip;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields by looking up each id in itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
