/*
 * Supplies one zoomable photo page per ImageModel to a ViewPager. Each page loads its image URL
 * with Glide into a PhotoView, and the same drawable is shown while loading and when loading
 * fails. The inflated page layout is itself the key the pager tracks, so instantiateItem,
 * isViewFromObject and destroyItem all work on that one view.
 */
package com.peltaren.teacher.activity.preview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.image.ImageModel;
import com.peltaren.teacher.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PreviewAdapter extends PagerAdapter {


    Context context;
    /**
     * Holds the caller's list reference, not a copy, so removals the owner makes change getCount;
     * the owner then sets a new adapter so the pager rebuilds.
     */
    List<ImageModel> images = new ArrayList<>();

    public PreviewAdapter(Context context, List<ImageModel> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches because instantiateItem returns the page view itself as its key.
        return arg0 == arg1;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imageUrl = images.get(position).getImageUrl();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo_view);
        Glide.with(context).load(imageUrl)
                .dontAnimate()
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .into(photoView);
        ((ViewPager) container).addView(layout);
        return layout;
    }
}
