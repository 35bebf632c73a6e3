/*
 * Builds one zoomable page per picture: it inflates item_photo_detail and loads the picture's
 * image path into its PhotoView with Glide. Each page's inflated root is also the key returned
 * from instantiateItem. isViewFromObject compares that key by identity, and destroyItem removes it
 * from the container. The list is held by reference, so the page count follows changes made to it.
 */
package com.peltaren.teacher.activity.showimagefragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.PictureModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ShowImageDetailAdapter extends PagerAdapter {
    private Context context;
    private List<PictureModel> pictures = new ArrayList<PictureModel>();

    public ShowImageDetailAdapter(Context context, List<PictureModel> list) {
        this.context = context;
        this.pictures = list;
    }

    /**
     * 返回要滑动的VIew的个数
     */
    @Override
    public int getCount() {
        // getCount reads the shared list on each call, so removals made by the activity change it.
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the inflated view itself as the
        // key.
        return view == object;
    }

    /**
     * 后面三个参数顾名思义，第一个是父容器，第二个是要删除的对象的位置，第三个是要删除的对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * 这个方法用来实例化页卡
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must be within the list, because get throws otherwise.
        String path = pictures.get(position).getImagePath();
        // The page is inflated without a parent, and addView below attaches it to the pager.
        LinearLayout photoView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView imageView = (PhotoView) photoView.findViewById(R.id.photo_view);
        // dontAnimate turns off Glide's transition for the full-size image, and the icon serves as
        // both placeholder and error image.
        Glide.with(context).load(path).dontAnimate().placeholder(R.drawable.school_icon).error(R.drawable.school_icon).into(imageView);
        ((ViewPager) container).addView(photoView);
        // ViewPager later passes this view back as the object to isViewFromObject and destroyItem.
        return photoView;
    }
}
