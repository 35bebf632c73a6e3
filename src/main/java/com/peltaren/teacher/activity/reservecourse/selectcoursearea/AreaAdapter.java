/*
 * Shows a list of SelectCommunityModel entries in a RecyclerView, each row with name, address,
 * distance, a select marker and an icon loaded through Glide. The adapter keeps the list it was
 * built with, and updateData replaces that list's contents rather than the reference. A tap
 * anywhere on a row goes to onItemClick. A tap on the select marker or its layout goes to
 * onItemSelect, and only for a valid entry that is not yet selected. Distance and its icon appear
 * only when PrefsCache holds a saved address and the entry's distance text is non-empty.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursearea;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.reversecourse.SelectCommunityModel;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {
    private OnItemActionListener itemListener;
    private List<SelectCommunityModel> communities;
    private Context context;

    @Override
    public void onBindViewHolder(AreaViewHolder holder, int position) {
        bindAreaItem(holder, position);
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    public AreaAdapter(Context context, List<SelectCommunityModel> communities){
        this.context = context;
        this.communities = communities;
    }

    public void setOnItemClickListener(OnItemActionListener itemListener){
        this.itemListener = itemListener;
    }

    public void updateData(List<SelectCommunityModel> communities){
        // A null or empty list is ignored and the old rows stay on screen, so this method cannot
        // clear the list.
        if (communities != null && communities.size() > 0 ) {
            this.communities.clear();
            this.communities.addAll(communities);
            notifyDataSetChanged();
        }
    }

    private void updateDistanceVisibility(AreaViewHolder holder, int position) {
        // equals is called on getDistance(), so every entry must have a non-null distance string;
        // an empty string hides the distance just as a missing saved address does.
        if (PrefsCache.hasAddressModel(context) && !communities.get(position).getDistance().equals("")) {
            holder.addressIconView.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(View.VISIBLE);
        }else {
            holder.addressIconView.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.GONE);
        }
    }

    public AreaViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_course_area, parent, false);
        return new AreaViewHolder(view);
    }

    public void bindAreaItem(AreaViewHolder holder, int position) {
        SelectCommunityModel model = communities.get(position);
        holder.nameView.setText(model.getName());
        holder.addressView.setText(model.getAddress());
        holder.distanceView.setText(model.getDistance());
        // Validity wins over selection: an invalid entry always shows the unselectable image even
        // if its selected flag is set; a valid one shows the up image when selected and the out
        // image otherwise.
        if (model.isValid()){
            if (model.isSelected()){
                holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_orange_selector_up));
            }else {
                holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_orange_selector_out));
            }
        }else {
            holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_unselect));
        }
        updateDistanceVisibility(holder, position);

        // get(0) requires at least one icon URL per entry, or it throws before Glide is reached;
        // the same default image serves as placeholder while loading and on load error.
        Glide.with(context).load(model.getIconUrls().get(0)).placeholder(R.drawable.select_school_list_default)
                .error(R.drawable.select_school_list_default)
                .crossFade()
                .into(holder.communityIconView);
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    /**
     * Inner, non-static class, so its click handlers read the adapter's current communities and
     * itemListener at tap time rather than at bind time.
     */
    public class AreaViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        ImageView addressIconView;
        ImageView selectView;
        LinearLayout selectLayout;
        ImageView communityIconView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            bindItemListener(itemView);
            nameView = (TextView)itemView.findViewById(R.id.address_name_view);
            addressView = (TextView)itemView.findViewById(R.id.address_view);
            distanceView = (TextView)itemView.findViewById(R.id.distance_view);
            communityIconView = (ImageView)itemView.findViewById(R.id.community_icon);
            addressIconView = (ImageView)itemView.findViewById(R.id.address_icon);
            selectView = (ImageView)itemView.findViewById(R.id.select_view);
            selectLayout = (LinearLayout)itemView.findViewById(R.id.select_layout);
            // The marker and its surrounding layout get the same handler, so a tap on either one
            // has the same effect.
            bindSelectListener(selectLayout);
            bindSelectListener(selectView);
        }

        private void bindSelectListener(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time so it matches the row currently shown
                    // after any data change.
                    int position = getLayoutPosition();
                    if (communities.get(position).isValid()) {
                        if (!communities.get(position).isSelected()) {
                            // This path has no null check on itemListener, so a listener must be
                            // set before any select tap; already selected or invalid entries
                            // produce no callback at all.
                            itemListener.onItemSelect(v, getLayoutPosition());
                        }
                    }
                }
            });
        }

        public void bindItemListener(final View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps are ignored while no listener is set.
                    if (itemListener != null){
                        itemListener.onItemClick(itemView,getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * onItemClick fires for any row tap; onItemSelect fires only for a valid entry that is not
     * already selected.
     */
    public interface OnItemActionListener{
        void onItemClick(View view, int position);
        void onItemSelect(View view, int position);
    }

}
