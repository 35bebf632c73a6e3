/*
 * Backs the order RecyclerView: each OrderDetailInfo becomes a content row, and one footer row
 * after the data shows the load-more state. getItemCount adds footerCount to the data size,
 * getItemViewType marks the last position as the footer, and onBindViewHolder dispatches to
 * bindItem or bindFooter. The fragment changes state through setData, addData, setLoadState and
 * refreshFooter. setLoadState only stores the code, so refreshFooter or another notify is needed
 * before the footer shows it. Row clicks go to the OnOrderClickListener given to the constructor.
 */
package com.peltaren.teacher.activity.order.orderlist.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.order.OrderDetailInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单列表适配器，列表末尾带一个加载更多的底部项。
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_CONTENT = 1;
    private static final int ITEM_TYPE_BOTTOM = 2;
    private static final int FOOTER_COUNT = 1;

    private Context context;
    OnOrderClickListener listener;
    private List<OrderDetailInfo> data;
    /**
     * Starts at FOOTER_COUNT and nothing in this class changes it, so there is exactly one footer
     * row.
     */
    private int footerCount = FOOTER_COUNT;
    // 底部项状态：0 加载中，1 没有更多，-1 隐藏，2 网络错误
    private int loadState = -1;

    public OrderListAdapter(Context context, List<OrderDetailInfo> data, OnOrderClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /**
     * Stores the code without notifying; the footer shows it only once it is rebound, for example
     * through refreshFooter.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ContentViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_order_list, parent, false));

        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_white_load_more_with_padding, parent, false));

        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    private boolean isFooterPosition(int position) {
        // Example: with 5 orders and one footer, position 5 (5 + 1 - 1) is the footer; with an
        // empty list, position 0 is.
        return footerCount != 0 && position == getDataCount() + footerCount - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no orders the only row is the footer, and it is left unbound, so its text and
        // visibility stay as inflated or as last bound.
        if (data.isEmpty()) {
            return;
        }

        switch (getItemViewType(position)) {
            case ITEM_TYPE_CONTENT:
                bindItem((ContentViewHolder) holder, position);
                break;
            case ITEM_TYPE_BOTTOM:
                bindFooter((BottomViewHolder) holder);
                break;
        }
    }

    private void bindItem(ContentViewHolder holder, int position) {
        // The footer sits after the data, so content positions equal data indices and need no
        // offset.
        OrderDetailInfo info = data.get(position);

        bindInfo(holder, info);
        bindStatus(holder, info);
        bindClick(holder, info);
    }

    private void bindInfo(ContentViewHolder holder, OrderDetailInfo info) {
        ImageLoader.load(context, info.getStudent().getIconUrl(), holder.faviconView);

        holder.createTimeView.setText(DateUtils.formatTime(info.getOrderTime()));
        holder.gradeSubjectView.setText(info.getTeachSubjectName());
        holder.nameView.setText(info.getStudent().getNameOrNumber());

        switch (info.getStudent().getGender()) {
            case MALE:
                holder.genderIv.setVisibility(View.VISIBLE);
                holder.genderIv.setBackgroundResource(R.drawable.ic_male);
                break;
            case FEMALE:
                holder.genderIv.setVisibility(View.VISIBLE);
                holder.genderIv.setBackgroundResource(R.drawable.ic_female);
                break;
            default:
                holder.genderIv.setVisibility(View.GONE);
                break;
        }

        // Divides the total by duration / 60, then by 100. Example: total 30000 and duration 90
        // give 30000 / 1.5 / 100 = 200.00.
        String unitPriceText = new DecimalFormat("0.00").format(info.getCourseTotalPrice()
                / (info.getCourseDuration() / 60.0F) / 100.0F);
        holder.unitPriceView.setText(unitPriceText);
        // Integer division truncates, so a duration of 90 shows "1", while the unit price above
        // divides by 1.5.
        holder.courseTimesTv.setText((info.getCourseDuration() / 60) + "");
        holder.totalPriceView.setText(new DecimalFormat("0.00").format(
                info.getCourseTotalPrice() / 100.0F));
    }

    private void bindStatus(ContentViewHolder holder, OrderDetailInfo info) {

        // The description is appended only when TextUtils.isEmpty is false, so a null or empty one
        // leaves just the state name.
        String statusText = info.getOrderStatus().stateName;

        if (!TextUtils.isEmpty(info.getOrderStatusDesc())) {
            statusText += " " + info.getOrderStatusDesc();
        }

        holder.statusView.setText(statusText);

        // The color is set in both branches because holders are recycled; setting it only for
        // active orders would leave a stale color on reused rows.
        if (info.getOrderStatus().isActive()) {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.c1_1));
        } else {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.c2_3));
        }
    }

    private void bindClick(ContentViewHolder holder, OrderDetailInfo info) {
        // The lambda captures this row's info, so rebinding a recycled holder replaces the
        // listener with one for the new order.
        holder.itemContainer.setOnClickListener(v -> listener.onOrderClick(info));
    }

    private void bindFooter(BottomViewHolder holder) {
        // Codes other than these four leave the footer as it was last bound; -1 hides only the
        // container and leaves the progress bar and text as they were.
        if (loadState == 0) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.textView.setText("正在加载更多...");

        } else if (loadState == 1) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.textView.setText("没有更多内容了");

        } else if (loadState == -1) {
            holder.container.setVisibility(View.GONE);

        } else if (loadState == 2) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.textView.setText(context.getString(R.string.network_error));
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the data size, because of the footer.
        return getDataCount() + footerCount;
    }

    public int getDataCount() {
        return data.size();
    }

    /**
     * addAll appends at the end, while the notification inserts at oldPosition, so callers pass
     * the data size from before the call; data must be a modifiable list.
     */
    public void addData(int oldPosition, List<OrderDetailInfo> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(oldPosition, newData.size());
    }

    public void setData(List<OrderDetailInfo> data) {
        // Clears the list held until now before switching to the given one, so any outside
        // reference to the old list sees it emptied.
        this.data.clear();
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The footer is always the last item, so this rebinds it with the current loadState.
     */
    public void refreshFooter() {
        notifyItemChanged(getItemCount() - 1);
    }

    interface OnOrderClickListener {
        void onOrderClick(OrderDetailInfo info);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.create_time_view)
        TextView createTimeView;
        @BindView(R.id.status_view)
        TextView statusView;
        @BindView(R.id.favicon_view)
        RoundCornerImageView faviconView;
        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;
        @BindView(R.id.unit_price_view)
        TextView unitPriceView;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.gender_iv)
        ImageView genderIv;
        @BindView(R.id.course_times_view)
        TextView courseTimesTv;
        @BindView(R.id.total_price_view)
        TextView totalPriceView;
        @BindView(R.id.item_container)
        LinearLayout itemContainer;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are found with findViewById rather than ButterKnife, so bottom_item,
         * bottom_progress_bar and bottom_text must exist in the footer layout.
         */
        LinearLayout container;
        ProgressBar progressBar;
        TextView textView;

        public BottomViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.bottom_item);
            progressBar = (ProgressBar) itemView.findViewById(R.id.bottom_progress_bar);
            textView = (TextView) itemView.findViewById(R.id.bottom_text);
        }
    }
}
