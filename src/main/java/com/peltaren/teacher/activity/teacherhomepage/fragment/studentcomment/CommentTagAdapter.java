/*
 * Backs a list or grid of comment labels: each position shows one CommentTag as its name, a space
 * and its count, so a tag named Patient with count 12 shows "Patient 12".
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennotor.common.model.teacherpagemodel.CommentTag;
import com.peltaren.teacher.R;

import java.util.List;

/**
 * The comment labels of the summary header, one tag each, as "label count".
 */
public class CommentTagAdapter extends BaseAdapter {
    private List<CommentTag> tags;
    private Activity activity;

    public CommentTagAdapter(List<CommentTag> tags, Activity activity) {
        this.tags = tags;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be a TextView, or the cast throws ClassCastException; parent
        // is passed with false so layout params come from it without attaching.
        TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_comment_tag, parent, false);
        view.setText(tags.get(position).getName() + " " + tags.get(position).getCount());
        return view;
    }
}
