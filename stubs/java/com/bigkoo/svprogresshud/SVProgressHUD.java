/* Stand-in for SVProgressHUD (com.bigkoo.svprogresshud, not served by any registry): SVProgressHUD, a
 * loading overlay laid over the activity's content: the loading animation in a dark box, touches
 * held off while it shows. */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.svprogresshud.view.SVCircleProgressBar;

public class SVProgressHUD {
    private final Context context;
    private final SVCircleProgressBar progressBar;
    private FrameLayout overlay;
    private int loadingAnimation;

    public SVProgressHUD(Context context) {
        this.context = context;
        progressBar = new SVCircleProgressBar(context);
    }

    public SVCircleProgressBar getProgressBar() {
        return progressBar;
    }

    /** The drawable (an animation list) shown while loading, in place of the ring. */
    public void setLoadingAnimation(int drawableRes) {
        loadingAnimation = drawableRes;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public void show() {
        if (overlay != null || !(context instanceof Activity)) {
            return;
        }
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        int size = (int) (90 * context.getResources().getDisplayMetrics().density);
        overlay = new FrameLayout(context);
        overlay.setClickable(true);
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        overlay.addView(box, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        if (loadingAnimation != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(loadingAnimation);
            Drawable drawable = image.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            box.addView(image, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        } else {
            box.addView(progressBar, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        }
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // Removes the overlay at once, while the library's dismiss fades it out first.
        dismissImmediately();
    }

    public void dismissImmediately() {
        if (overlay != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (progressBar.getParent() != null) {
                ((ViewGroup) progressBar.getParent()).removeView(progressBar);
            }
            overlay = null;
        }
    }
}
