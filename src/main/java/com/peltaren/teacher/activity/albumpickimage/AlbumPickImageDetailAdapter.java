/*
 * Pager adapter that turns each PhotoSelectModel into a zoomable page showing the image at its
 * URL. It holds the list it is given without copying, so the page count follows that list.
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
import com.peltaren.teacher.model.elegantphotos.PhotoSelectModel;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class AlbumPickImageDetailAdapter extends PagerAdapter {
    Context context;
    List<PhotoSelectModel> photos;

    public AlbumPickImageDetailAdapter(Context context, List<PhotoSelectModel> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
       // Both branches give the list size, so an empty list yields no pages.
       return photos.size()==0?0:photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check pairs each
        // key with its view.
        return view == object;
    }

    /**
     * Removes the page view that instantiateItem added when the pager drops that page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = photos.get(position).getImageUrl();
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView imageView = (PhotoView) linearLayout.findViewById(R.id.photo_view);

        // dontAnimate skips Glide's transition; the school icon covers both loading and failure.
        Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon).into(imageView);

        ((ViewPager) container).addView(linearLayout);
        return linearLayout;
    }
}
