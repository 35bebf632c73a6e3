/*
 * Supplies ViewPager pages for a list of image path strings: each page is an inflated
 * item_photo_detail layout whose PhotoView is filled by Glide, and that same layout object serves
 * as the page key the pager later hands back for matching and removal.
 */
package com.peltaren.teacher.activity.previewpicture;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PreviewPictureAdapter extends PagerAdapter {

    Context context;
    /**
     * Held by reference; getCount reads its size each time the pager asks.
     */
    List<String> imagePaths;

    public PreviewPictureAdapter(Context context, List<String> imagePaths) {
        super();
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matching by identity works because instantiateItem returns the added layout itself as
        // the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added to the pager by hand below.
        LinearLayout viewLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.item_photo_detail, null);
        PhotoView imageView = (PhotoView) viewLayout.findViewById(R.id.photo_view);
        String imagePath = imagePaths.get(position);

        // The same default drawable shows while loading and when the load fails; dontAnimate skips
        // the fade-in.
        Glide.with(context)
                .load(imagePath)
                .dontAnimate()
                .placeholder(R.drawable.school_detail_default)
                .error(R.drawable.school_detail_default).into(imageView);
        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }


}
