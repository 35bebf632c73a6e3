/*
 * Pager adapter that shows each URL in the given list as a zoomable page, with the school icon
 * while loading and when loading fails. It keeps the caller's list rather than a copy, so getCount
 * follows that list's current size.
 */
package com.peltaren.teacher.activity.albumpickimage;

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

public class AlbumPickImagePreviewAdapter extends PagerAdapter {
    Context context;
    List<String> urls;

    public AlbumPickImagePreviewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so an identity check pairs
        // each key with its view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates a fresh page on every call; destroyItem only removes pages and none is reused.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView photoView = (PhotoView) linearLayout.findViewById(R.id.photo_view);
        String url = urls.get(position);
        Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon).into(photoView);

        ((ViewPager) container).addView(linearLayout);
        return linearLayout;
    }
}
