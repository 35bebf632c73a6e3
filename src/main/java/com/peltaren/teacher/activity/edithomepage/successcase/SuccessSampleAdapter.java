/*
 * RecyclerView adapter for a list of success samples. It wraps each sample in a SampleItem that
 * carries a pinned flag and drives the swipe-to-pin and delete flows. Binding fills in the title
 * and content, applies the read-only or editable layout according to mode, and restores each row's
 * pinned state. The helper listener classes in this package read and change items, pinnedPosition
 * and deleteListener directly, so these fields form state shared with them. A delete starts from a
 * row's delete button or a long press and ends in a ConfirmDialog whose confirm action removes the
 * item and notifies deleteListener.
 */
package com.peltaren.teacher.activity.edithomepage.successcase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.SwipeableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页编辑成功案例Adapter
 */
public class SuccessSampleAdapter extends RecyclerView.Adapter {

    public static interface OnSampleDeletedListener {
        void onSampleDeleted(String id, boolean isEmpty);
    }

    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Pairs a sample with its pinned flag; the flag lives in the item rather than the view, so a
     * recycled holder can be restored correctly on bind.
     */
    class SampleItem {
        public SuccessSample sample;
        public boolean pinned;

        public SampleItem(SuccessSample sample, boolean pinned) {
            this.sample = sample;
            this.pinned = pinned;
        }
    }

    private Context context;
    /**
     * Called by both confirm-delete listeners after they remove an item, without a null check, so
     * it must be set before any delete is confirmed.
     */
    OnSampleDeletedListener deleteListener;
    private OnItemClickListener itemClickListener;
    /**
     * Changed by replaceItems and also directly by the confirm and unpin listeners.
     */
    List<SampleItem> items = new ArrayList<>();
    /**
     * -1 means no row is pinned; otherwise it is the index in items of the row last pinned through
     * onPinned.
     */
    int pinnedPosition = -1;

    // 101：查看模式，其他：编辑模式
    private int mode;

    /**
     * 成功案例列表
     * @param context
     * @param samples
     * @param mode          模式
     */
    public SuccessSampleAdapter(Context context, List<SuccessSample> samples, int mode) {
        this.context = context;
        this.mode = mode;
        // Every sample starts unpinned. No notify is needed here because the adapter is not yet
        // attached to a list.
        replaceItems(samples);
    }

    /**
     * 设置删除回调
     * @param listener
     */
    public void setDeleteListener(OnSampleDeletedListener listener) {
        deleteListener = listener;
    }

    /**
     * 设置点击回调
     * @param listener
     */
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only the elements are kept, each wrapped in a new unpinned item; the samples list itself is
     * not stored.
     */
    private void replaceItems(List<SuccessSample> samples) {
        items.clear();
        for ( SuccessSample s : samples ) {
            items.add(new SampleItem(s, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_success_sample, parent, false);
        return new SuccessSampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder position, final int p) {
        final SuccessSampleViewHolder holder = (SuccessSampleViewHolder) position;

        holder.successItemTitle.setText(items.get(p).sample.getTitle());
        holder.successItemContent.setText(items.get(p).sample.getContent());
        holder.mainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( itemClickListener != null ) {
                    itemClickListener.onItemClick(p);
                }
            }
        });
        // mode is fixed at construction, so every holder in one adapter gets the same layout.
        if ( mode == 101 ) {
            applyReadOnlyLayout(holder);
        } else {
            applyEditableLayout(holder);
        }
        // The pinned state is set in both branches because a recycled holder may still show the
        // state of the row it last displayed.
        if (items.get(p).pinned) {
            holder.successItem.setPinned(true);
        } else {
            holder.successItem.setPinned(false, false);
        }

        holder.successItem.setOnPinnedListener(new SwipeableLayout.OnPinnedListener() {
            @Override
            public void onPinned() {
                // Example: row 2 is pinned and the user swipes row 5 open. Item 2 is unflagged and
                // redrawn closed, item 5 is flagged, and pinnedPosition becomes 5. Swiping row 5
                // again skips this block.
                if ( p != pinnedPosition && pinnedPosition != -1) {
                    items.get(pinnedPosition).pinned = false;
                    notifyItemChanged(pinnedPosition);
                }
                items.get(p).pinned = true;
                pinnedPosition = p;
                Log.d("SwipeableLayout", "pinnedPosition" + pinnedPosition);
            }

            @Override
            public void onUnpinned() {
                // This bound check skips a stale index: for example, p of 3 after the list has
                // shrunk to 3 items.
                if (p < items.size()) {
                    items.get(p).pinned = false;
                }
            }
        });

        holder.deleteBtn.setOnClickListener(DeleteClickListener.create(this, p));

        // The long press opens a different dialog from the delete button's; see
        // showLongPressDeleteDialog.
        holder.mainItem.setOnLongClickListener(DeleteLongClickListener.create(this, p));
    }

    /**
     * In this dialog cancel closes the pinned row and clears pinnedPosition, while confirm deletes
     * the row and clears pinnedPosition.
     */
    void showDeleteDialog(int position) {
        ConfirmDialog.OnFirstButtonClickListener cancel = UnpinClickListener.create(this); // 取消：unpin
        ConfirmDialog.OnSecondButtonClickListener confirm = ConfirmDeleteListener.create(this, position); // 确定：删除
        ConfirmDialog.create(context, "是否删除成功案例?", "取消", "确认", cancel, confirm);
    }

    /**
     * Dialog for a long press; cancelling changes nothing, and confirming keeps pinnedPosition on
     * its row.
     */
    void showLongPressDeleteDialog(int position) {
        ConfirmDialog.OnFirstButtonClickListener cancel = NoOpClickListener.getInstance(); // 取消：无操作
        ConfirmDialog.OnSecondButtonClickListener confirm = ConfirmDeleteKeepPinListener.create(this, position); // 确定：删除
        ConfirmDialog.create(context, "是否删除成功案例?", "取消", "确认", cancel, confirm);
    }

    /**
     * Edit mode enables swiping, shows the edit button, limits the content to 3 lines and hides
     * the title's left icon.
     */
    private void applyEditableLayout(SuccessSampleViewHolder holder) {
        holder.successItem.setEnableScroll(true);
        holder.editBtn.setVisibility(View.VISIBLE);
        holder.successItemContent.setMaxLines(3);

        holder.titleLeftIcon.setVisibility(View.GONE);
    }

    /**
     * View mode (mode 101) turns swiping off, so no row can be pinned; it leaves the content's
     * line limit as the layout sets it.
     */
    private void applyReadOnlyLayout(SuccessSampleViewHolder holder) {
        holder.successItem.setEnableScroll(false);
        holder.editBtn.setVisibility(View.GONE);

        holder.titleLeftIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife.bind fills these package-private fields through the generated binding class.
     */
    static class SuccessSampleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.success_item)
        SwipeableLayout successItem;

        @BindView(R.id.success_item_title)
        TextView successItemTitle;

        @BindView(R.id.success_item_content)
        TextView successItemContent;

        @BindView(R.id.delete_text)
        TextView deleteBtn;

        @BindView(R.id.main_item)
        LinearLayout mainItem;

        @BindView(R.id.edit_btn)
        ImageView editBtn;

        @BindView(R.id.title_left_icon)
        ImageView titleLeftIcon;

        public SuccessSampleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The pin is reset because the old indices no longer point to the same samples; the whole list
     * is then redrawn.
     */
    public void setSamples(List<com.zennotor.common.model.teacherpagemodel.SuccessSample> samples) {
        replaceItems(samples);
        pinnedPosition = -1;
        notifyDataSetChanged();
    }
}
