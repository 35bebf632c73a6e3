/*
 * Builds and shows a dialog that lists MapItem rows with dividers between them, plus a cancel row
 * added at the end. The create method shows an AlertDialog and appends the cancel item to the
 * caller's list. It then builds the row views from that list and installs them as the window
 * content, sized to 90% of the screen width.
 */
package com.zennotor.common.widget.mapselectdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.utils.ScreenUtils;

import java.util.List;

public class MapSelectDialog {
    public static Dialog create(Context context, List<MapItem> menus) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown first, so the window content set below replaces the layout that
        // AlertDialog installs when it is created.
        dialog.show();

        // The cancel item is added to the caller's list itself, so the list must be mutable, and
        // reusing the same list for a second create adds a second cancel row.
        menus.add(new MapItem("取消", new MapItem.OnMenuItemClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }));

        ViewGroup menuViews = buildMenuList(context, menus);

        dialog.getWindow().setContentView(menuViews);
        // The width is 9/10 of the screen width in integer pixels, so a 1080 px screen gives 972
        // px; the height wraps the rows.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) * 9 / 10, WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    private static ViewGroup buildMenuList(Context context, List<MapItem> menus) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup container = (ViewGroup)inflater.inflate(R.layout.map_dialog_container, null);
        for (int i = 0; i < menus.size(); i++) {
            MapItem menuItem = menus.get(i);
            container.addView(buildMenuItem(context, menuItem));

            // Dividers go only between rows, so two items plus cancel give three rows and two
            // dividers.
            if (i != menus.size() - 1) {
                View divider = buildDivider(context);
                container.addView(divider);
            }
        }
        return container;
    }

    private static View buildDivider(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.map_dialog_divider, null, false);
    }

    private static View buildMenuItem(Context context, final MapItem mapItem) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View menuItemView = inflater.inflate(R.layout.map_dialog_item, null, false);
        TextView name = (TextView) menuItemView.findViewById(R.id.menu_item_name);
        name.setText(mapItem.getName());
        menuItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row dismisses nothing by itself; only the cancel handler closes the
                // dialog unless other listeners do. The listener must be non-null.
                mapItem.getOnMenuItemClickListener().onClick();
            }
        });
        return menuItemView;
    }
}
