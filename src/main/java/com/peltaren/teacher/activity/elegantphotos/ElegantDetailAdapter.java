/*
 * Supplies ViewPager pages for the detail screen. Each page inflates item_photo_detail and loads
 * the photo's image path into its PhotoView with Glide, showing school_icon while loading and on
 * error. The list is taken from ElegantPhotosActivity.PhotoStore only when the adapter is built.
 * After the store changes, a new adapter must be set, as ElegantDetailActivity does.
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
import com.peltaren.teacher.model.elegantphotos.ElegantPhotoModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ElegantDetailAdapter extends PagerAdapter {

    List<ElegantPhotoModel> photos = new ArrayList<>();
    Context context;

    public ElegantDetailAdapter(Context context) {
        this.context = context;
        this.photos = ElegantPhotosActivity.PhotoStore.getPhotos();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the inflated layout itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ElegantPhotoModel photo = photos.get(position);
        String imagePath = photo.getImagePath();

        // Inflated with a null root, so the item layout's own root layout params are not applied
        // before addView.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.item_photo_detail, null);
        final PhotoView imageView = (PhotoView) layout.findViewById(R.id.photo_view);
        Glide.with(context).load(imagePath).placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon).into(imageView);
        ((ViewPager) container).addView(layout);
        return layout;
    }
}
