/*
 * Feeds a RecyclerView with one summary header followed by one row per student evaluation.
 * Position 0 is the header, built from EvaluateSummary with score texts, a star bar, the review
 * count and a tag cloud. Position n shows evaluates[n - 1]. With more than six tags the header
 * shows only the first six plus a toggle that switches between the full list and the first six.
 * The evaluation list is the caller's list object, and replaceEvaluates and appendEvaluates change
 * it in place before redrawing.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateLabel;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.model.teacherpagemodel.CommentTag;
import com.zennotor.common.widget.EvaluateInfoView;
import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.wordwrapview.WordWrapView;
import com.peltaren.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class StudentCommentAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private EvaluateSummary summary;

    /**
     * Toggle state for the tag section; reset to false each time the header is bound.
     */
    boolean expanded;

    /**
     * Rebuilt from the summary on each header bind and when the toggle shows the full list;
     * otherwise trimmed to a six-item subList view.
     */
    private List<CommentTag> tags;

    private ArrayList<Evaluate> evaluates;

    public StudentCommentAdapter(Activity activity,
                                 ArrayList<Evaluate> evaluates, EvaluateSummary summary) {
        this.activity = activity;
        this.evaluates = evaluates;
        this.summary = summary;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only types 0 and 1; any other type would return null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_evaluate_overall_info, parent, false);
                viewHolder = new HeaderHolder(headerView);
                break;
            case 1:
                View commentItemView = LayoutInflater.from(activity).inflate(R.layout.item_evaluate_info, parent, false);
                viewHolder = new CommentListViewHolder(commentItemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on position the same way getItemViewType does, so the casts line up: position 0
        // always has a HeaderHolder.
        switch (position) {
            case 0:
                bindHeader((HeaderHolder) holder);
                break;
            default:
                bindCommentItem((CommentListViewHolder) holder, position);
        }
    }

    private void bindCommentItem(CommentListViewHolder holder, int position) {
        // Offset by one because the header takes position 0.
        holder.evaluateInfo.setView(evaluates.get(position - 1));
        holder.evaluateInfo.setBottomSplitLineVisibility(getSplitLineVisibility(position));
    }

    private int getSplitLineVisibility(int position) {
        // Only the last row shows its bottom line. Example: with 3 evaluations the rows sit at
        // positions 1 to 3, and only position 3 equals size 3.
        return position == evaluates.size() ? View.VISIBLE : View.GONE;
    }

    private void bindHeader(final HeaderHolder holder) {
        holder.overallScoreTv.setText(String.valueOf(summary.getStar()));
        holder.overallRateStar.setCurrentRate(summary.getStar());
        holder.teachAttitudeTv.setText(String.valueOf(summary.getAttitudeStar()));
        holder.courseQualityTv.setText(String.valueOf(summary.getQualityStar()));
        holder.schoolEnvironmentTv.setText(String.valueOf(summary.getTeachEffect()));
        // The count is followed by a fixed Chinese label meaning student reviews.
        holder.commentTotal.setText(summary.getEvaluateCount() + "条学生评价");

        buildTags();
        setupTagsSection(holder);

        holder.expandableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When expanded is false the click runs collapseTags, which shows every tag with
                // an up arrow. When it is true the click runs expandTags, which cuts back to six
                // tags with a down arrow. The flag then flips.
                if (expanded) {
                    expandTags(holder);
                } else {
                    collapseTags(holder);
                }
                expanded = !expanded;
            }
        });
    }

    private void buildTags() {
        tags = new ArrayList<>();
        for (EvaluateLabel tagItem : summary.getLabels()) {
            tags.add(new CommentTag(tagItem.getName(), tagItem.getCount()));
        }
    }

    private void setupTagsSection(HeaderHolder holder) {
        expanded = false;
        // Six or fewer tags: no toggle, and all tags are shown. Example: 9 tags show the first 6
        // and a down arrow.
        if (tags.size() <= 6) {
            holder.expandableLayout.setVisibility(View.GONE);
        } else {
            holder.expandableLayout.setVisibility(View.VISIBLE);
            holder.expandableIcon.setImageResource(R.drawable.ic_gray_down_arrow);
            tags = tags.subList(0, 6);
        }
        holder.tagsContainer.setAdapter(new CommentTagAdapter(tags, activity));
    }

    final void collapseTags(HeaderHolder holder) {
        holder.expandableIcon.setImageResource(R.drawable.ic_gray_up_arrow);
        buildTags();
        holder.tagsContainer.setAdapter(new CommentTagAdapter(tags, activity));
    }

    final void expandTags(HeaderHolder holder) {
        // Reached only after collapseTags rebuilt the full list of more than six tags, so
        // subList(0, 6) stays in range.
        tags = tags.subList(0, 6);
        holder.expandableIcon.setImageResource(R.drawable.ic_gray_down_arrow);
        holder.tagsContainer.setAdapter(new CommentTagAdapter(tags, activity));
    }

    @Override
    public int getItemCount() {
        // No summary means no rows at all, not even the header; a null list gives the header
        // alone. Example: a summary plus 4 evaluations gives 5 rows.
        return summary != null
                ? (evaluates == null ? 1 : evaluates.size() + 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        switch (position) {
            case 0:
                type = 0;
                break;
            default:
                type = 1;
        }
        return type;
    }

    public class CommentListViewHolder extends RecyclerView.ViewHolder {
        @BindView( R.id.evaluate_info )
        EvaluateInfoView evaluateInfo;

        public CommentListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView( R.id.evaluate_tags_container )
        WordWrapView tagsContainer;
        @BindView( R.id.overall_score )
        TextView overallScoreTv;
        @BindView( R.id.teach_attitude )
        TextView teachAttitudeTv;
        @BindView( R.id.course_quality )
        TextView courseQualityTv;
        @BindView( R.id.teach_effect_score )
        TextView schoolEnvironmentTv;
        @BindView( R.id.overall_rate_star )
        StarRatingBar overallRateStar;
        @BindView( R.id.expandable_icon )
        ImageView expandableIcon;
        @BindView( R.id.expandable_layout )
        LinearLayout expandableLayout;
        @BindView( R.id.comment_total )
        TextView commentTotal;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void replaceEvaluates(ArrayList<Evaluate> evaluates) {
        // Copies into the existing list, so the adapter keeps the same list object. When no list
        // was given, nothing changes and no redraw happens.
        if (this.evaluates != null) {
            this.evaluates.clear();
            this.evaluates.addAll(evaluates);
            notifyDataSetChanged();
        }
    }

    public void appendEvaluates(ArrayList<Evaluate> evaluates) {
        // Adds after the existing rows and redraws everything, header included.
        this.evaluates.addAll(evaluates);
        notifyDataSetChanged();
    }

}
