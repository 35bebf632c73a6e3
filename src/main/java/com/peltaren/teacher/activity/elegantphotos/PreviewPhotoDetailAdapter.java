/*
 * Supplies ViewPager pages for a list of photo URLs: each page is inflated from the photo detail
 * layout and its PhotoView gets the image through Glide, with the school icon as placeholder and
 * error image. The inflated layout itself is the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.peltaren.teacher.activity.elegantphotos;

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

/**
 * 图片预览界面的ViewPager适配器
 */

public class PreviewPhotoDetailAdapter extends PagerAdapter {

    /**
     * Kept by reference, so the page count follows the list's size.
     */
    List<String> photoUrls;

    Context context;

    public PreviewPhotoDetailAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added to the container below; the returned layout is
        // the object the pager later passes back to isViewFromObject and destroyItem.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo_view);
        String url = photoUrls.get(position);
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .into(photoView);
        ((ViewPager) container).addView(layout);
        return layout;
    }
}
