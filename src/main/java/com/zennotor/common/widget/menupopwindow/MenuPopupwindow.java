/*
 * Shows a popup menu at the right edge of the screen, just below the title bar, listing MenuModel
 * items in a vertical RecyclerView. A call to showPopupWindow first inflates a fresh content view
 * and wires a MenuAdapter that holds this popup and the click listener. It then computes the x and
 * y position and passes them to initPopupWindow. That method sizes the window to one menu-row
 * height per item, dims the host activity to alpha 0.5 and shows the popup. A dismiss listener
 * restores the activity's alpha to 1. The adapter dismisses the popup before reporting a click.
 */
package com.zennotor.common.widget.menupopwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zennotor.common.R;
import com.zennotor.common.utils.ScreenUtils;

import java.util.List;

/**
 *
 *          菜单popuwindow
 */

public class MenuPopupwindow extends PopupWindow {

    private Activity context;
    private View mView;
    private MenuAdapter.OnItemClickListener onItemClickListener;
    private List<MenuModel> list;

    public MenuPopupwindow(Activity context, MenuAdapter.OnItemClickListener onItemClickListener, List<MenuModel> list) {
        super(context);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    /**
     * 展示PopupWindow
     */
    public void showPopupWindow(View view, Point titleSize) {
        // This must run before initPopupWindow, because it assigns mView, which becomes the
        // content view.
        setRecyclerView();

        int yOffset = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // The right edge leaves a 20-pixel gap, not converted from dp; with a 1080 px screen and a
        // 300 px menu width, xOffset is 760.
        int xOffset = ScreenUtils.getScreenWidth((Context) context) - context.getResources().getDimensionPixelSize(R.dimen.popup_menu_width) - 20;
        initPopupWindow(view, titleSize, yOffset, xOffset);
    }


    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow(View view, Point point, int yOffsetHeight, int xOffset) {
        //初始化PopupWindow
        setContentView(mView);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.popup_menu_width));
        // The height grows with the item count; 4 items with a 48 px row height give 192 px, and
        // an empty list gives 0.
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.popup_menu_height) * list.size());
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置背景色
        backgroundAlpha(context, 0.5f);

        //显示的位置为:屏幕右侧，标题栏下方
        int xPos = xOffset;
        // The popup's top sits one toolbar height below the y value of the Point passed in.
        int yPos = point.y + yOffsetHeight;

        //设置PopupWindow显示的位置
        showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);

        //设置PopupWindow消失监听方法
        setOnDismissListener(new OnDismissListener() {
            // Without this reset the activity would stay half transparent after the popup closes.
            @Override
            public void onDismiss() {
                //弹框消失时，将背景透明度重新设置为1f
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * 设置RecyclerView信息
     */
    private void setRecyclerView() {
        // A new view and a new adapter are built on every show, so list changes made between shows
        // appear the next time.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_menu_widget, null);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.popwindow_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        MenuAdapter menuAdapter = new MenuAdapter(context, list, this);
        menuAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(menuAdapter);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Alpha is between 0.0 and 1.0 and applies to the activity's whole window; this class uses
        // 0.5 while the popup is shown and 1 on dismiss.
        lp.alpha = bgAlpha; //0.0-1.0
        // The dim flag is added on every call, including the restore call.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
