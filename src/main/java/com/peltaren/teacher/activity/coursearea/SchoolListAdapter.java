/*
 * Feeds a RecyclerView with one header row followed by one row per School, so adapter position 0
 * is always the header and a school's index is its position minus one. The header shows either the
 * located address or, for the other location states, a label, an action text and an icon chosen by
 * the state number. The activity changes that state and text through the setters, which do not
 * refresh the list by themselves. School rows show the name, address, a formatted distance and a
 * join button styled by join state, and report clicks to the ItemActionListener with the adapter
 * position and an action code.
 */
package com.peltaren.teacher.activity.coursearea;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.schoolarea.School;

import java.util.List;

public class SchoolListAdapter extends RecyclerView.Adapter {
    private TeachAreaActivity activity;
    private String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    private List<School> schools;
    /**
     * Read by bindHeader and by the header's label click. States 1, 2 and 4 have labels and icons,
     * and 3 shows locationText.
     */
    private int locationState;
    private TeachAreaActivity teachAreaActivity;
    private ItemActionListener listener;
    /**
     * Starts empty so the header can be bound before any location text arrives.
     */
    private String locationText = "";

    public SchoolListAdapter(List<School> schools, TeachAreaActivity activity,
                             int locationState, TeachAreaActivity teachAreaActivity) {
        this.schools = schools;
        this.activity = activity;
        this.locationState = locationState;
        this.teachAreaActivity = teachAreaActivity;
    }

    public void setOnItemClickListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setLocationState(int state) {
        this.locationState = state;
    }

    public void setLocationText(String text) {
        locationText = text;
    }

    /**
     * Replaces the list reference and rebinds every row, the header included.
     */
    public void updateSchools(List<School> schools) {
        this.schools = schools;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; every other position is a school row.
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View headerView = LayoutInflater.from(activity).inflate(R.layout.school_list_header, parent, false);
            viewHolder = new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_school_list, parent, false);
            viewHolder = new SchoolItemViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindHeader((HeaderViewHolder) holder);
                break;
            case 1:
                bindSchoolItem((SchoolItemViewHolder) holder, position);
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty school list still shows one row.
        return schools.size() + 1;
    }

    private void bindHeader(HeaderViewHolder holder) {
        // state 3: location succeeded, show the located address
        if (locationState == 3) {
            holder.locationSuccessedLayout.setVisibility(View.VISIBLE);
            holder.labelLayout.setVisibility(View.GONE);
            holder.locationSuccessView.setText(locationText);
        } else {
            // Every state other than 3, unknown ones included, shows the label layout filled from
            // the three lookup methods below.
            holder.locationSuccessedLayout.setVisibility(View.GONE);
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.locationTypeLabelLeftView.setText(getLocationLabel(locationState));
            holder.locationTypeLabelRightView.setText(getLocationActionText(locationState));
            holder.locationTypeImage.setImageResource(getLocationIconRes(locationState));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.positioned_success_layout) LinearLayout locationSuccessedLayout;
        @BindView(R.id.label_type_layout) LinearLayout labelLayout;
        @BindView(R.id.location_success_lable) TextView locationSuccessView;
        @BindView(R.id.location_type_label_left_view) TextView locationTypeLabelLeftView;
        @BindView(R.id.location_type_lable_right_view) TextView locationTypeLabelRightView;
        @BindView(R.id.location_type_image_view) ImageView locationTypeImage;

        public HeaderViewHolder(View view) {
            super(view);
            // The fields must be bound before initLabelClick runs, because it uses labelLayout.
            ButterKnife.bind(this, view);
            initLabelClick();
        }

        /**
         * The binding class also wires this method with a debounced listener.
         */
        @OnClick(R.id.positioned_success_layout)
        public void goLocationPage() {
            teachAreaActivity.openSearchAddress();
        }

        private void initLabelClick() {
            labelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads locationState at click time, so a later setLocationState changes the
                    // behaviour without a rebind. Only states 1 and 4 open the address search, and
                    // every other state ignores the click.
                    switch (locationState) {
                        case 1:
                            teachAreaActivity.openSearchAddress();
                            return;
                        case 4:
                            teachAreaActivity.openSearchAddress();
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Unknown states give an empty string, and so does state 3 while locationText is still empty.
     */
    public String getLocationLabel(int state) {
        String label = "";

        switch (state) {
            case 1:
                label = "定位失败,请手动选择地址";
                break;
            case 2:
                label = "定位中";
                break;
            case 3:
                label = locationText;
                break;
            case 4:
                label = "定位服务未开启，请手动选择地址";
                break;
            default:
        }

        return label;
    }

    /**
     * State 3 and unknown states give an empty action text.
     */
    public String getLocationActionText(int state) {
        String text = "";
        switch (state) {
            case 1:
                text = "手动选择";
                break;
            case 2:
                text = "正在定位";
                break;
            case 4:
                text = "手动选择";
                break;
            default:
        }

        return text;
    }

    private int getLocationIconRes(int state) {
        // -1 is returned for states without an icon, such as 3; bindHeader calls this only when
        // the state is not 3.
        int iconRes = -1;

        switch (state) {
            case 1:
                iconRes = R.drawable.ic_select_city_reposition;
                break;
            case 2:
                iconRes = R.drawable.ic_select_city_being_positioned;
                break;
            case 4:
                iconRes = R.drawable.ic_search_address_reposition;
                break;
            default:
        }

        return iconRes;
    }

    /**
     * Below 1000 the integer reading is shown in metres; otherwise the float reading is divided by
     * 1000 and shown with two decimals in kilometres. For example, "850" gives "850m" and "1500"
     * gives "1.50km", and the decimal separator follows the default locale.
     */
    private String formatDistance(String distance) {
        String formatedDisStr = distance;
        int disIntValue = DisplayFormatUtils.toIntOrZero(distance);
        if (disIntValue < 1000) {
            formatedDisStr = String.format("%d", disIntValue) + "m";
        } else {
            float f_distance = DisplayFormatUtils.parseFloatSafe(distance);
            f_distance /= 1000;
            formatedDisStr = String.format("%.2f", f_distance) + "km";
        }

        return formatedDisStr;
    }

    public class SchoolItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.school_item) LinearLayout schoolItem;
        @BindView(R.id.school_name) TextView schoolName;
        @BindView(R.id.school_address) TextView schoolAddress;
        @BindView(R.id.school_address_container) LinearLayout schoolAddressContainer;
        @BindView(R.id.school_distance) TextView schoolDistance;
        @BindView(R.id.school_state) TextView joinState;
        @BindView(R.id.bottom_line) View bottomLine;
        @BindView(R.id.join_container) RelativeLayout joinContainer;

        public SchoolItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * pos is the adapter position, so the school index is pos minus one. Action 0 means a row
     * click and action 1 a join click.
     */
    interface ItemActionListener {
        void onItemAction(int pos, int action);
    }

    private void bindSchoolItem(SchoolItemViewHolder holder, int position) {
        // Minus one skips the header at position 0.
        School s = schools.get(position - 1);

        holder.schoolName.setText(s.getSchoolName());

        holder.schoolAddress.setText(s.getSchoolAddress());

        //过滤掉大于100000的信息
        int disIntValue = DisplayFormatUtils.toIntOrZero(s.getSchoolDistance());
        // A missing or empty distance, or one above 100000, hides the address container, and the
        // distance text is then left unset.
        if ((s.getSchoolDistance() == null) || TextUtils.isEmpty(s.getSchoolDistance()) || disIntValue > 100000) {
            holder.schoolAddressContainer.setVisibility(View.GONE);
        } else {
            holder.schoolAddressContainer.setVisibility(View.VISIBLE);
            String formatedDistance = formatDistance(s.getSchoolDistance());
            holder.schoolDistance.setText(formatedDistance);
        }

        // Only the last school row hides its divider, and INVISIBLE keeps its space. With 3
        // schools at positions 1 to 3, position 3 hides it.
        if (position == this.schools.size()) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        bindJoinState(holder, s);

        // action 0: item clicked, action 1: join button clicked
        holder.schoolItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if no listener was set through setOnItemClickListener before the click.
                listener.onItemAction(position, 0);
            }
        });

        holder.joinContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(position, 1);
            }
        });
    }

    private void bindJoinState(SchoolItemViewHolder holder, School school) {
        // Only "1" and "0" restyle the button, so any other value keeps whatever styling the
        // recycled holder last had.
        if (school.getJoinState().equals("1")) {
            holder.joinState.setText("取消加入");
            holder.joinState.setTextColor(activity.getResources().getColor(R.color.c2_3));
            holder.joinState.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else if (school.getJoinState().equals("0")) {
            holder.joinState.setText("加入");
            holder.joinState.setTextColor(activity.getResources().getColor(R.color.c3_1));
            holder.joinState.setBackgroundResource(R.drawable.background_rectangle_yellow);
        }
    }
}
