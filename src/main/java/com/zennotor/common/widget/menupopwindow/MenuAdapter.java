/*
 * Binds MenuModel entries, each an icon and a name, to rows of a RecyclerView inside a
 * MenuPopupwindow. Each ViewHolder attaches a click handler to the whole row when it is created.
 * That handler first dismisses the owning popup, then reports the clicked view, its layout
 * position and a type code to the OnItemClickListener. The divider under each row is shown for
 * every row except the last. The adapter keeps the list it was given, so changes to that list
 * affect what getItemCount and binding see.
 */
package com.zennotor.common.widget.menupopwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *          菜单Adapter
 */

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private Context context;
    /**
     * The empty ArrayList is replaced by the constructor argument and serves only as a default.
     */
    private List<MenuModel> banks = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private MenuPopupwindow menuPopwindow;

    public MenuAdapter(Context context, List<MenuModel> banks, MenuPopupwindow menuPopwindow) {
        this.context = context;
        this.banks = banks;
        this.menuPopwindow = menuPopwindow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MenuModel menu = banks.get(position);
        holder.menuIcon.setImageResource(menu.getMenuImageId());
        holder.menuName.setText(menu.getMenuName());

        // Holders are recycled, so the divider visibility is set in both branches. INVISIBLE keeps
        // the divider's space on the last row while hiding the line.
        if (position == banks.size() - 1) {
            holder.menuDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.menuDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView menuIcon;
        private TextView menuName;
        private LinearLayout menuContainer;
        private View menuDivider;


        public ViewHolder(View itemView) {
            super(itemView);
            menuContainer = (LinearLayout) itemView.findViewById(R.id.menu_item);
            menuIcon = (ImageView) itemView.findViewById(R.id.menu_icon);
            menuName = (TextView) itemView.findViewById(R.id.menu_name);
            menuDivider = itemView.findViewById(R.id.menu_divider);
            // The type passed here is always 0, so every click reports type 0.
            setViewClickListener(itemView, 0);
        }

        /**
         * RecyclerView item点击
         */
        public void setViewClickListener(final View view, final int type) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing at all and the popup stays open.
                    if (onItemClickListener != null) {
                        menuPopwindow.dismiss();
                        // getLayoutPosition reads the row's current position at click time instead
                        // of the position it was bound at.
                        onItemClickListener.onItemClick(view, getLayoutPosition(), type);
                    }
                }
            });
        }
    }

    //item点击事件的声明
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }
}
