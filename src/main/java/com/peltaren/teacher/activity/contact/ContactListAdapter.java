/*
 * Turns a list of Student records into contact rows, and makes each row place a call to its
 * student. Each row shows the course name, an avatar loaded by Glide with a fallback image, and a
 * name that falls back to part of the mobile number. The bottom divider is hidden on the last row
 * only. Tapping a row hands the student's mobile and id to StudentCallUtils. setStudents replaces
 * the list and redraws, but only when a list is already held.
 */
package com.peltaren.teacher.activity.contact;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Student;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.utils.StudentCallUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<Student> students;

    public ContactListAdapter(Activity activity, List<Student> students) {
        this.activity = activity;
        this.students = students;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_activity_my_teacher_list, parent, false);
        return new ContactListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((ContactListViewHolder) holder), position);
        bindClickListener(((ContactListViewHolder) holder), position);
    }

    private void bindItem(ContactListViewHolder holder, int position) {
        // With three students, position 2 hides the divider and positions 0 and 1 show it; both
        // branches set visibility because holders are reused.
        if (position == students.size() - 1) {
            holder.splitView.setVisibility(View.GONE);
        } else {
            holder.splitView.setVisibility(View.VISIBLE);
        }
        Student student = students.get(position);
        holder.messageView.setText(student.getCourseName());
        // The same drawable is used while loading and on failure, so a missing or broken icon URL
        // still shows an avatar.
        Glide.with(activity).load(student.getIconUrl()).placeholder(R.drawable.ic_contact_list_icon)
                .error(R.drawable.ic_contact_list_icon).crossFade().into(holder.roundCornerImageView);
        holder.nameView.setText(resolveName(student.getName(), student.getMobile()));
        // The star area is hidden on every contact row.
        holder.startLayout.setVisibility(View.GONE);
    }

    private void bindClickListener(ContactListViewHolder holder, final int position) {
        // The listener keeps the bind-time position but reads students at click time, so it
        // indexes whatever list is current then.
        holder.outLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("EXTRA_INFO_STUDENT_NUMBER", students.get(position).getMobile());
                params.put("EXTRA_INFO_USER_NICK", students.get(position).getName());
                StudentCallUtils.callStudent(
                        activity,
                        students.get(position).getMobile(),
                        students.get(position).getId()
                );
            }
        });
    }

    /** Without a name, shows the mobile number from its ninth digit on; empty if that fails. */
    private String resolveName(String name, String mobile) {
        String displayName;
        try {
            // An 11-character mobile yields its last three characters; a null mobile or one
            // shorter than eight characters throws, and the catch returns an empty string.
            displayName = TextUtils.isEmpty(name) ? mobile.substring(8, mobile.length()) : name;
        } catch (Exception e) {
            displayName = "";
        }
        return displayName;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return students == null ? 0 : students.size();
    }

    public void setStudents(List<Student> students) {
        // With a null current list, the new list is ignored and nothing redraws.
        if (this.students != null) {
            this.students = students;
            notifyDataSetChanged();
        }
    }

    public class ContactListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.roundCornerImageView)
        RoundCornerImageView roundCornerImageView;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.star_count_view)
        TextView starCountView;
        @BindView(R.id.message_view)
        TextView messageView;
        @BindView(R.id.out_layout)
        LinearLayout outLayout;
        @BindView(R.id.split_line_bottom_view)
        View splitView;
        @BindView(R.id.start_layout)
        View startLayout;

        public ContactListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
