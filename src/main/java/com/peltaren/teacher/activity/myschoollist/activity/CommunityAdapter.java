/*
 * RecyclerView adapter that shows each SchoolModel as a row with name, address and an image loaded
 * through Glide. The whole row and its delete area report taps to one OnItemClickListener, giving
 * the row's layout position and a which code. The list is held by reference and replaced wholesale
 * through updateSchools.
 */
package com.peltaren.teacher.activity.myschoollist.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.schoollist.SchoolModel;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {
    public interface OnItemClickListener {
        /**
         * which is 0 for a tap on the row itself and 1 for a tap on its delete area.
         */
        void onItemClick(View view, int position, int which);
    }

    private List<SchoolModel> schools;
    private Context context;
    private OnItemClickListener itemClickListener;

    public CommunityAdapter(Context context,
                            List<SchoolModel> schools) {
        this.context = context;
        // The list is stored by reference, not copied, so later changes by the caller show up on
        // the next bind or item count.
        this.schools = schools;
    }

    public void updateSchools(List<SchoolModel> schools) {
        this.schools = schools;
        // Rebinds every row; callers that want a remove animation must send their own notification
        // as well.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_school, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SchoolModel school = schools.get(position);
        holder.addressName.setText(school.getName());
        holder.address.setText(school.getAddress());

        // The same default drawable is shown while the image loads and when loading fails.
        Glide.with(context)
                .load(school.getImageUrl())
                .placeholder(R.drawable.school_list_default)
                .error(R.drawable.school_list_default)
                .into(holder.schoolIcon);
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.community_icon)
        ImageView schoolIcon;

        @BindView(R.id.address_name_view)
        TextView addressName;

        @BindView(R.id.address_view)
        TextView address;

        @BindView(R.id.school_delete)
        LinearLayout schoolDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before setItemClick, because schoolDelete is null until bound.
            ButterKnife.bind(this, itemView);
            setItemClick(itemView, 0);
            setItemClick(schoolDelete, 1);
        }

        public void setItemClick(View clickView, final int which) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Both the listener and the position are read at tap time, so a listener
                        // set after holders exist still works and the position reflects the row's
                        // current place.
                        itemClickListener.onItemClick(clickView, ViewHolder.this.getLayoutPosition(), which);
                    }
                }
            });
        }
    }
}
