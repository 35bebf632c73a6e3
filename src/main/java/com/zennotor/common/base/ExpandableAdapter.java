/*
 * RecyclerView adapter base that shows either only the first item or every item, switched by an
 * expand/collapse control inside the rows. allItems keeps the full copy and visibleItems holds
 * what is shown; the shared expanded flag decides which one the rows reflect. On each bind the
 * subclass's bindItem fills the row, then bindItemExpansion sets the control's visibility, the
 * text's max lines (5 collapsed, 99 expanded), the toggle handler and the arrow icon. Subclass
 * holders extend ExpandableViewHolder, which finds the control views by fixed ids.
 */
package com.zennotor.common.base;

import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含ExpandableViewHolder的基类适配器
 */
public abstract class ExpandableAdapter<T, VH extends ExpandableAdapter.ExpandableViewHolder> extends RecyclerView.Adapter {
    private List<T> allItems = new ArrayList<>();// 所有数据
    private List<T> visibleItems = new ArrayList<>();// 显示的数据
    private boolean expanded = false;// 是否展开

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ExpandableAdapter(List<T> data) {
        // The constructor copies the list, so later changes to the caller's list are not seen, and
        // starts collapsed on at most the first item.
        allItems = new ArrayList<>(data);
        resetVisibleItems();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: every holder must be the VH that createItemViewHolder returned.
        VH vholder = (VH) holder;
        // bindItem runs first so that contentText already holds the text that getLineCount
        // measures.
        bindItem(visibleItems.get(position), vholder);
        bindItemExpansion(vholder, position);
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * 设置数据
     */
    public void setItems(List<T> data) {
        // Only the shown list is replaced. allItems keeps the constructor's data, so a later
        // expand or collapse shows that data again.
        visibleItems = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * 展开按钮显示处理
     * ①只显示一条时，如果内容大于5行或数据多于1条则显示展开按钮
     * ②显示多条时，只在最后一条显示收起按钮
     */
    private int getExpandVisibility(VH holder, int position) {
        int expandVisibility;
        // 是否展开/收起 按钮显示
        if (visibleItems.size() == 1) {// 只显示第一条
            // Example: one shown item with 7 wrapped lines shows the control; with 3 lines and one
            // item in allItems it is hidden; with 3 lines and 4 items it shows.
            expandVisibility = (getLineCount(holder) > 5
                    || allItems.size() > 1) ? View.VISIBLE : View.GONE;
        } else {// 显示全部
            // With 4 shown items, only position 3 (the last one) gets the control.
            expandVisibility = visibleItems.size() == position + 1 ? View.VISIBLE : View.GONE;
        }
        return expandVisibility;
    }

    /**
     * 获取内容行数
     */
    private int getLineCount(VH holder) {
        TextView tv = holder.contentText;
        CharSequence text = tv.getText();
        // The holder's dp width (330 by default) is converted to px. StaticLayout then counts the
        // wrapped lines regardless of the TextView's maxLines, so text clipped at 5 lines still
        // counts as longer.
        int textWidth = DisplayUtils.dp2px(tv.getContext(), holder.getWidthDp());
        StaticLayout staticLayout = new StaticLayout(text, tv.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
        int lines = staticLayout.getLineCount();
        return lines;
    }

    /**
     * 重置显示数据
     */
    private void resetVisibleItems() {
        visibleItems.clear();
        // min(1, size) gives 0 for an empty list, which leaves nothing shown and an item count of
        // 0.
        int itemCount = Math.min(1, allItems.size());
        for (int i = 0; i < itemCount; i++) {
            visibleItems.add(allItems.get(i));
        }
    }

    /**
     * Binding of expanding item
     */
    private void bindItemExpansion(VH holder, int position) {
        // 显示分隔线
        holder.splitLine.setVisibility(position == 0 ? View.VISIBLE : View.VISIBLE);
        // 展开按钮显示状态
        holder.expandLayout.setVisibility(getExpandVisibility(holder, position));
        // 展开内容
        applyMaxLines(holder);
        // 展开/收起 按钮点击
        bindToggleClick(holder);
        // 更新图标
        updateExpandIcon(holder);
    }

    /**
     * 展开内容
     */
    protected void applyMaxLines(VH holder) {
        // 99 works as a practical no-limit when expanded.
        int maxLines = expanded ? 99 : 5;
        holder.contentText.setMaxLines(maxLines);
    }

    /**
     * 展开/收起 按钮点击
     */
    private void bindToggleClick(VH holder) {
        // The listener is set again on every bind. notifyDataSetChanged only requests a layout, so
        // the rebinding happens after expanded flips, and rows show the new state.
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapseToFirst();
                } else {
                    expandAll();
                }
                expanded = !expanded;
            }
        });
    }

    private void updateExpandIcon(VH holder) {
        if (expanded) {
            holder.expandIcon.setImageResource(R.drawable.ic_gray_up_arrow);
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_gray_down_arrow);
        }

    }

    private void expandAll() {
        setItems(allItems);
    }

    /**
     * 收起显示第一行
     */
    private void collapseToFirst() {
        // visibleItems is cleared and refilled in place, then setItems copies it into a fresh
        // list.
        resetVisibleItems();
        setItems(visibleItems);
    }

    /**
     * Create view holder of implementation
     * implementation should use {@link ExpandableViewHolder}
     * as super class of view holder
     */
    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Bind data to view holder.
     * @param item 数据
     * @param holder ViewHolder
     */
    protected abstract void bindItem(T item, VH holder);

    /**
     * 展开的ViewHolder
     */
    public abstract static class ExpandableViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are package-private so the adapter can read them directly.
         */
        LinearLayout expandLayout;
        ImageView expandIcon;// 展开图标
        TextView contentText;// 内容
        View splitLine;// 分隔线

        /**
         * The width used to measure content lines in getLineCount.
         */
        private int widthDp;// 显示内容的宽度，dp为单位

        public ExpandableViewHolder(View itemView, int contentTextId) {
            // Defaults the measuring width to 330 dp.
            this(itemView, contentTextId, 330);
        }

        public ExpandableViewHolder(View itemView, int contentTextId, int widthDp) {
            super(itemView);
            expandIcon = (ImageView) itemView.findViewById(R.id.expandable_icon);
            expandLayout = (LinearLayout) itemView.findViewById(R.id.expandable_layout);
            splitLine = itemView.findViewById(R.id.split_line);

            // The subclass supplies the content TextView id. That view gets measured and has its
            // max lines set.
            contentText = (TextView) itemView.findViewById(contentTextId);
            this.widthDp = widthDp;

            if (expandIcon == null) {
                new Exception("item must include expandable_icon_layout");
            }
        }

        public int getWidthDp() {
            return widthDp;
        }
    }
}
