/*
 * Feeds a ViewPager one zoomable page per photo. instantiateItem inflates a layout, loads the
 * photo URL into its PhotoView through Glide and adds the layout to the pager; destroyItem removes
 * it again. The inflated root also serves as the page key, which is why isViewFromObject compares
 * by identity.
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
import com.peltaren.teacher.model.elegantphotos.PhotoSelectModel;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

// 照片详情页适配器：用于 ViewPager 内部展示大图
public class PhotoDetailAdapter extends PagerAdapter {
    /**
     * Holds the list it was given, so getCount follows that list's size.
     */
    List<PhotoSelectModel> photos;

    Context context;

    public PhotoDetailAdapter(Context context, List<PhotoSelectModel> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imageUrl = photos.get(position).getImageUrl();
        // Inflated with no parent, then added to the container below; the returned root is the
        // object later passed to destroyItem.
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView imageView = (PhotoView) root.findViewById(R.id.photo_view);

        // The placeholder shows until loading ends, and the same drawable stays if loading fails.
        Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .into(imageView);

        ((ViewPager) container).addView(root);
        return root;
    }
}
