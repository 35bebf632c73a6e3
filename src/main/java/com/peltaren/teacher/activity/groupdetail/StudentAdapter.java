/*
 * Feeds a GridView with one cell per StudentInfo, showing an avatar loaded by its own BitmapUtils
 * and a text label. The label is the student's name; if the name is empty it is the last four
 * characters of the mobile number, and if both are empty it is an empty string. setStudents and
 * replaceStudents swap the list reference, but only replaceStudents tells the grid to redraw.
 */
package com.peltaren.teacher.activity.groupdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.groupinfo.StudentInfo;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount returns 0 before any data arrives; a list passed in is
     * kept by reference.
     */
    private List<StudentInfo> students = new ArrayList<StudentInfo>();
    private Context context;

    private com.lidroid.xutils.BitmapUtils imageLoader;

    public StudentAdapter(Context context, ArrayList<StudentInfo> data) {
        this.context = context;
        if (data != null) {
            students = data;
        }
        setupImageLoader(context);
    }

    private void setupImageLoader(Context context) {
        /* Setup image loader */
        imageLoader = new com.lidroid.xutils.BitmapUtils(context);
        imageLoader.configDiskCacheEnabled(true);
        imageLoader.configDefaultLoadingImage(R.color.transparent);
        imageLoader.configDefaultLoadFailedImage(R.drawable.my_basicdata_head_portrait);
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled cell carries its ViewHolder in its tag, so findViewById runs only when a new
        // cell is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_student_info_list,
                    null);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindItem(position, viewHolder);

        return convertView;
    }

    /* private method */

    private class ViewHolder {
        private TextView nameView;
        private ImageView avatarView;
    }

    private void bindItem(int position, ViewHolder viewHolder) {
        StudentInfo s = students.get(position);

        bindNameAndPhone(viewHolder, s);

        // Each bind starts a load for the current cell, so a recycled cell gets the new student's
        // avatar. The transparent placeholder shows while it loads, and my_basicdata_head_portrait
        // shows if the load fails.
        imageLoader.display(viewHolder.avatarView, s.getStudentImageUrl());
    }

    private void bindNameAndPhone(ViewHolder viewHolder, StudentInfo s) {
        String realName = s.getStudentName();
        String name = pickName(realName, lastFourDigits(s.getMobile()));
        viewHolder.nameView.setText(name);
    }

    /**
     * The name wins whenever it is non-empty. Otherwise the phone fragment is used: for example,
     * an empty name with "0123" gives "0123", and an empty name with "" gives "".
     */
    @NonNull
    private String pickName(String realName, String phone) {
        String name;
        if (TextUtils.isEmpty(realName)) {
            name = TextUtils.isEmpty(phone) ? "" : phone;
        } else {
            name = realName;
        }
        return name;
    }

    /**
     * A string of four or more characters gives its last four, so "5550123" becomes "0123"; a
     * shorter string comes back whole, and null becomes "".
     */
    @NonNull
    private String lastFourDigits(String p) {
        String phone;
        if (p == null) {
            phone = "";
        } else if (p.length() > 3) {
            phone = p.substring(p.length() - 4, p.length());
        } else {
            phone = p;
        }
        return phone;
    }

    /**
     * A null list is ignored and the current data is kept.
     */
    public void setStudents(ArrayList<StudentInfo> data) {
        if (data != null) {
            students = data;
        }
    }

    /**
     * Also calls notifyDataSetChanged, so the GridView asks getCount and getView again.
     */
    public void replaceStudents(ArrayList<StudentInfo> students) {
        this.setStudents(students);

        this.notifyDataSetChanged();
    }
}
