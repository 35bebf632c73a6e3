/*
 * Acts as a root scroll container. After each layout pass it checks whether the soft keyboard is
 * showing, and once per showing it smoothly scrolls the focused input to its top edge. Keyboard
 * height comes from a reflective InputMethodManager call on API 21 and above; on older versions it
 * is the decor view height minus the bottom of the visible frame. The target view is found by
 * walking down the chain of focused children, and a CombineView redirects the scroll to the id it
 * names. The alreadyScrolled flag is shared across layout passes: it is set on the first positive
 * height and cleared when the height returns to 0.
 */
package com.zennotor.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

/**
 * 此类用作界面根布局，用于处理输入类控件输入情况下的滚动
 * 兼容：1.自定义控件(需要动态生成id，并通过app:scrollToWhenKeyboard="@+id/input"来指定)通过实现CombineView接口来进行辅助滚动
 *      同时兼容 2.普通输入时View的滚动
 */
public class HQScrollView extends NestedScrollView {
    private static final String TAG = "HQScrollView";

    public HQScrollView(Context context) {
        super(context);
        initData(context, null);
    }

    public HQScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public HQScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    /**
     * Kept so later calls can look up the input method service and, on older platforms, be cast to
     * Activity.
     */
    Context context;
    /**
     * Stays true while the keyboard remains open, so repeated layouts do not scroll again.
     */
    boolean alreadyScrolled = false;
    private void initData(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The Handler is bound to the thread running onLayout, so the posted check runs after this
        // layout pass has finished.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int height = 0;
                // Any reflection or cast failure leaves the height at 0, which is treated as
                // keyboard hidden and resets the flag.
                try {
                    height = getKeyboardHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //获取键盘高度
                Log.i(TAG, "键盘高度" + height);
                if (height > 0){
                    //想让键盘打开后自己滚动输入位置
                    if (!alreadyScrolled){
                        alreadyScrolled = true;
                        // A second post pushes the scroll one message later, after the height
                        // check has run.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                int moveToY = getPixelWhichScrollBy();
                                //动画滚动到指定位置
                                HQScrollView.this.smoothScrollBy(0, moveToY);
                            }
                        });
                    }
                }else{
                    alreadyScrolled = false;
                }
            }
        });
    }

    /**
     * 用于获取键盘高度：
     * 5.0及以上通过反射调用InputMethodManager的getInputMethodWindowVisibleHeight方法获取，
     * 5.0以下用窗口总高度减去可见区域的底部得到被遮挡部分的高度
     */
    private int getKeyboardHeight() throws Exception{
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Class clazz = InputMethodManager.class;
            Method method = clazz.getMethod("getInputMethodWindowVisibleHeight");
            height = (int) method.invoke(imm);
        } else {
            // Requires the context to be an Activity; a ClassCastException here is caught in
            // onLayout.
            Window window = ((Activity)context).getWindow();
            View view = window.getDecorView();
            height = view.getHeight();
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            // Example: a decor height of 1920 and a visible bottom of 1200 give 720 px covered;
            // the result is 0 when nothing is hidden.
            height -= r.bottom;
        }
        return height;
    }


    private int getPixelWhichScrollBy(){
        View focusView = getDefiniteViewWhichScrollTo();
        if (focusView == null){
            return 0;
        }
        int[] location = new int[2];
        focusView.getLocationOnScreen(location);
        int[] otherLoc = new int[2];
        getLocationOnScreen(otherLoc);
        // The difference between the target's and this view's on-screen Y values. For example, a
        // target at 900 and a scroll view at 200 scroll by 700, which puts the target at the top
        // edge; a negative value scrolls up.
        int destY = location[1] - otherLoc[1] ;
        return  destY;
    }

    /**
     * 此方法给getPixelWhichScrollBy()提供需要滚动的目标View
     */
    private View getDefiniteViewWhichScrollTo(){
        View view = getFocusedChild();
        view = getCombineViewOrFocusView(view);
        return view;
    }


    /**
     * Recurses through getFocusedChild and returns either the deepest focused non-group view or
     * the view a CombineView points to; it returns null when nothing has focus.
     */
    private View getCombineViewOrFocusView(View view){
        if (view == null){
            return null;
        }
        if ( view instanceof CombineView){
            CombineView viewIn = (CombineView) view;
            int combineViewId = viewIn.getCombinedViewId();
            // The search covers only this scroll view's subtree, so the named view must be inside
            // it; an id of -1 or an id not found keeps the CombineView itself.
            View combineView = findViewById(combineViewId);
            if (combineView != null){
                return combineView;
            }else{
                return view;
            }
        }else if (view instanceof ViewGroup){
            View viewIn = ((ViewGroup) view).getFocusedChild();
            return getCombineViewOrFocusView(viewIn);
        }else{
            return view;
        }
    }

}
