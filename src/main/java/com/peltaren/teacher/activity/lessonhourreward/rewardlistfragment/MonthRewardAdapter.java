/*
 * Renders a list of months as sections for SectionedRecyclerAdapter. Each section has a header
 * with the month and its total, child rows for its lesson-hour rewards, and a footer that shows
 * the month's last reward on a bottom-rounded background. One extra holder shows the load-more
 * footer, driven by loadState. Data comes in through setRewards or appendMonthRewards;
 * appendMonthRewards merges a month that is split across pages before both calls rebuild through
 * rebuildAndNotify. Each bind method checks the list and section index first, so a stale position
 * binds nothing instead of throwing.
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment.adapter.SectionedRecyclerAdapter;
import com.peltaren.teacher.model.lessonhourreward.LessonHourReward;
import com.peltaren.teacher.model.lessonhourreward.MonthReward;

import java.util.ArrayList;
import java.util.List;

public class MonthRewardAdapter extends SectionedRecyclerAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MonthReward> rewards = new ArrayList<>();
    /**
     * Footer codes: -1 hides the footer, 0 shows the progress bar with loading text, 1 shows
     * no-more text, and 2 shows the network error string. Any other value leaves the footer as it
     * was last bound.
     */
    private int loadState = -1;

    public MonthRewardAdapter(Activity activity, List<MonthReward> rewards) {
        this.activity = activity;
        // The adapter keeps the caller's list itself, so later appends and merges change that
        // list.
        this.rewards = rewards;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    protected int getSectionCount() {
        // One section per month, and none when DurationParser.isNotEmpty rejects the list.
        return !DurationParser.isNotEmpty(rewards, true) ? 0 : rewards.size();
    }

    @Override
    protected int getChildCount(int section) {
        if (!DurationParser.isNotEmpty(rewards, true)) {
            return 0;
        }
        if (rewards.size() <= section) {
            return 0;
        }
        if (!DurationParser.isNotEmpty(rewards.get(section).getLessonHourRewards(), true)) {
            return 0;
        }
        // The last reward is drawn by the section footer, so it is left out of the child count.
        // For example, 3 rewards give 2 children (indices 0 and 1) and the footer shows index 2. 1
        // reward gives 0 children plus the footer. max keeps the count from going negative.
        return Math.max(rewards.get(section).getLessonHourRewards().size() - 1, 0);
    }

    protected HeaderHolder inflateHeaderHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(inflater.inflate(R.layout.item_month_reward, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int viewType) {
        // The footer uses the same row layout as a child. Only its background differs, and that is
        // set in bindFooterHolder.
        return createContentHolder(parent, viewType);
    }

    protected ContentHolder createContentHolder(ViewGroup parent, int viewType) {
        return new ContentHolder(inflater.inflate(R.layout.item_lesson_hour_reward, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createExtraHolder(ViewGroup parent, int viewType) {
        // This is the load-more row, not the per-section footer. Its look depends on loadState.
        return new FooterHolder(LayoutInflater.from(activity).inflate(R.layout.item_white_load_more_with_padding, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    protected ContentHolder inflateItemHolder(ViewGroup parent, int viewType) {
        return new ContentHolder(inflater.inflate(R.layout.item_lesson_hour_reward, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        return inflateHeaderHolder(parent, viewType);
    }

    @Override
    protected void bindHeaderHolder(RecyclerView.ViewHolder holder, int section) {
        // Same guards as getChildCount, so a header is not bound against an index past the end of
        // the list.
        if (!DurationParser.isNotEmpty(rewards, true)) {
            return;
        }
        if (rewards.size() <= section) {
            return;
        }
        MonthReward monthReward = rewards.get(section);
        ((HeaderHolder) holder).yearMonthTv.setText(DateUtils.formatYearMonth(monthReward.getMonthStamp()));
        ((HeaderHolder) holder).rewardTv.setText(DisplayFormatUtils.formatFenToYuan(monthReward.getTotalReward()));
    }

    @Override
    protected void bindFooterHolder(RecyclerView.ViewHolder holder, int po) {
        ((ContentHolder) holder).itemContainer.setBackground(
                activity.getResources().getDrawable(R.drawable.white_rectangle_8dp_corner_bottom));
        // getChildCount(po) is exactly the index of the section's last reward. For 3 rewards it is
        // 2, so the footer binds the item at index 2.
        bindItemHolder(holder, po, getChildCount(po));
    }

    @Override
    protected void bindExtraHolder(RecyclerView.ViewHolder holder) {
        updateFooterState(((FooterHolder) holder));
    }

    private void updateFooterState(FooterHolder holder) {
        // Each branch sets visibility and text together, so a rebound footer never mixes the
        // progress bar of one state with the text of another.
        if (loadState == 0) {
            holder.bottomItem.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.bottomText.setText("正在加载更多...");
        } else if (loadState == 1) {
            holder.bottomItem.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.bottomText.setText("没有更多内容了");
        } else if (loadState == -1) {
            holder.bottomItem.setVisibility(View.GONE);
        } else if (loadState == 2) {
            holder.bottomItem.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.bottomText.setText(activity.getString(R.string.network_error));
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int section, int position) {
        if (!DurationParser.isNotEmpty(rewards, true)) {
            return;
        }
        if (rewards.size() <= section) {
            return;
        }
        if (!DurationParser.isNotEmpty(rewards.get(section).getLessonHourRewards(), true)) {
            return;
        }
        // position is trusted to fit the month's list. The child and footer indices come from
        // getChildCount, which stays below its size.
        LessonHourReward lessonHourReward = rewards.get(section).getLessonHourRewards().get(position);
        bindLessonHourReward(((ContentHolder) holder), lessonHourReward);
    }

    private void bindLessonHourReward(ContentHolder holder, LessonHourReward lessonHourReward) {
        holder.nameTv.setText(lessonHourReward.getStudentName());
        holder.subjectTv.setText(lessonHourReward.getTeachSubjectName());
        holder.lessonHourTv.setText(lessonHourReward.getLessonHours().getHours());
        holder.rewardTv.setText(DisplayFormatUtils.formatFenToYuan(lessonHourReward.getReward()));
    }

    public void appendMonthRewards(int currentPageIndex, List<MonthReward> appendRewards) {
        mergeLastMonth(appendRewards);
        rebuildAndNotify();
    }

    private void mergeLastMonth(List<MonthReward> appendRewards) {
        // MonthReward.equals decides whether the first incoming month matches the last loaded one.
        // For example, loaded [Mar, Apr] and incoming [Apr, May] become [Mar, Apr(merged), May].
        if (!rewards.isEmpty() && !appendRewards.isEmpty()
                && rewards.get(rewards.size() - 1).equals(appendRewards.get(0))) {  // 合并最后一月
            rewards.get(rewards.size() - 1).addAllLessonHourReward(appendRewards.get(0).getLessonHourRewards());
            // Removes the merged month from the passed list itself, so it is not added a second
            // time by addAll.
            appendRewards.remove(0);
        }
        rewards.addAll(appendRewards);
    }

    public void setRewards(List<MonthReward> rewards) {
        this.rewards.clear();
        // clear empties the old list before the reference is replaced. From then on the adapter
        // works on the caller's list.
        this.rewards = rewards;
        rebuildAndNotify();
    }

    public void rebuildItems() {
        // Rebinds only the last adapter position. A state stored by buildItemsFrom shows only once
        // the footer holder is rebound, for example by this call.
        notifyItemChanged(getItemCount() - 1);
    }

    public void buildItemsFrom(int loadState) {
        // Only stores the code used by updateFooterState. Nothing is redrawn here.
        this.loadState = loadState;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.year_month_tv)
        TextView yearMonthTv;
        @BindView(R.id.reward_tv)
        TextView rewardTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.subject_tv)
        TextView subjectTv;
        @BindView(R.id.reward_tv)
        TextView rewardTv;
        @BindView(R.id.lesson_hour_tv)
        TextView lessonHourTv;
        @BindView(R.id.item_container)
        LinearLayout itemContainer;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        /**
         * Found by id in the constructor rather than through ButterKnife, so this holder has no
         * generated binding class.
         */
        LinearLayout bottomItem;
        ProgressBar progressBar;
        TextView bottomText;

        public FooterHolder(View view) {
            super(view);
            bottomItem = (LinearLayout) view.findViewById(R.id.bottom_item);
            progressBar = (ProgressBar) view.findViewById(R.id.bottom_progress_bar);
            bottomText = (TextView) view.findViewById(R.id.bottom_text);
        }
    }
}
