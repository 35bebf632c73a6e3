/*
 * Connects EditProfileActivity to its layout: the constructor finds each view by id, stores it in
 * the activity's matching field, and wires three views to activity methods: the save button to
 * saveProfile, the back image to onBack and the reload button to
 * getTeacherProfileAndCertificationInfo. Every lookup is required, so a missing id fails with an
 * exception naming the field or method. unbind clears the fields, detaches the three listeners and
 * can run only once.
 */
package com.peltaren.teacher.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  /**
   * These three private fields hold the clickable views so unbind can remove their listeners; the
   * reload button is held only here, not on the activity.
   */
  private View saveProfileBtnView;

  private View imageBackView;

  private View reloadBtnView;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rootLayoutSv = Utils.findRequiredView(source, R.id.root_layout_sv, "field 'rootLayoutSv'");
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    // The save button is both stored on the activity as saveProfile and wired to the saveProfile
    // method, hence the combined description in the error text.
    view = Utils.findRequiredView(source, R.id.save_profile_btn, "field 'saveProfile' and method 'saveProfile'");
    target.saveProfile = view;
    saveProfileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveProfile();
      }
    });
    target.faviconProfileRciv = Utils.findRequiredViewAsType(source, R.id.favicon_profile_rciv, "field 'faviconProfileRciv'", ImageView.class);
    // The view with id profile_name_et is an EditText, so nameTv can be typed into, unlike the
    // other profile text views.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.profile_name_et, "field 'nameTv'", EditText.class);
    target.genderRg = Utils.findRequiredViewAsType(source, R.id.profile_gender_rg, "field 'genderRg'", RadioGroup.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.profile_birthday_tv, "field 'birthdayTv'", TextView.class);
    target.regionTv = Utils.findRequiredViewAsType(source, R.id.profile_region_tv, "field 'regionTv'", TextView.class);
    target.profileTitleTv = Utils.findRequiredViewAsType(source, R.id.profile_title_tv, "field 'profileTitleTv'", TextView.class);
    target.teachAgeTv = Utils.findRequiredViewAsType(source, R.id.profile_teach_age_tv, "field 'teachAgeTv'", TextView.class);
    // The back image is likewise both stored as goBackBtn and wired to onBack.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'goBackBtn' and method 'onBack'");
    target.goBackBtn = view;
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.hintProfilePlacateView = Utils.findRequiredView(source, R.id.hint_profile_placate_ll, "field 'hintProfilePlacateView'");
    target.faviconProfileParentLayout = Utils.findRequiredViewAsType(source, R.id.favicon_profile_parent_layout, "field 'faviconProfileParentLayout'", FrameLayout.class);
    target.baseProfileStatusBar = Utils.findRequiredView(source, R.id.base_profile_status_bar, "field 'baseProfileStatusBar'");
    // The reload button is only wired to a method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'getTeacherProfileAndCertificationInfo'");
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getTeacherProfileAndCertificationInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayoutSv = null;
    target.errorView = null;
    target.saveProfile = null;
    target.faviconProfileRciv = null;
    target.nameTv = null;
    target.genderRg = null;
    target.birthdayTv = null;
    target.regionTv = null;
    target.profileTitleTv = null;
    target.teachAgeTv = null;
    target.goBackBtn = null;
    target.hintProfilePlacateView = null;
    target.faviconProfileParentLayout = null;
    target.baseProfileStatusBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    saveProfileBtnView.setOnClickListener(null);
    saveProfileBtnView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;

    this.target = null;
  }
}
