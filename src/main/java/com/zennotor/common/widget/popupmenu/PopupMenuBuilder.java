/*
 * Builds and immediately shows a menu of MenuItem rows in a PopupWindow dropped down from an
 * anchor, while dimming the calling Activity's window. create() measures the popup from the items
 * and inflates one row per item with dividers between them. It then hands everything to
 * setupPopupWindow(), which positions and shows the window and restores the Activity's alpha on
 * dismissal. All methods are static, no state is kept between calls, and the Context must be an
 * Activity.
 */
package com.zennotor.common.widget.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

import java.util.List;

public class PopupMenuBuilder {

    public static void setVerticalMarginToAnchor(int verticleMargin) {

    }

    public static void create(final Context context, View anchorView, List<MenuItem> menuItems) {
        PopupWindow popupWindow = new PopupWindow(context);
        setupPopupWindow(context, anchorView, popupWindow, getMaxWidth(context, menuItems), getHeight(context, menuItems), buildMenuList(context, menuItems, popupWindow));
    }

    private static void setupPopupWindow(final Context context, View anchor, PopupWindow popupWindow, int popupWidth, int popupHeight, ViewGroup contentView) {
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pull_down_background));
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
        // Being focusable lets the popup take Back and outside touches, which PopupWindow answers
        // by dismissing.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        int offSetX = getOffSetX(context, popupWidth);
        popupWindow.showAsDropDown(anchor, offSetX, getOffSetY(context, anchor));
        // Dims the Activity after showing; the listener below resets alpha to 1 whichever way the
        // popup closes.
        backgroundAlpha((Activity) context, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });
    }

    private static int getOffSetY(Context context, View anchor) {
        // Half the gap between 50dp and the anchor's height, added below the anchor's bottom. For
        // example, 50dp = 150px at density 3 with a 90px anchor gives 30px; an anchor not yet laid
        // out has height 0 and gets the full 25dp.
        return (DisplayUtils.dpToPx(context, 50) - anchor.getHeight()) / 2;
    }

    private static int getOffSetX(Context context, int popupWidth) {
        // showAsDropDown lines the popup's left edge up with the anchor's left edge. Subtracting
        // the width moves the popup fully left of the anchor, and 2.3 left margins pull its right
        // edge back past the anchor's left. For example, width 130px and margin 10px give -130 +
        // 23 = -107.
        return -popupWidth + (int) (context.getResources().getDimensionPixelOffset(R.dimen.global_margin_left) * 2.3);
    }


    /**
     * Text size plus one item height per row; for example, 14 + 40*3 = 134px.
     */
    private static int getHeight(Context context, List<MenuItem> menuItems) {
        return context.getResources().getDimensionPixelSize(R.dimen.menu_item_text_size) + context.getResources().getDimensionPixelSize(R.dimen.menu_item_height) * menuItems.size();
    }

    /**
     * Longest non-null name times the text size, plus 1.5 item heights; for example, 5 characters
     * at 14px with 40px height give 70 + 60 = 130px.
     */
    private static int getMaxWidth(Context context, List<MenuItem> menuItems) {
        int maxCharacterLength = 0;
        for (MenuItem menuItem : menuItems) {
            if (menuItem.getName() != null) {
                maxCharacterLength = menuItem.getName().length() > maxCharacterLength ? menuItem.getName().length() : maxCharacterLength;
            }
        }
        return context.getResources().getDimensionPixelSize(R.dimen.menu_item_text_size) * maxCharacterLength + (int) (context.getResources().getDimensionPixelSize(R.dimen.menu_item_height) * 1.5);
    }

    private static ViewGroup buildMenuList(Context context, List<MenuItem> menuItems, PopupWindow popupWindow) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.popup_menu_container, null);
        for (int i = 0; i < menuItems.size(); i++) {
            group.addView(buildMenuItem(context, menuItems.get(i), popupWindow));
            // Dividers go only between rows, none after the last.
            if (i != menuItems.size() - 1) {
                group.addView(buildDivider(context));
            }
        }
        return group;
    }

    private static View buildDivider(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.popup_menu_divider, null, false);
    }

    private static View buildMenuItem(final Context context, final MenuItem menuItem, final PopupWindow popupWindow) {
        View menuItemView = LayoutInflater.from(context).inflate(R.layout.popup_menu_item, null, false);
        ImageView menuItemIcon = (ImageView) menuItemView.findViewById(R.id.menu_item_icon);
        TextView menuItemName = (TextView) menuItemView.findViewById(R.id.menu_item_name);
        menuItemIcon.setImageResource(menuItem.getIconResId());
        menuItemName.setText(menuItem.getName());
        menuItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first triggers the alpha restore. The item callback runs 100 ms later
                // on the Activity's decor view, after the popup has closed.
                popupWindow.dismiss();
                ((Activity) context).getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuItem.getOnMenuItemClickListener().onClick();
                    }
                }, 100);
            }
        });
        return menuItemView;
    }

    /**
     * Changes the alpha and dim flag of the whole Activity window. Any value below 1 sets
     * FLAG_DIM_BEHIND, 1 or more clears it, and setAttributes applies both changes.
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha >= 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }
}
