/*
 * Shows a menu of MenuItem rows in a separate full-screen sub-window, added through the Activity's
 * WindowManager and right-aligned beneath an anchor view. The constructor builds a touch-catching
 * root and the row container. show() attaches them and only then sizes and positions the rows,
 * because the layout params it edits exist only once the container sits inside the root. Taps on
 * the background, outside touches and a completed Back press all lead to dismiss(), which removes
 * the window and drops both views, so an instance can be shown only once.
 */
package com.zennotor.common.widget.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

import java.util.List;

public class PopupMenu {

    /**
     * Activity content view, kept only to post item callbacks on, since the popup's own views are
     * detached before those callbacks run.
     */
    private ViewGroup decorView;
    private WindowManager windowManager;
    private ViewGroup menuLayout;
    private Context context;
    private List<MenuItem> menuItems;
    private View anchorView;
    /**
     * Full-screen FrameLayout that becomes the sub-window's root; it is null after dismiss().
     */
    private PopupDecorView rootView;

    public PopupMenu(Context context, List<MenuItem> menuItems, View anchorView) {
        this.context = context;
        this.menuItems = menuItems;
        this.anchorView = anchorView;
        prepareLayout();
    }

    private void prepareLayout() {
        // The casts here mean the Context passed to the constructor must be an Activity, otherwise
        // construction throws ClassCastException.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = buildRootView();
        menuLayout = buildMenuLayout();
        windowManager = ((Activity) context).getWindow().getWindowManager();
    }

    public void show() {
        // Adding the container to the root gives it FrameLayout.LayoutParams, which relayoutMenu()
        // later casts.
        rootView.addView(menuLayout);
        WindowManager.LayoutParams req = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                0, 0, PixelFormat.TRANSPARENT);
        // Watching outside touches lets PopupDecorView.onTouchEvent receive ACTION_OUTSIDE and
        // dismiss. FLAG_NOT_FOCUSABLE is not set, so the window can take focus and receive Back
        // key events.
        req.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        req.width = WindowManager.LayoutParams.MATCH_PARENT;
        req.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Sub-window type, layered over the Activity's own window.
        req.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        windowManager.addView(rootView, req);
        // Must run after both addView calls, since it casts the params produced by adding the
        // container to the root.
        relayoutMenu();
    }

    private void relayoutMenu() {
        ViewGroup.LayoutParams p = menuLayout.getLayoutParams();
        ((FrameLayout.LayoutParams) p).width = getMaxWidth();
        ((FrameLayout.LayoutParams) p).height = getHeight();
        // A 5dp gap keeps the menu off the right edge; at density 3 that is 15px.
        int rightMargin = DisplayUtils.dpToPx(context, 5);
        ((FrameLayout.LayoutParams) p).rightMargin = rightMargin;
        Rect r = new Rect();
        // The global visible rect is in screen coordinates, so using its bottom as topMargin
        // starts the menu at the anchor's lower edge. For example, an anchor spanning y 60..210
        // puts the menu's top 210px from the root's top.
        anchorView.getGlobalVisibleRect(r);
        ((FrameLayout.LayoutParams) p).topMargin = r.bottom;
        ((FrameLayout.LayoutParams) p).gravity = Gravity.RIGHT;
        menuLayout.setLayoutParams(p);
    }

    private int getHeight() {
        // Adds one text size of extra space plus one item height per row; divider thickness is not
        // counted. For example, text size 14px, item height 40px and 3 items give 14 + 120 =
        // 134px.
        return context.getResources().getDimensionPixelSize(R.dimen.menu_item_text_size) + context.getResources().getDimensionPixelSize(R.dimen.menu_item_height) * menuItems.size();
    }

    /**
     * Estimates the width from the longest non-null name, one text size per character plus 1.5
     * item heights. Names "Copy" and "Share" at 14px text and 40px height give 14*5 + 60 = 130px;
     * an empty list gives only the 60px part.
     */
    private int getMaxWidth() {
        int maxCharacterLength = 0;
        for (MenuItem menuItem : menuItems) {
            if (menuItem.getName() != null) {
                maxCharacterLength = menuItem.getName().length() > maxCharacterLength ? menuItem.getName().length() : maxCharacterLength;
            }
        }
        return context.getResources().getDimensionPixelSize(R.dimen.menu_item_text_size) * maxCharacterLength + (int) (context.getResources().getDimensionPixelSize(R.dimen.menu_item_height) * 1.5);
    }

    @NonNull
    private PopupDecorView buildRootView() {
        PopupDecorView rootView = new PopupDecorView(context);
        // Focus is required for dispatchKeyEvent below to receive the Back key.
        rootView.setFocusable(true);
        rootView.setFitsSystemWindows(true);
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        rootView.setLayoutParams(lp);
        // The background fills the whole sub-window, tinting everything behind the menu.
        rootView.setBackgroundColor(context.getResources().getColor(R.color.window_bg_color));
        // A touch down on the root that no child consumed closes the menu. Only ACTION_DOWN is
        // consumed here; other actions, including ACTION_OUTSIDE, fall through to onTouchEvent.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    @NonNull
    private ViewGroup buildMenuLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so it has no layout params until show() adds it to the
        // root.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.popup_menu_container, null);
        contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pull_down_background));
        for (int i = 0; i < menuItems.size(); i++) {
            final MenuItem menuItem = menuItems.get(i);
            View menuItemView = LayoutInflater.from(context).inflate(R.layout.popup_menu_item, null, false);
            ImageView menuItemIcon = (ImageView) menuItemView.findViewById(R.id.menu_item_icon);
            TextView menuItemName = (TextView) menuItemView.findViewById(R.id.menu_item_name);
            menuItemIcon.setImageResource(menuItem.getIconResId());
            menuItemName.setText(menuItem.getName());
            menuItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is removed first. The callback is posted on the content view 100
                    // ms later, because rootView is about to be detached and nulled.
                    dismiss();
                    decorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            menuItem.getOnMenuItemClickListener().onClick();
                        }
                    }, 100);
                }
            });
            contentView.addView(menuItemView);
            // Dividers go only between rows, so n items give 2n-1 children; for example, 3 items
            // give 5.
            if (i != menuItems.size() - 1) {
                contentView.addView(buildDivider());
            }
        }
        return contentView;
    }

    private View buildDivider() {
        return LayoutInflater.from(context).inflate(R.layout.popup_menu_divider, null, false);
    }

    /**
     * The null check makes repeat calls do nothing, for example a Back release that arrives after
     * a touch has already closed the menu. Because the fields are nulled, show() cannot be used
     * again on this instance.
     */
    private void dismiss() {
        if (rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            menuLayout = null;
        }
    }

    /**
     * Root view of the popup window; it intercepts Back and outside touches to close the menu.
     */
    private class PopupDecorView extends FrameLayout {
        public PopupDecorView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Without a dispatcher state, for example when the view is not attached, Back is
                // handled normally.
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state == null) {
                    return super.dispatchKeyEvent(event);
                }
                // The first Back down starts tracking and is consumed. Only an up that matches a
                // tracked, uncancelled down dismisses the menu, so a Back whose down went
                // elsewhere does not close it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
                    KeyEvent.DispatcherState dispatcherState = getKeyDispatcherState();
                    if (dispatcherState != null) {
                        dispatcherState.startTracking(event, this);
                    }
                    return true;
                }
                if ((event.getAction() == KeyEvent.ACTION_UP)) {
                    KeyEvent.DispatcherState dispatcherState = getKeyDispatcherState();
                    if ((dispatcherState != null) && (dispatcherState.isTracking(event)) && (!event.isCanceled())) {
                        dismiss();
                        return true;
                    }
                }
                return super.dispatchKeyEvent(event);
            } else {
                return super.dispatchKeyEvent(event);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A down outside this view's bounds (for example x = -1 or y >= getHeight()) or an
            // ACTION_OUTSIDE dismisses the menu and is consumed. Any other event goes to
            // FrameLayout.
            if ((event.getAction() == MotionEvent.ACTION_DOWN)
                    && ((x < 0) || (x >= getWidth()) || (y < 0) || (y >= getHeight()))) {
                dismiss();
            } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
            } else {
                return super.onTouchEvent(event);
            }
            return true;
        }

        @Override
        public boolean onKeyShortcut(int keyCode, KeyEvent event) {
            return super.onKeyShortcut(keyCode, event);
        }
    }
}
