/*
 * Lists a teacher's teaching experience as expandable rows, each showing a date interval, a title
 * and a content text from one TeachExperience. The ExpandableAdapter base drives creation and
 * binding through createItemViewHolder and bindItem. onCreateViewHolder also inflates through
 * inflateViewHolder, so every entry point produces the same holder and layout.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.base.ExpandableAdapter;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.peltaren.teacher.R;

import java.util.List;

public class TeachExperienceAdapter extends ExpandableAdapter {
    private Context context;

    public TeachExperienceAdapter(Context context, List<TeachExperience> items) {
        super(items);
        this.context = context;
    }


    @Override
    public ExpandableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(Object item, ExpandableViewHolder holder) {
        // The casts assume every item is a TeachExperience and every holder came from
        // inflateViewHolder; anything else throws ClassCastException.
        bindExperience((TeachExperience) item, (TeacherExperienceViewHolder) (holder));
    }

    public class TeacherExperienceViewHolder extends ExpandableViewHolder {
        @BindView(R.id.date_interval_text)
        TextView dateIntervalText;
        @BindView(R.id.experience_item_title)
        TextView experienceItemTitle;
        @BindView(R.id.experience_item_content)
        TextView experienceItemContent;

        public TeacherExperienceViewHolder(View itemView, Context context, ViewGroup parent) {
            // experience_item_content is the ID passed to the base holder, the same field that
            // bindExperience fills with the experience content.
            super(itemView, R.id.experience_item_content);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the item_teach_introduction_experience layout.
     */
    public TeacherExperienceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(context).inflate(R.layout.item_teach_introduction_experience, parent, false);
        return new TeacherExperienceViewHolder(view, context, parent);
    }

    protected void bindExperience(TeachExperience experience, TeacherExperienceViewHolder holder) {
        holder.dateIntervalText.setText(experience.getDateInterval());
        // The date colour is set again from R.color.c1_1 on every bind, so a reused holder always
        // shows the date in that colour.
        holder.dateIntervalText.setTextColor(context.getResources().getColor(R.color.c1_1));
        holder.experienceItemTitle.setText(experience.getExperienceTitle());
        holder.experienceItemContent.setText(experience.getExperienceContent());
    }
}
