/*
 * Shows a set of evaluation labels as tappable tags in a three-column vertical staggered grid, and
 * lets the user select up to a configurable number of them. setLabels installs the layout manager
 * and an adapter. Each tag's click handler updates the view-level selectedLabels list, reports the
 * outcome to the optional listener, and then rebinds every tag so its colours match the selection.
 * The selection belongs to this view, not to the adapter, so a later setLabels call keeps it.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.model.evaluate.EvaluateLabel;

import java.util.ArrayList;

public class SelectableEvaluateView extends FrameLayout {

    private Context context;
    private View view;
    private BaseRecycleView checkableEvaluateTagsView;
    private OnTagsCheckedChangeListener onTagsCheckedChangeListener;
    /**
     * Upper bound on the selection size. It is checked only when a tag is added, so lowering it
     * later does not trim labels that are already selected.
     */
    private int maxCheckableTags = 5;
    /**
     * When true, a tap on an unselected tag at the cap evicts the oldest selection to make room.
     * When false, the tap is refused and onCheckedNoChange fires.
     */
    private boolean autoCancelExcessTags = false;
    /**
     * Kept oldest-first, because new labels are appended and eviction removes index 0. Membership
     * tests rely on EvaluateLabel equality through contains and remove.
     */
    private ArrayList<EvaluateLabel> selectedLabels = new ArrayList<>();

    public SelectableEvaluateView(Context context) {
        super(context);
        initView(context);
    }

    public SelectableEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnTagsCheckedChangeListener(OnTagsCheckedChangeListener onTagsCheckedChangeListener) {
        this.onTagsCheckedChangeListener = onTagsCheckedChangeListener;
    }

    public void setMaxCheckableTags(int maxCheckableTags) {
        this.maxCheckableTags = maxCheckableTags;
    }

    public void setAutoCancelExcessTags(boolean autoCancelExcessTags) {
        this.autoCancelExcessTags = autoCancelExcessTags;
    }

    /**
     * Call this only after setLabels has installed an adapter, since it goes through getAdapter()
     * directly.
     */
    public final void notifyDataSetChanged(){
        checkableEvaluateTagsView.getAdapter().notifyDataSetChanged();
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot set to true, inflate returns this FrameLayout itself, so view and this
        // refer to the same object.
        view = LayoutInflater.from(context).inflate(R.layout.container_selectable_evaluate_tags, this, true);
        checkableEvaluateTagsView = (BaseRecycleView) view.findViewById(R.id.selectable_evaluate_tags_view);
    }

    public void setLabels(ArrayList<EvaluateLabel> labels) {
        // Each call builds a fresh layout manager and adapter around the given list, but
        // selectedLabels is not cleared.
        checkableEvaluateTagsView.setFocusable(false);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        checkableEvaluateTagsView.setLayoutManager(layoutManager);
        checkableEvaluateTagsView.setAdapter(new EvaluateTagsAdapter(labels));
    }

    /**
     * Returns the live list that taps keep changing, not a snapshot.
     */
    public ArrayList<EvaluateLabel> getSelectedLabels() {
        return selectedLabels;
    }

    /**
     * Both listener helpers skip the callback when no listener is set, so selection still works
     * without one.
     */
    private void onTagsCheckedChanged(EvaluateLabel changedLabel, ArrayList<EvaluateLabel> currentCheckedLabels) {
        if (onTagsCheckedChangeListener != null)
            onTagsCheckedChangeListener.onCheckedChanged(changedLabel, currentCheckedLabels);
    }

    private void onTagsCheckedNoChange(ArrayList<EvaluateLabel> currentCheckedLabels) {
        if (onTagsCheckedChangeListener != null)
            onTagsCheckedChangeListener.onCheckedNoChange(currentCheckedLabels);
    }

    private class EvaluateTagsAdapter extends RecyclerView.Adapter {
        private ArrayList<EvaluateLabel> evaluateLabels;

        public EvaluateTagsAdapter(ArrayList<EvaluateLabel> evaluateLabels) {
            this.evaluateLabels = evaluateLabels;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_tag, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.tagView.setText(evaluateLabels.get(position).getName());
            // Selected tags get the c1_2 colour and the selected background; all others get c2_2
            // and the unselected background.
            if (selectedLabels.contains(evaluateLabels.get(position))) {
                viewHolder.tagView.setTextColor(getResources().getColor(R.color.c1_2));
                viewHolder.tagView.setBackgroundResource(R.drawable.bg_evaluate_selected);
            } else {
                viewHolder.tagView.setTextColor(getResources().getColor(R.color.c2_2));
                viewHolder.tagView.setBackgroundResource(R.drawable.bg_evaluate_unselected);
            }
            viewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with a cap of 5 and [A,B,C,D,E] selected, tapping F: with
                    // auto-cancel the list becomes [B,C,D,E,F] and onCheckedChanged(F) fires;
                    // without it the list is unchanged and onCheckedNoChange fires. Tapping C
                    // instead removes C in either mode.
                    EvaluateLabel checkedLabel = evaluateLabels.get(position);
                    if (selectedLabels.contains(checkedLabel)) {
                        selectedLabels.remove(checkedLabel);
                        onTagsCheckedChanged(checkedLabel, selectedLabels);
                    } else if (selectedLabels.size() < maxCheckableTags) {
                        selectedLabels.add(checkedLabel);
                        onTagsCheckedChanged(checkedLabel, selectedLabels);
                    } else if (autoCancelExcessTags) {
                        selectedLabels.remove(0);
                        selectedLabels.add(checkedLabel);
                        onTagsCheckedChanged(checkedLabel, selectedLabels);
                    } else
                        onTagsCheckedNoChange(selectedLabels);
                    // A full rebind is needed because an eviction changes the colour of a tag
                    // other than the one tapped.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return evaluateLabels.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tagView;

            public MyViewHolder(View itemView) {
                super(itemView);
                tagView = (TextView) itemView.findViewById(R.id.tag_view);
            }
        }
    }

    /**
     * Both callbacks receive the same live selectedLabels list, not a copy.
     */
    public interface OnTagsCheckedChangeListener {
        void onCheckedChanged(EvaluateLabel changedLabel, ArrayList<EvaluateLabel> currentCheckedLabels);

        void onCheckedNoChange(ArrayList<EvaluateLabel> currentCheckedLabels);
    }
}
