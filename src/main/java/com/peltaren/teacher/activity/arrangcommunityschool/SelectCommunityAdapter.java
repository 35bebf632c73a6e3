/*
 * Shows a list of SelectCommunityModel rows in a RecyclerView, with a name, an address, an
 * optional distance, a selection icon and the first icon URL loaded through Glide. The adapter
 * works on the list object handed to its constructor, and updateItems refills that same object in
 * place. A tap on a whole row is reported through onItemClick. A tap on the select layout or
 * select icon is reported through onItemSelect, but only for rows whose model isValid. Each bind
 * sets every visibility and drawable it touches, so a recycled holder never keeps the state of an
 * earlier row.
 */
package com.peltaren.teacher.activity.arrangcommunityschool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.reversecourse.SelectCommunityModel;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.List;

/**
 * 描述：选择上课教学楼页面adapter <br>
 */
public class SelectCommunityAdapter extends RecyclerView.Adapter {

    /**
     * The list object passed to the constructor, read by position in bind and click code;
     * updateItems clears and refills it rather than replacing it.
     */
    private List<SelectCommunityModel> communities;
    private OnItemClickListener listener;

    private Context context;

    public SelectCommunityAdapter(Context context, List<SelectCommunityModel> communities) {
        this.context = context;
        this.communities = communities;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty argument is ignored, so the list cannot be emptied through this method.
     * Because the held list is cleared before addAll, datas must be a different list object from
     * the held one.
     */
    public void updateItems(List<SelectCommunityModel> datas) {
        if (datas != null && datas.size() > 0) {
            communities.clear();
            communities.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding only sets their content.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        ImageView communityIconView;
        ImageView addressIconView;
        ImageView selectView;
        LinearLayout selectLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            setItemClickListener(itemView);
            nameView = (TextView) itemView.findViewById(R.id.address_name_view);
            addressView = (TextView) itemView.findViewById(R.id.address_view);
            distanceView = (TextView) itemView.findViewById(R.id.distance_view);
            communityIconView = (ImageView) itemView.findViewById(R.id.community_icon);
            addressIconView = (ImageView) itemView.findViewById(R.id.address_icon);
            selectView = (ImageView) itemView.findViewById(R.id.select_view);
            selectLayout = (LinearLayout) itemView.findViewById(R.id.select_layout);
            // The layout and the icon share one handler, so a tap on either area selects the row.
            setSelectClickListener(selectLayout);
            setSelectClickListener(selectView);
        }

        private void setSelectClickListener(View targetView){
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's position at tap time, which is used as an
                    // index into communities. A tap on an invalid row ends here, and no select
                    // event is sent.
                    int position = getLayoutPosition();
                    if(!communities.get(position).isValid()){
                        return;
                    }
                    listener.onItemSelect(v, getLayoutPosition());
                }
            });
        }

        /**
         * 添加点击事件
         */
        public void setItemClickListener(final View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap does nothing when no listener has been registered.
                    if (listener == null) {
                        return;
                    }
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            });
        }
    }

    /**
     * The activity implements this interface. position is an index into the adapter's list at tap
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemSelect(View view, int position);
    }


    /**
     * The view is inflated with attachToRoot false so that RecyclerView can attach it itself.
     * viewType is not used because every row has the same layout.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_course_area, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemView(ItemViewHolder holder, int position) {
        SelectCommunityModel community = communities.get(position);

        holder.nameView.setText(community.getName());
        holder.addressView.setText(community.getAddress());
        bindDistance(holder, position, community);

        bindSelectState(holder, community);

        // Only the first icon URL is loaded, so getIconUrls must be non-empty or get(0) throws.
        // The same default drawable is shown while loading and when loading fails.
        Glide.with(context)
                .load(community.getIconUrls().get(0))
                .placeholder(R.drawable.select_school_list_default)
                .error(R.drawable.select_school_list_default)
                .crossFade()
                .into(holder.communityIconView);
    }

    /**
     * Hides the distance and its icon when no address model is saved, when the distance string is
     * empty, or when the parsed value falls outside (0, 100000]. For example, "0" parses to 0 and
     * is hidden, 250000 is hidden, and 1500 is shown through formatDistance.
     */
    private void bindDistance(ItemViewHolder holder, int position, SelectCommunityModel community) {
        double distance = DisplayFormatUtils.parseDoubleSafe(community.getDistance());
        if (!PrefsCache.hasAddressModel(context)
                || TextUtils.isEmpty(communities.get(position).getDistance())
                || distance > 100000 || distance <= 0
                ) {
            holder.distanceView.setVisibility(View.GONE);
            holder.addressIconView.setVisibility(View.GONE);
        } else {
            holder.distanceView.setVisibility(View.VISIBLE);
            holder.addressIconView.setVisibility(View.VISIBLE);
            holder.distanceView.setText(DisplayFormatUtils.formatDistance(community.getDistance()));
        }
    }

    /**
     * There are three icon states: invalid rows get select_unselect, and valid rows get the "up"
     * drawable when selected and the "out" drawable when not.
     */
    private void bindSelectState(ItemViewHolder holder, SelectCommunityModel community) {
        if (community.isValid()) {
            if (community.isSelected()) {
                holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_orange_selector_up));
            } else {
                holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_orange_selector_out));
            }
        } else {
            holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_unselect));
        }
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }
}
