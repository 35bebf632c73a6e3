/*
 * Shows textbook editions as collapsible rows, each holding a three-column grid of its textbooks
 * served by a TextbookAdapter. expandedPosition holds the index of the open row, or -1, and
 * expandedHolder holds the view last expanded so a later tap on another header can collapse it. On
 * construction the edition of the preselected textbook is moved to the top and marked open. A tap
 * in any grid is passed up with its edition to the OnTextbookClickListener.
 */
package com.peltaren.teacher.activity.choosetextbook;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.practice.Textbook;
import com.peltaren.teacher.model.practice.TextbookEdition;
import com.peltaren.teacher.widget.ExpandableLinearLayout;

import java.util.List;

public class EditionAdapter extends RecyclerView.Adapter {

    private Textbook selectedTextbook;
    private Context context;
    private List<TextbookEdition> editions;
    private OnTextbookClickListener listener;
    /**
     * -1 means no row is open; header clicks and selectInitialEdition change it.
     */
    private int expandedPosition = -1;
    private EditionViewHolder expandedHolder;

    public EditionAdapter(Context context, List<TextbookEdition> editions, Textbook selectedTextbook) {
        this.context = context;
        this.selectedTextbook = selectedTextbook;
        // The list is kept by reference, so the reordering in selectInitialEdition also changes
        // the caller's list.
        this.editions = editions;
        selectInitialEdition();
    }

    /**
     * Set the on textbook click listener
     */
    public void setOnTextbookClickListener(OnTextbookClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the edition named by selectedTextbook#getTextbookEditionName to the top and expands it
     */
    private void selectInitialEdition() {
        if (selectedTextbook == null ||
                TextUtils.isEmpty(selectedTextbook.getName()) ||
                editions == null) {
            return;
        }

        TextbookEdition selectedEdition = null;
        // Example: editions [A, B, C] whose C matches the selected textbook's edition name end as
        // [C, A, B] with expandedPosition 0. The loop breaks right after remove, since continuing
        // a for-each over a list that was just changed can throw ConcurrentModificationException.
        for (TextbookEdition edition : editions) {
            if (edition.getName().equals(selectedTextbook.getTextbookEditionName())) {
                selectedEdition = edition;
                editions.remove(selectedEdition);
                break;
            }
        }

        // No edition matches, so the order is left as given and no row starts open.
        if (selectedEdition == null) {
            return;
        }

        editions.add(0, selectedEdition);
        expandedPosition = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_textbook_editon, parent, false);
        return new EditionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EditionViewHolder editionHolder = (EditionViewHolder) holder;
        final TextbookEdition edition = editions.get(position);
        if (edition != null) {
            bindEditionItem(editionHolder, edition, position);
        }
    }

    private void bindEditionItem(final EditionViewHolder holder, final TextbookEdition edition, final int position) {
        holder.nameView.setText(edition.getName());
        // The open or closed state is reapplied without animation on every bind, because a
        // recycled holder may still show the state of another row.
        if (position == expandedPosition) {
            expandHolder(holder, false);
        } else {
            collapseHolder(holder, false);
        }

        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time decides the toggle: tapping the open row
                // closes it and sets -1; tapping another closes expandedHolder (skipped when null)
                // and opens this one.
                if (expandedPosition == position) {
                    expandedPosition = -1;
                    collapseHolder(holder, true);
                } else {
                    collapseHolder(expandedHolder, true);
                    expandedPosition = position;
                    expandHolder(holder, true);
                }
            }
        });

        bindTextbookGrid(holder.gridList, edition);
    }

    private void bindTextbookGrid(RecyclerView gridView, final TextbookEdition edition) {
        // A new layout manager and TextbookAdapter are created on every bind, with
        // selectedTextbook passed down so the grid highlights it by id.
        gridView.setLayoutManager(new GridLayoutManager(context, 3));
        TextbookAdapter gridAdapter = new TextbookAdapter(this.context, edition.getTextbooks(), selectedTextbook);
        gridAdapter.setOnTextbookSelectListener(new TextbookAdapter.OnTextbookSelectListener() {
            @Override
            public void onTextbookSelected(Textbook textbook, int position) {
                // listener is called without a null check, so setOnTextbookClickListener must be
                // called before the grid can be tapped.
                listener.onTextbookClick(edition, textbook);
            }
        });

        gridView.setAdapter(gridAdapter);
    }

    private void collapseHolder(EditionViewHolder holder, Boolean showAnimation) {
        if (holder != null) {
            holder.expandLayout.collapse(showAnimation);

            if (!showAnimation) {
                // Duration 0 snaps the icon back at bind time, while 200 ms animates it after a
                // tap; closed is rotation 0 and open is 180.
                holder.toggleIcon.animate().setDuration(0).rotation(0);
            } else {
                holder.toggleIcon.animate().setDuration(200).rotation(0);
            }
        }
    }

    private void expandHolder(EditionViewHolder holder, Boolean showAnimation) {
        holder.expandLayout.expand(showAnimation);
        // Recorded so the next header tap on another row can collapse this one.
        this.expandedHolder = holder;

        if (!showAnimation) {
            holder.toggleIcon.animate().setDuration(0).rotation(180);
        } else {
            holder.toggleIcon.animate().setDuration(200).rotation(180);
        }
    }

    @Override
    public int getItemCount() {
        return editions.size();
    }

    public interface OnTextbookClickListener {
        void onTextbookClick(TextbookEdition edition, Textbook textbook);
    }

    private static class EditionViewHolder extends RecyclerView.ViewHolder {
        private ExpandableLinearLayout expandLayout;
        private RecyclerView gridList;
        private TextView nameView;
        private RelativeLayout headerView;
        private ImageView toggleIcon;

        public EditionViewHolder(View view) {
            super(view);
            expandLayout = (ExpandableLinearLayout) view.findViewById(R.id.textbook_editon_item);
            gridList = (RecyclerView) view.findViewById(R.id.grade_list);
            nameView = (TextView) view.findViewById(R.id.textbook_edition_name);
            headerView = (RelativeLayout) view.findViewById(R.id.textbook_view);
            toggleIcon = (ImageView) view.findViewById(R.id.toggle_icon);
        }
    }
}
