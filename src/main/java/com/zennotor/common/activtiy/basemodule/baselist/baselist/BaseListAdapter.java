/*
 * Base RecyclerView adapter that holds the list items and a map of extra results. Subclasses
 * render from these and never touch request parsing.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecycleView Adapter
 * 以直接给出<b>列表内容</b>和<b>额外请求结果</b>
 * 不需要关注接口请求结果和解析
 *
 */

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    private Map<String, Object> extras = new HashMap<>();
    protected List<T> items = new ArrayList<>();

    public final List<T> getItems() {
        return items;
    }

    /**
     * Copies into the existing list, so a reference returned earlier by getItems still reflects
     * the new content. A null argument leaves the current items unchanged.
     */
    public final void setItems(List<T> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public final Map<String, Object> getExtras() {
        return extras;
    }

    public final void setExtras(Map<String, Object> extras) {
        if (extras != null) {
            this.extras.clear();
            this.extras.putAll(extras);
        }
    }

    /**
     * Looks up by the class's fully qualified name, so extras must be stored under that key.
     */
    public final Object getExtra(Class type) {
        return extras.get(type.getName());
    }
}
