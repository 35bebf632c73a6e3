/*
 * Shows TeachHonor entries as swipeable rows, each with a title, optional content and an optional
 * thumbnail. It keeps at most one row swiped open and deletes rows through confirm dialogs. The
 * adapter owns items and selectedPosition, and this package's listener classes read and change
 * both directly. Swipe callbacks update them here; the delete text and long press open dialogs
 * whose actions remove a row and report its id to deleteListener. updateItems swaps in a whole new
 * list and forgets the open row.
 */
package com.peltaren.teacher.activity.edithomepage.honor;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.previewpicture.PreviewPictureActivity;
import com.peltaren.teacher.widget.SwipeableLayout;

import java.util.ArrayList;
import java.util.List;

public class HonorAdapter extends RecyclerView.Adapter {

    /**
     * Receives the removed honor's id and justOne, which is true when that honor was the only item
     * before removal.
     */
    public interface OnHonorDeleteListener {
        void onHonorDeleted(String teachHonorId, boolean justOne);
    }

    /**
     * index is the adapter position captured when the row was last bound.
     */
    public interface OnHonorClickListener {
        void onHonorClick(int index);
    }

    public class HonorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete_text)
        TextView deleteText;
        @BindView(R.id.honor_item_title)
        TextView honorItemTitle;
        @BindView(R.id.honor_item_content)
        TextView honorItemContent;
        @BindView(R.id.honor_picture)
        ImageView honorPicture;
        @BindView(R.id.main_item)
        LinearLayout mainItem;
        @BindView(R.id.honor_item)
        SwipeableLayout honorItem;
        @BindView(R.id.edit_btn)
        ImageView editBtn;
        @BindView(R.id.title_left_icon)
        ImageView titleLeftIcon;

        public HonorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Pairs an honor with whether its row is swiped open. The flag lives here rather than in the
     * view so that onBindViewHolder can restore the state on recycled holders.
     */
    class HonorItem {
        public TeachHonor honor;
        public boolean pinned;

        public HonorItem(TeachHonor honor, boolean pinned) {
            this.honor = honor;
            this.pinned = pinned;
        }
    }

    /**
     * Package-visible so the dialog listeners can remove entries and clear pinned flags. An index
     * in this list equals the adapter position.
     */
    List<HonorItem> items = new ArrayList<>();

    private Context context;
    private int mode;
    /**
     * Package-visible for the delete listeners, which call it without a null check, so it must be
     * set before any delete is confirmed.
     */
    OnHonorDeleteListener deleteListener;
    private OnHonorClickListener listener;

    public HonorAdapter(Context context, List<TeachHonor> honors, int mode) {
        this.mode = mode;
        this.context = context;
        replaceItems(honors);
    }

    public void setOnHonorDeleteListener(OnHonorDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnHonorClickListener(OnHonorClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null honors list yields an empty adapter. Every new item starts closed (pinned false).
     */
    private void replaceItems(List<TeachHonor> honors) {
        items.clear();
        if (honors != null) {
            for (TeachHonor honor : honors) {
                items.add(new HonorItem(honor, false));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // There is only one row type, so viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_honor, parent, false);
        RecyclerView.ViewHolder holder = new HonorViewHolder(view);

        return holder;
    }

    // Position of the currently swiped-open item, -1 if none
    int selectedPosition = -1;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, final int position) {
        HonorViewHolder holder = (HonorViewHolder) holder_;

        final HonorItem item = items.get(position);

        // Mode 101 takes the applyLastHonorMode path, which turns off swiping and hides the edit
        // button. Any other mode value enables swiping and shows the edit button.
        if (mode == 101) {
            applyLastHonorMode(holder);
        } else {
            applyNormalMode(position, holder);
        }

        // The click, delete and long-press listeners all capture this bind's position. They only
        // match the current list again after a rebind, which is why the delete actions refresh the
        // whole data set.
        holder.mainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHonorClick(position);
                }
            }
        });

        holder.honorItemTitle.setText(item.honor.getHonorTitle());

        holder.deleteText.setOnClickListener(DeleteClickListener.create(this, position));

        holder.mainItem.setOnLongClickListener(LongClickListener.create(this, position));

        // Restores the open or closed state from the item, because this holder may have been
        // showing another row before.
        if (items.get(position).pinned) {
            holder.honorItem.setPinned(true);
        } else {
            holder.honorItem.setPinned(false, false);
        }

        holder.honorItem.setOnPinnedListener(new SwipeableLayout.OnPinnedListener() {
            @Override
            public void onPinned() {
                // Keeps only one row open by closing the old one first. Example: if row 2 is open
                // and the user swipes row 5, items[2].pinned becomes false, row 2 is rebound
                // closed, and selectedPosition becomes 5.
                if (position != selectedPosition) {
                    if (selectedPosition != -1) {
                        items.get(selectedPosition).pinned = false;
                        notifyItemChanged(selectedPosition);
                    }
                }
                items.get(position).pinned = true;
                selectedPosition = position;
            }

            @Override
            public void onUnpinned() {
                // After removals the captured position can lie past the end of items, so the flag
                // is cleared only while it is still in range. selectedPosition is left as it is
                // here.
                if (position < items.size()) {
                    items.get(position).pinned = false;
                }
            }
        });

        if (TextUtils.isEmpty(item.honor.getHonorContent())) {
            holder.honorItemContent.setVisibility(View.GONE);
        } else {
            holder.honorItemContent.setVisibility(View.VISIBLE);
            holder.honorItemContent.setText(item.honor.getHonorContent());
        }

        if (!TextUtils.isEmpty(item.honor.getHonorImgUrl())) {
            holder.honorPicture.setVisibility(View.VISIBLE);
            holder.honorPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(item.honor.getHonorImgUrl());
                    // The cast requires the adapter to have been built with an Activity as its
                    // context.
                    PreviewPictureActivity.start((Activity) context, list, 0);
                }
            });
            // Loads a resized variant of the image URL built by ImageLoader, not the full picture;
            // the preview above still opens the original URL.
            Glide.with(context)
                    .load(ImageLoader.buildOssResizeUrl(context, item.honor.getHonorImgUrl(), 80, 57))
                    .crossFade().into(holder.honorPicture);
        } else {
            // Clearing the image matters on recycled holders; otherwise a row without a picture
            // could keep the previous row's thumbnail.
            holder.honorPicture.setImageResource(0);
            holder.honorPicture.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog for the delete text. Cancel closes the open row through ClearPinListener, and confirm
     * removes the row and resets selectedPosition to -1.
     */
    void showDeleteDialog(final int position) {
        ConfirmDialog.create(context, "是否删除该所获荣誉?",
                "取消", "确认",
                ClearPinListener.create(this),
                ConfirmDeleteResetListener.create(this, position)
        );
    }

    /**
     * Long-press dialog. Cancel changes nothing, and confirm removes the row while keeping
     * selectedPosition pointed at the same open row when that row survives.
     */
    void showLongPressDeleteDialog(final int position) {
        ConfirmDialog.create(context, "是否删除该所获荣誉?", "取消", "确认", EmptyClickListener.getInstance(), ConfirmDeleteListener.create(this, position));
    }

    private void applyNormalMode(final int position, final HonorViewHolder holder) {
        holder.honorItem.setEnableScroll(true);
        holder.editBtn.setVisibility(View.VISIBLE);
        holder.honorItemContent.setMaxLines(3);
        holder.titleLeftIcon.setVisibility(View.GONE);
    }

    private void applyLastHonorMode(HonorViewHolder holder) {
        holder.honorItem.setEnableScroll(false);
        holder.editBtn.setVisibility(View.GONE);
        holder.titleLeftIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * selectedPosition is reset because the old index need not refer to the same honor in the new
     * list.
     */
    public void updateItems(List<TeachHonor> honors) {
        replaceItems(honors);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

}
