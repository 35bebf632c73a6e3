/*
 * Legacy activity base that turns off the standard toolbar, takes its title from getTitleString,
 * and wraps vHelper's loading and toast calls for older code.
 */
package com.peltaren.teacher.basemodule;

import android.view.View;

import com.hq.hqlib.exception.MessageException;
import com.peltaren.teacher.R;

@Deprecated
public class BaseAdaptActivity extends BaseActivity {

  private int pendingRequestCount = 0;

  @Override
  protected int getContentView() {
    // Zero here means no layout id is supplied.
    return 0;
  }

  @Override
  protected boolean showStandardToolBar() {
    return false;
  }

  /**
   * Subclasses override this to set a title; the default null is passed on unchanged through
   * getTitleText.
   */
  protected String getTitleString() {
    return null;
  }

  @Override
  protected CharSequence getTitleText() {
    return getTitleString();
  }

  @Deprecated
  public void showError(Exception e) {
    // A null exception is ignored and leaves the loading indicator showing. A MessageException
    // shows its own message; any other exception shows the generic error toast.
    if (e != null) {
      vHelper.hideLoading();
      if (e instanceof MessageException) {
        vHelper.showToast(e.getMessage());
      } else {
        vHelper.showErrorToast();
      }
    }
  }

    @Deprecated
    public void setupBackButtons() {
        View imageBack = findViewById(R.id.image_back);
        if (imageBack != null) {
            imageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        View closeIcon = activity.findViewById(R.id.close_icon);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Passing 0 as the enter animation means only the exit slide-down plays.
                    overridePendingTransition(0, R.anim.push_out_down);
                }
            });
        }
    }

  @Deprecated
  public void hideLoadingDialog() {
    vHelper.hideLoading();
  }

    @Deprecated
    public void showLoadingWithTip(String tip) {
        vHelper.showLoading();
    }

    @Deprecated
    public void showLoadingDialog() {
        vHelper.showLoading();
    }

  @Deprecated
  public void showErrorMessage2(String errorMessage) {
    vHelper.showToast(errorMessage);
  }


}
