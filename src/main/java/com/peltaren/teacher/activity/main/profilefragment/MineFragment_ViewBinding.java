/*
 * Connects MineFragment to its inflated layout: the constructor looks up each required view by id,
 * fills the fragment's eight annotated fields and attaches debounced click listeners that forward
 * to its @OnClick methods. The ten clickable views are kept in private fields so that unbind can
 * remove their listeners and drop each reference, including the fragment itself. Binding and
 * unbinding are marked for the UI thread, and unbind may run only once per instance.
 */
package com.peltaren.teacher.activity.main.profilefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The listener-bearing views are kept only so unbind can detach them; most of these rows have no
   * field on the fragment that could be used instead.
   */
  private View personInformationRemindView;

  private View editProfileView;

  private View orderView;

  private View walletView;

  private View evaluationView;

  private View identifyView;

  private View inviteFriendsView;

  private View moreView;

  private View helpView;

  private View serviceStandardView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout,
    // so removing any of these ids from fragment_mine makes binding fail.
    target.loginSign = Utils.findRequiredView(source, R.id.login_sign_tv, "field 'loginSign'");
    target.headBackground = Utils.findRequiredViewAsType(source, R.id.head_background, "field 'headBackground'", ImageView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'genderView'", ImageView.class);
    target.oneWordsTv = Utils.findRequiredViewAsType(source, R.id.one_words_et, "field 'oneWordsTv'", TextView.class);
    target.identifyType = Utils.findRequiredViewAsType(source, R.id.identify_type, "field 'identifyType'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast to LinearLayout
    // for the field, and the same instance gets the editProfile listener.
    view = Utils.findRequiredView(source, R.id.person_information_remind, "field 'personInformationRemind' and method 'editProfile'");
    target.personInformationRemind = Utils.castView(view, R.id.person_information_remind, "field 'personInformationRemind'", LinearLayout.class);
    personInformationRemindView = view;
    // DebouncingOnClickListener drops repeated taps that arrive too quickly, so a double tap does
    // not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfile();
      }
    });
    // This id has no field; it is bound only for its click, routed to the same editProfile as the
    // reminder row.
    view = Utils.findRequiredView(source, R.id.edit_profile_fl, "method 'editProfile'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll, "method 'tryGotoOrderActivity'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryGotoOrderActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_ll, "method 'myWallet'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_ll, "method 'tryGotoEvaluationActivity'");
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryGotoEvaluationActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.identify_ll, "method 'identify'");
    identifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.identify();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends, "method 'inviteFriends'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_ll, "method 'moreAndMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreAndMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_ll, "method 'help'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_service_standard, "method 'serviceStandard'");
    serviceStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.serviceStandard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment lives on.
    target.loginSign = null;
    target.headBackground = null;
    target.headIcon = null;
    target.userNameView = null;
    target.genderView = null;
    target.oneWordsTv = null;
    target.identifyType = null;
    target.personInformationRemind = null;

    // Each anonymous listener holds the target, so clearing listeners removes that reference from
    // views that may outlive the fragment.
    personInformationRemindView.setOnClickListener(null);
    personInformationRemindView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    identifyView.setOnClickListener(null);
    identifyView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    serviceStandardView.setOnClickListener(null);
    serviceStandardView = null;

    // Cleared last, which marks this binding as spent for the check at the top.
    this.target = null;
  }
}
