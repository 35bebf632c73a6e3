/*
 * Flattens sectioned data into one RecyclerView position list. Each section becomes a header
 * entry, one entry per child and a footer entry, each stored as a {section, position} pair, with
 * -1 marking headers and -2 marking footers. Subclasses supply the section and child counts plus
 * the hooks that create and bind holders. Every adapter position is looked up in the flattened
 * list to choose its view type and bind call, and positions past the list belong to the
 * footerCount extra views. The list is built on attach and again in rebuildAndNotify, so the
 * counts must be available by attach time and every data change must go through rebuildAndNotify.
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zennotor.common.utils.cache2.TransformCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个支持分组header和footer的RecyclerView适配器
 *
 */
public abstract class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 每个section占位数量
     */
    private static final int HEADER_FOOTER_COUNT = 2;

    /**
     * 尾巴ViewHolder数量
     */
    private int footerCount = 1;


    /**
     * 每项布局类型与之相对应的位置
     * 第1个为section位置，第2个为section内位置
     * -1表示Header、-2表示Footer、非负值表示是child
     */
    private ArrayList<int[]> itemPositions = new ArrayList<>();

    /**
     * section数量
     */
    private int sectionCount = 0;

    /**
     * 复写接口方法
     *
     * @param recyclerView
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Building on attach lets the first layout see the flattened positions; before attach
        // itemPositions is empty and getItemCount counts only the extra view.
        rebuildItems();
    }

    /**
     * 重建项目列表
     */
    private void rebuildItems() {
        // Clearing first means buildItemsFrom(0) starts from an empty list, so no entries from the
        // old data survive.
        itemPositions.clear();
        sectionCount = getSectionCount();
        buildItemsFrom(0);
    }

    /**
     * Appends entries for every section from sectionIndex onward. For a nonzero index it first
     * removes the tail beginning at the previous section's computed start, then rebuilds from that
     * section.
     */
    private void buildItemsFrom(int sectionIndex) {
        int newSectionCount = getSectionCount();
        if (sectionIndex != 0) {
            int startSection = Math.max(sectionIndex - 1, 0);
            int sectionStart = getSectionStart(startSection);
            List<int[]> removed = itemPositions.subList(sectionStart, getDataSize());
            removed.clear();
            sectionIndex = startSection;
        }
        // Example: sections with 2 and 0 children give {0,-1},{0,0},{0,1},{0,-2},{1,-1},{1,-2},
        // six entries, and getItemCount then returns 7.
        for (int sc = sectionIndex; sc < newSectionCount; sc++) {
            itemPositions.add(new int[]{sc, -1});
            int childCount = getChildCount(sc);
            for (int i = 0; i < childCount; i++) {
                itemPositions.add(new int[]{sc, i});
            }
            itemPositions.add(new int[]{sc, -2});
        }

        // Logs the flattened entry count after every build.
        TransformCache.lookup("TypeHelper").get().log("END:initTypeHelper:" + itemPositions.size());
    }

    private int getSectionStart(int sectionIndex) {
        int lastPosition = getDataSize();
        int childCount = getChildCount(sectionIndex);
        // Counts back from the end of the list: with 10 entries and 3 children in the given
        // section the result is 10-3-2=5, clamped at 0. This matches the section's real start only
        // when that section is the last one in the list.
        int updatedHeaderSectionStart = lastPosition - childCount - HEADER_FOOTER_COUNT;
        return Math.max(updatedHeaderSectionStart, 0);
    }

    protected int getDataSize() {
        return itemPositions.size();
    }

    /**
     * 布局类型：-1 Header、-2 Footer、-4 额外视图、其他为Item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type, including the -3 that getItemViewType returns for children, goes to
        // createItemHolder.
        return viewType == -1 ? createHeaderHolder(parent, viewType) :
               viewType == -2 ? createFooterHolder(parent, viewType) :
               viewType == -4 ? createExtraHolder(parent, viewType) : createItemHolder(parent, viewType);
    }

    protected abstract RecyclerView.ViewHolder createExtraHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the flattened size are extra views and are bound without a section
        // index.
        if (position >= itemPositions.size()) {
            bindExtraHolder(holder);
        } else {
            int sectionIndex = itemPositions.get(position)[0];
            // relativePosition is the child index only for child entries; headers and footers hold
            // -1 or -2 in that slot.
            int relativePosition = itemPositions.get(position)[1];

            if (isHeaderPosition(position)) {
                bindHeaderHolder(holder, sectionIndex);
            } else if (isFooterPosition(position)) {
                bindFooterHolder(holder, sectionIndex);
            } else {
                bindItemHolder(holder, sectionIndex, relativePosition);
            }
        }
    }

    /**
     * 根据不同的{@code position}实现不同的布局
     *
     * @param position
     * @return -4额外视图、-1 Header、-2 Footer、-3 Item
     */
    @Override
    public int getItemViewType(int position) {
        int itemType;
        // The bounds check must come first, because isHeaderPosition and isFooterPosition index
        // directly into itemPositions.
        if (position >= itemPositions.size()) {
            itemType = -4;
        } else if (isHeaderPosition(position)) {
            itemType = -1;
        } else if (isFooterPosition(position)) {
            itemType = -2;
        } else {
            itemType = -3;
        }
        return itemType;
    }

    /**
     * 是否是Header位置
     *
     * @param position
     * @return
     */
    private boolean isHeaderPosition(int position) {
        return itemPositions.get(position)[1] == -1;
    }

    /**
     * 是否是Footer位置
     *
     * @param position
     * @return
     */
    private boolean isFooterPosition(int position) {
        return itemPositions.get(position)[1] == -2;
    }

    /**
     * 返回长度
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // With footerCount at 1, one extra view always follows the sections, even when there are
        // no sections.
        return itemPositions.size() + footerCount;
    }

    /**
     * 重建Item并通知数据变化
     */
    protected void rebuildAndNotify() {
        rebuildItems();
        // Rebuilding alone would leave RecyclerView with the old positions; notifyDataSetChanged
        // makes it query counts and types again.
        notifyDataSetChanged();
    }

    /**
     * @return section数量
     */
    protected abstract int getSectionCount();

    /**
     * 根据位置{@code sectionIndex}获取该section中具体item数量
     *
     * @param sectionIndex
     * @return
     */
    protected abstract int getChildCount(int sectionIndex);

    /**
     * 对额外视图进行绑定
     *
     * @param holder ViewHolder
     */
    protected abstract void bindExtraHolder(RecyclerView.ViewHolder holder);

    /**
     * 对Header进行数据绑定
     *
     * @param holder  ViewHolder
     * @param sectionIndex 组对应id位置
     */
    protected abstract void bindHeaderHolder(RecyclerView.ViewHolder holder, int sectionIndex);

    /**
     * 对item进行view绑定
     *
     * @param holder           ViewHolder
     * @param sectionIndex     id位置
     * @param relativePosition 相对位置
     */
    protected abstract void bindItemHolder(RecyclerView.ViewHolder holder, int sectionIndex, int relativePosition);

    /**
     * 对footer进行绑定
     *
     * @param holder
     * @param sectionIndex
     */
    protected abstract void bindFooterHolder(RecyclerView.ViewHolder holder, int sectionIndex);


    /**
     * 创建Head的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return ViewHolder
     */
    protected abstract RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int viewType);

    /**
     * 创建Item的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return ViewHolder
     */
    protected abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType);


}
