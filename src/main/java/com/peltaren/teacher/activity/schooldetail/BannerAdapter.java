/*
 * Feeds a ViewPager with one ImageView per image URL. All views are inflated and handed to Glide
 * up front in the constructor, so paging only attaches and detaches views that already exist. A
 * null or empty URL list becomes a single empty-string entry, which gives one page. Tapping a page
 * with a non-empty URL opens PreviewPictureActivity with the whole list and the tapped position.
 */
package com.peltaren.teacher.activity.schooldetail;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.previewpicture.PreviewPictureActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    /**
     * Backs both the pages and the preview launch. When the constructor receives a list, this is
     * that same object, so the entry added below also lands in the caller's list.
     */
    public List<String> imageUrls = new ArrayList<>();
    private BaseAdaptActivity activity;
    private List<View> itemViews = new ArrayList<>();
    private int placeholderResId;

    public BannerAdapter(BaseAdaptActivity activity, List<String> imgUrls, int placeholderResId) {
        if (imgUrls != null) {
            this.imageUrls = imgUrls;
        }
        this.placeholderResId = placeholderResId;
        if (this.imageUrls == null || this.imageUrls.size() == 0) {
            // An empty list becomes [""]. That gives one page whose image rests on the placeholder
            // and error drawables, and whose tap is ignored.
            this.imageUrls.add("");
        }
        this.activity = activity;
        createItemViews();
    }

    private void createItemViews() {
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int i = 0; i < imageUrls.size(); i++) {
            // One view per URL, so itemViews.get(i) pairs with imageUrls.get(i).
            ImageView view = (ImageView) inflater.inflate(R.layout.item_school_banner, null);
            itemViews.add(view);
            Glide.with(activity)
                    .load(imageUrls.get(i))
                    .error(placeholderResId)
                    .placeholder(placeholderResId)
                    .crossFade()
                    .into(view);
        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the same View it adds to the container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are only detached, not rebuilt, so a later instantiateItem reattaches the same
        // ImageView.
        container.removeView(itemViews.get(position));
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = itemViews.get(position);
        String url = imageUrls.get(position);
        Glide.with(activity).load(url);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips empty URLs, so the placeholder page opens no preview.
                if (imageUrls != null && imageUrls.size() != 0 && !imageUrls.get(position).equals("")) {
                    PreviewPictureActivity.start(activity, (ArrayList)imageUrls, position);
                }
            }
        });
        container.addView(view);
        return itemViews.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }
}
