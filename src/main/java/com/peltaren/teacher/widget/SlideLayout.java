/*
 * RelativeLayout that serves as a click listener: a click on the view with id delete calls one
 * optional delete listener, and all other clicks are ignored.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltaren.teacher.R;


public class SlideLayout extends RelativeLayout implements View.OnClickListener {

  private View mainItem;
  private OnDeleteListener deleteListener;

  public View getMainItem() {
    return mainItem;
  }

  /**
   * Replaces any earlier listener. This layout must also be set as the delete view's click
   * listener for the callback to fire.
   */
  public void setOnDeledeListener(OnDeleteListener deleteListener){
    this.deleteListener = deleteListener;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.delete:
        if (deleteListener != null){
          deleteListener.onDelete();
        }
        break;
      default:
        break;
    }
  }

  protected SlideLayout() {
    super(null);
  }

  public SlideLayout(Context context) {
    super(context);
  }

  public SlideLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public interface OnDeleteListener{
    public void onDelete();
  }
}
