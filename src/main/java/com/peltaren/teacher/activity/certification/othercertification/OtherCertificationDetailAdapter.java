/*
 * Supplies ViewPager pages for the full-size photo view, each a zoomable PhotoView loaded with
 * Glide. The photo list is read from OtherCertificationActivity.PhotoStore once, at construction,
 * so the detail screen sets a new adapter whenever the store changes.
 */
package com.peltaren.teacher.activity.certification.othercertification;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.elegantphotos.ElegantPhotoModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class OtherCertificationDetailAdapter extends PagerAdapter {
    
    
    /**
     * 照片列表
     */
    List<ElegantPhotoModel> photos = new ArrayList<>();
    
    /**
     * 上下文
     */
    Context context;
    
    public OtherCertificationDetailAdapter(Context context) {
        this.context = context;
        photos = OtherCertificationActivity.PhotoStore.getPhotos();
    }
    
    @Override
    public int getCount() {
        return photos.size();
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are inflated without a parent and added to the pager by hand, and destroyItem
        // removes that same view.
        String photoPath = photos.get(position).getImagePath();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo_view);
        // The school icon is shown while loading and on failure.
        Glide.with(context)
                .load(photoPath)
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon).into(photoView);
        ((ViewPager) container).addView(layout);
        return layout;
    }
}
