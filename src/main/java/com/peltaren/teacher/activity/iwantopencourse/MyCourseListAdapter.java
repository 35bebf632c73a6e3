/*
 * Drives a RecyclerView whose position 0 is a header and whose later positions are courses, so a
 * course row at position p reads items[p - 1]. The header shows whether the area and time are set,
 * plus one of two panels chosen by displayMode. The setters update flags and rebind only row 0.
 * Course rows can be swiped: onSwipeItem records the pinned row in pinnedPosition and hands the
 * flag change to PinSwipeAction or UnpinSwipeAction. The delete button removes a course, tells the
 * remove listener, and switches to mode 20002 once none remain. saveState writes the flags and the
 * course list to PrefsCache.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.course.Course;
import com.peltaren.teacher.utils.PrefsCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程适配器
 */
public class MyCourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeableItemAdapter<MyCourseListAdapter.CourseViewHolder> {
    private static final String TAG = "MyCourseListAdapter";
    private HeaderClickListener actionListener;
    /**
     * Both start true, so the header reads as unset until setAreaSet or setDateSet runs; saveState
     * stores their negation.
     */
    private boolean isAreaEmpty = true;
    private boolean isDateEmpty = true;
    /**
     * One CourseItem per course, in course order; index i is shown at adapter position i + 1
     * because row 0 is the header.
     */
    private List<CourseItem> items;
    private Context context;
    /**
     * Adapter position of the row pinned by the last swipe, or -1 (RecyclerView.NO_POSITION) when
     * none is recorded.
     */
    private int pinnedPosition = -1;

    public interface HeaderClickListener {
        void onAreaClick();

        void onDateClick();

        void onInfoClick();
    }

    public interface OnCourseRemoveListener {
        void onCourseRemove(String id);
    }

    private List<Course> courses;
    private boolean isLevelCertificated = true;//是否认证过

    /**
     * Pairs a course with its stable id and the pinned flag that bindCourseItem reads to set the
     * row's slide offset.
     */
    static class CourseItem {
        final Course course;
        boolean pinned;
        /**
         * The course id parsed as int; getItemId returns it for the row.
         */
        int id;

        public CourseItem(int id, Course course) {
            this.course = course;
            this.id = id;
        }

        public boolean isPinned() {
            return pinned;
        }

        public void setPinned(boolean pinned) {
            this.pinned = pinned;
        }
    }

    private OnCourseRemoveListener removeListener;

    public MyCourseListAdapter(List<Course> courses, Context context) {
        // Stable ids, supplied by getItemId, let RecyclerView match rows across
        // notifyDataSetChanged. Integer.valueOf below throws NumberFormatException if an id is not
        // a decimal int.
        setHasStableIds(true);
        this.courses = courses;
        this.context = context;
        items = new ArrayList<>();
        for (Course course : courses) {
            items.add(new CourseItem(Integer.valueOf(course.getId()), course));
        }
        // The flags logged here are still their field defaults; the first course is appended only
        // when the list is non-empty.
        Log.d(TAG, "设置状态:"
                + (isLevelCertificated ? "isLevelCertificated:true" : "isLevelCertificated:false")
                + (isAreaEmpty ? "isAreaEmpty:true" : "isAreaEmpty:false")
                + (isDateEmpty ? "isDateEmpty:true" : "isDateEmpty:false")
                + (courses.size() > 0 ? courses.get(0).toString() : ""));
    }

    public void setLevelCertificated(boolean levelCertificated) {
        // Kept for saveState; notifyItemChanged(0) rebinds only the header.
        isLevelCertificated = levelCertificated;
        notifyItemChanged(0);
    }

    /**
     * Stays 0 until setDisplayMode runs, and bindHeader handles 0 through its default branch, the
     * same way as 20002.
     */
    private int displayMode;//头部显示模式：20001、20002、20003

    public void setActionListener(HeaderClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnItemRemoveListener(OnCourseRemoveListener listener) {
        this.removeListener = listener;
    }

    /**
     * Modes 20001 and 20002 empty items, while 20003 and any other value keep them. Nothing is
     * notified here, so the rows change on the next refresh; removeItem calls notifyDataSetChanged
     * right after it.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        switch (this.displayMode) {
            case 20001:
                items.clear();
                break;
            case 20002:
                items.clear();
                break;
        }
    }

    /**
     * 设置可授课区域是否设置过了
     *
     * @param isAreaSet
     */
    public void setAreaSet(boolean isAreaSet) {
        this.isAreaEmpty = !isAreaSet;
        notifyItemChanged(0);
    }

    /**
     * 设置可授课时间是否设置过了
     *
     * @param isDateSet
     */
    public void setDateSet(boolean isDateSet) {
        this.isDateEmpty = !isDateSet;
        notifyItemChanged(0);
    }

    /**
     * Area and time are saved as "is set" (the negated empty flags). The list saved is the courses
     * field from construction or the last replaceCourses, not items.
     */
    public void saveState() {
        PrefsCache.saveCertificated(context, isLevelCertificated);
        PrefsCache.saveDefaultCourseArea(context, !isAreaEmpty);
        PrefsCache.saveDefaultCourseTime(context, !isDateEmpty);
        PrefsCache.saveCourseList(context, courses);
    }

    /**
     * View types for header and course rows; HEADER_ID is row 0's stable id.
     */
    private static final int ITEM_TYPE_HEADER = 10001;
    private static final int ITEM_TYPE_COURSE = 10002;
    private static final long HEADER_ID = 10003L;


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_COURSE;
    }

    @Override
    public long getItemId(int position) {
        // Example: position 3 returns items.get(2).id, the third course's id.
        return position == 0 ? HEADER_ID : items.get(position - 1).id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type comes from getItemViewType, so the header layout is inflated only for
        // position 0.
        if (viewType == ITEM_TYPE_HEADER) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_layout_add_course_list, parent, false);
            holder = new HeaderViewHolder(headerView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_course_list, parent, false);
            holder = new CourseViewHolder(itemView);
        }
        return holder;
    }

    /**
     * 头部状态是否首次绑定
     */
    private boolean firstBind = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType gives position 0 the header type, so these casts match the holder
        // created for each position.
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            bindCourseItem(position, (CourseViewHolder) holder);
        }
    }

    /**
     * Listeners and status text are reapplied on every header bind. Then the switch picks the
     * panel: 20001 leaves both panels as they were, 20003 shows the data title, and 20002 or any
     * other value shows the no-level hint. The hint path also empties items, so only the header
     * remains after the next refresh.
     */
    private void bindHeader(HeaderViewHolder headerHolder) {
        bindClickListeners(headerHolder);
        bindCourseStatus(headerHolder);

        switch (displayMode) {
            case 20001:
                break;
            case 20002:
                showNoLevelHint(headerHolder);
                break;
            case 20003:
                showDataTitle(headerHolder);
                break;
            default:
                showNoLevelHint(headerHolder);
                break;
        }
    }

    private void bindCourseStatus(HeaderViewHolder headerHolder) {
        // The first header bind blanks both status texts instead of showing "not set". Every later
        // bind, such as the one setAreaSet triggers, shows the real state.
        if (firstBind) {
            headerHolder.isCourseAreaAlreadySetTextView.setText("");
            headerHolder.isCourseDateAlreadySetTextView.setText("");
            firstBind = false;
        } else {
            setStatusText(headerHolder.isCourseAreaAlreadySetTextView, !isAreaEmpty);
            setStatusText(headerHolder.isCourseDateAlreadySetTextView, !isDateEmpty);
        }
    }

    /**
     * A set value shows already_set in the content colour; an unset value shows not_set in orange.
     */
    private void setStatusText(TextView textView, boolean isAlreadySet) {
        if (isAlreadySet) {
            textView.setText(context.getString(R.string.already_set));
            textView.setTextColor(context.getResources().getColor(R.color.common_content_text_color_c2_2));
        } else {
            textView.setText(context.getString(R.string.not_set));
            textView.setTextColor(context.getResources().getColor(R.color.primary_orange_c1_2));
        }
    }

    /**
     * Each tap is forwarded to actionListener, which is called without a null check, so
     * setActionListener must run before the header can be tapped.
     */
    private void bindClickListeners(HeaderViewHolder headerHolder) {
        headerHolder.setCourseAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAreaClick();
            }
        });
        headerHolder.setCourseDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onDateClick();
            }
        });
        headerHolder.setCourseInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onInfoClick();
            }
        });
    }

    private void bindCourseItem(final int position, final CourseViewHolder holder) {
        // Row position maps to items[position - 1]. Each price is shown after a "¥ " prefix, e.g.
        // 120 appears as "¥ 120".
        final CourseItem item = items.get(position - 1);
        holder.courseName.setText(item.course.getName());
        holder.actualPriceView.setText("¥ " + item.course.getActualPrice());
        holder.originPriceView.setText("¥ " + item.course.getOriginPrice());
        // The slide amount follows the item's pinned flag, -0.18f when pinned and 0f
        // otherwise, so a recycled holder never keeps another row's value.
        holder.setMaxLeftSwipeAmount(-0.18f);
        holder.setMaxRightSwipeAmount(1f);
        holder.setSwipeItemHorizontalSlideAmount(item.pinned ? -0.18f : 0f);

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends MobclickAgent event "12006" before the removal.
                MobclickAgent.onEvent(context, "12006");
                // Detaching the listener first means a second tap on the same button cannot remove
                // again.
                holder.deleteBtn.setOnClickListener(null);
                removeItem(position);
            }
        });
    }

    /**
     * 删除一个课程
     *
     * @param position
     */
    private void removeItem(int position) {
        // The id is read and reported before the removal, while the item still exists. When the
        // last course goes, mode 20002 is set and the list refreshed again, so the header rebinds
        // with the no-level hint. pinnedPosition resets to -1 because every row after the removed
        // one shifts up by one position.
        removeListener.onCourseRemove(items.get(position - 1).course.getId());
        items.remove(position - 1);
        notifyDataSetChanged();
        if (items.size() == 0) {
            setDisplayMode(20002);
            notifyDataSetChanged();
        }
        pinnedPosition = -1;
    }

    /**
     * The data title and the no-level hint are shown one at a time; each helper hides the other.
     */
    private void showDataTitle(HeaderViewHolder headerHolder) {
        headerHolder.dataTitleView.setVisibility(View.VISIBLE);
        headerHolder.noLevelHintView.setVisibility(View.GONE);
    }

    private void showNoLevelHint(HeaderViewHolder headerHolder) {
        items.clear();
        headerHolder.dataTitleView.setVisibility(View.GONE);
        headerHolder.noLevelHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Always at least 1, for the header; e.g. three courses give four rows.
        return items != null ? items.size() + 1 : 1;
    }

    /**
     * Rebuilds rows from scratch, so every pinned flag and pinnedPosition are cleared. Ids must
     * parse as int, as in the constructor.
     */
    public void replaceCourses(List<Course> courses) {
        this.courses = courses;
        items.clear();
        for (Course course : this.courses) {
            items.add(new CourseItem(Integer.valueOf(course.getId()), course));
        }
        pinnedPosition = -1;
        notifyDataSetChanged();
    }


    /**
     * getSwipeableContainerView returns mainItem, so mainItem is the view the swipe library moves.
     */
    public static class CourseViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder {
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.origin_price_view)
        TextView originPriceView;
        @BindView(R.id.actual_price_view)
        TextView actualPriceView;
        @BindView(R.id.main_item)
        RelativeLayout mainItem;
        @BindView(R.id.delete)
        TextView deleteBtn;

        public CourseViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated CourseViewHolder binding.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getSwipeableContainerView() {
            return mainItem;
        }

    }

    /**
     * Its fields are filled by the generated HeaderViewHolder binding and read only by bindHeader
     * and its helpers.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.is_course_area_already_set_text_view)
        TextView isCourseAreaAlreadySetTextView;
        @BindView(R.id.set_course_area_view)
        RelativeLayout setCourseAreaView;
        @BindView(R.id.is_course_date_already_set_text_view)
        TextView isCourseDateAlreadySetTextView;
        @BindView(R.id.set_course_date_view)
        RelativeLayout setCourseDateView;
        @BindView(R.id.set_course_info_view)
        RelativeLayout setCourseInfoView;
        @BindView(R.id.add_course_header)
        LinearLayout addCourseHeader;
        @BindView(R.id.data_title_view)
        View dataTitleView;
        @BindView(R.id.no_level_hint_view)
        View noLevelHintView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Made for swipe result 2 at one position. onPerformAction pins that item only if it is not already pinned
     * and refreshes just that row. onCleanUp drops the adapter reference.
     */
    private static class PinSwipeAction extends com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection {
        private MyCourseListAdapter adapter;
        private final int position;
        private boolean pinned;

        PinSwipeAction(MyCourseListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            final CourseItem item = adapter.items.get(position - 1);
            if (!item.isPinned()) {
                item.setPinned(true);
                // Rebinding this row makes bindCourseItem apply the pinned slide amount of -0.18f.
                adapter.notifyItemChanged(position);
                pinned = true;
            }
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
        }


        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            adapter = null;
        }

    }

    @Override
    public com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction onSwipeItem(CourseViewHolder holder, int position_dp, int swipeResult) {
        final int position = position_dp;
        com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction action = null;

        switch (swipeResult) {
            case 2:
                if (position != pinnedPosition) {
                    unpinCurrent();
                }
                pinnedPosition = position;
                action = new PinSwipeAction(this, position);
                break;
            default:
                if (position == pinnedPosition) {
                    unpinCurrent();
                }
                action = position != RecyclerView.NO_POSITION ? new UnpinSwipeAction(this, position) : null;
                break;
        }

        return action;
    }

    /**
     * Clears the item's pinned flag if it was set, then always rebinds the row, so bindCourseItem
     * brings its slide amount back to 0f.
     */
    private static class UnpinSwipeAction extends com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault {
        private MyCourseListAdapter adapter;
        private final int position;

        UnpinSwipeAction(MyCourseListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            final CourseItem item = (CourseItem) adapter.items.get(position - 1);
            if (item.isPinned()) {
                item.setPinned(false);
            }
            adapter.notifyItemChanged(position);
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            adapter = null;
        }

    }

    /**
     * Does nothing when pinnedPosition is -1 or 0. Otherwise it clears that item's flag, resets
     * pinnedPosition to NO_POSITION, and redraws every row so the old one slides back.
     */
    private void unpinCurrent() {

        if (pinnedPosition > 0) {
            items.get(pinnedPosition - 1).setPinned(false);
            pinnedPosition = RecyclerView.NO_POSITION;
            notifyDataSetChanged();
        }
    }


    @Override
    public int onGetSwipeReactionType(CourseViewHolder holder, int position, int x, int y) {
        return 2;
    }

    @Override
    public void onSetSwipeBackground(CourseViewHolder holder, int position, int type) {
    }

}
