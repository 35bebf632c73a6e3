/*
 * Reads tag styling from XML attributes once in the constructor, falling back to colour resources
 * and dp/sp sizes, and applies it to every TagView it creates. setTags rebuilds all children from
 * the list. Each tag's click handlers capture its position and text when the tag is created and
 * forward them to the listener the container holds at click time. Placing tags in rows is left to
 * WordWrapView.
 */
package com.zennotor.common.widget.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zennotor.common.R;
import com.zennotor.common.widget.wordwrapview.WordWrapView;

import java.util.List;

/**
 * Lays out text tags in wrapping rows. Child i is the tag at position i of the list last given
 * to setTags.
 */
public class TagContainerLayout extends WordWrapView {
    /**
     * Read when a tag is clicked, not when it is created, so tags made before the listener is set
     * still report to it; while null, clicks are dropped.
     */
    private TagView.OnTagClickListener onTagClickListener;
    private int tagTextColor;
    private int tagBorderColor;
    private int tagBackgroundColor;
    private float tagTextSize;
    private float tagRadius;
    private int tagHorizontalPadding;
    private int tagVerticalPadding;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagContainerLayout);
        tagTextColor = a.getColor(R.styleable.TagContainerLayout_tag_text_color, getResources().getColor(R.color.c2_1));
        tagBorderColor = a.getColor(R.styleable.TagContainerLayout_tag_border_color, getResources().getColor(R.color.c3_3));
        // The default 0 is a fully transparent colour, so tags have no fill unless one is set.
        tagBackgroundColor = a.getColor(R.styleable.TagContainerLayout_tag_background_color, 0);
        // getDimension returns px, which is why createTag applies the size with COMPLEX_UNIT_PX
        // rather than scaling it again.
        tagTextSize = a.getDimension(R.styleable.TagContainerLayout_tag_text_size, Utils.sp2px(context, 13));
        tagRadius = a.getDimension(R.styleable.TagContainerLayout_tag_corner_radius, Utils.dp2px(context, 3));
        tagHorizontalPadding = a.getDimensionPixelSize(R.styleable.TagContainerLayout_tag_horizontal_padding, (int) Utils.dp2px(context, 10));
        tagVerticalPadding = a.getDimensionPixelSize(R.styleable.TagContainerLayout_tag_vertical_padding, (int) Utils.dp2px(context, 5));
        a.recycle();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTags(List<String> tags) {
        // All old tags are removed first, so a null or empty list leaves the container empty.
        removeAllViews();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                addView(createTag(i, tags.get(i)));
            }
        }
        requestLayout();
    }

    private TagView createTag(final int position, final String text) {
        TagView tag = new TagView(getContext(), text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
        tag.setTagTextColor(tagTextColor);
        tag.setTagBorderColor(tagBorderColor);
        tag.setTagBackgroundColor(tagBackgroundColor);
        tag.setTagRadius(tagRadius);
        // Padding is symmetric: the horizontal value on both sides, the vertical value on top and
        // bottom.
        tag.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(position, text);
                }
            }
        });
        tag.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagLongClick(position, text);
                }
                // Returning true consumes the long press, so no click follows it, even when no
                // listener is set.
                return true;
            }
        });
        return tag;
    }
}
