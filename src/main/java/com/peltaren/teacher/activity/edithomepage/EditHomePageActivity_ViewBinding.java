/*
 * Binds EditHomePageActivity's fields to the views of its layout and sends clicks from thirteen
 * views to the activity's single onClick(View) method, which must tell them apart by the clicked
 * view. The constructor looks up each view once. For views that are both a field and a click
 * source, that one lookup is stored in the target field, kept in a private field here and given a
 * listener. unbind reverses all of it and can run only once.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HorizontalProgressBar;
import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.FoldButton;
import com.peltaren.teacher.widget.ScrollViewWithRVChild;
import com.peltaren.teacher.widget.SwipeableLayout;
import com.peltaren.teacher.widget.TitleView;

public class EditHomePageActivity_ViewBinding<T extends EditHomePageActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view field holds a view that received a click listener, so unbind can remove
   * exactly those listeners; views without listeners are reachable only through the target's
   * fields.
   */
  private View viewRightTopText;

  private View viewAddTeacherFeature;

  private View viewAddSuccessSample;

  private View viewAddTeachExperience;

  private View viewAddHonor;

  private View viewAddGallery;

  private View viewPictureOne;

  private View viewPictureTwo;

  private View viewPictureThree;

  private View viewPictureFour;

  private View viewAddOneWord;

  private View viewPictureCount;

  private View viewReloadBtn;

  @UiThread
  public EditHomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable lookup; its value is copied into the matching private field
    // before the next lookup overwrites it.
    View view;
    // The root is the touch-intercepting layout, so the activity can inspect touches before any
    // child view sees them.
    target.root = Utils.findRequiredViewAsType(source, R.id.edit_homepage_root, "field 'root'", CatchTouchEventLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.right_top_text, "field 'rightTopBtn' and method 'onClick'");
    // castView reuses the view already found instead of looking it up again, and throws if it is
    // not a TextView.
    target.rightTopBtn = Utils.castView(view, R.id.right_top_text, "field 'rightTopBtn'", TextView.class);
    viewRightTopText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onClick can branch on its id.
        target.onClick(v);
      }
    });
    target.oneWordTitle = Utils.findRequiredViewAsType(source, R.id.one_word_title, "field 'oneWordTitle'", TitleView.class);
    target.teachFeatureTitle = Utils.findRequiredViewAsType(source, R.id.teach_feature_title, "field 'teachFeatureTitle'", TitleView.class);
    target.teachFeatureContent = Utils.findRequiredViewAsType(source, R.id.teach_feature_content, "field 'teachFeatureContent'", TextView.class);
    // Stored as a plain View, so no type check is made and any widget with this id in the layout
    // is accepted.
    view = Utils.findRequiredView(source, R.id.add_teacher_feature, "field 'addTeacherFeatureView' and method 'onClick'");
    target.addTeacherFeatureView = view;
    viewAddTeacherFeature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Success samples, teaching experience and honors follow the same shape: a TitleView, a
    // RecyclerView list and an add view wired to onClick.
    target.successSampleTitle = Utils.findRequiredViewAsType(source, R.id.success_sample_title, "field 'successSampleTitle'", TitleView.class);
    target.successSampleList = Utils.findRequiredViewAsType(source, R.id.success_sample_list, "field 'successSampleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_success_sample, "field 'addSuccessSampleView' and method 'onClick'");
    target.addSuccessSampleView = view;
    viewAddSuccessSample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.teachExperienceTitle = Utils.findRequiredViewAsType(source, R.id.teach_experience_title, "field 'teachExperienceTitle'", TitleView.class);
    target.teachExperienceList = Utils.findRequiredViewAsType(source, R.id.teach_experience_list, "field 'teachExperienceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_teach_experience, "field 'addTeachExperienceView' and method 'onClick'");
    target.addTeachExperienceView = view;
    viewAddTeachExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.honorTitle = Utils.findRequiredViewAsType(source, R.id.honor_title, "field 'honorTitle'", TitleView.class);
    target.honorList = Utils.findRequiredViewAsType(source, R.id.honor_list, "field 'honorList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_honor, "field 'addHonorView' and method 'onClick'");
    target.addHonorView = view;
    viewAddHonor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The gallery title, count text and right button are bound without listeners, unlike the add
    // view below.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.galleryCountView = Utils.findRequiredViewAsType(source, R.id.gallery_count, "field 'galleryCountView'", TextView.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_gallery, "field 'addGalleryView' and method 'onClick'");
    target.addGalleryView = view;
    viewAddGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The gallery container is a field only; clicks on it are not routed to onClick.
    view = Utils.findRequiredView(source, R.id.gallery_container, "field 'galleryContainer'");
    target.galleryContainer = view;
    // Four fixed ImageView slots, each bound and made clickable on its own; binding throws unless
    // the layout contains all four ids as ImageViews.
    view = Utils.findRequiredView(source, R.id.picture_one, "field 'pictureOne' and method 'onClick'");
    target.pictureOne = Utils.castView(view, R.id.picture_one, "field 'pictureOne'", ImageView.class);
    viewPictureOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_two, "field 'pictureTwo' and method 'onClick'");
    target.pictureTwo = Utils.castView(view, R.id.picture_two, "field 'pictureTwo'", ImageView.class);
    viewPictureTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_three, "field 'pictureThree' and method 'onClick'");
    target.pictureThree = Utils.castView(view, R.id.picture_three, "field 'pictureThree'", ImageView.class);
    viewPictureThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_four, "field 'pictureFour' and method 'onClick'");
    target.pictureFour = Utils.castView(view, R.id.picture_four, "field 'pictureFour'", ImageView.class);
    viewPictureFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to the one-word content, views are bound only as fields and none of them gets a
    // listener.
    target.completeInfoHint = Utils.findRequiredViewAsType(source, R.id.complete_info_hint, "field 'completeInfoHint'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_view, "field 'genderView'", ImageView.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.area_text, "field 'areaText'", TextView.class);
    target.teachYearsView = Utils.findRequiredViewAsType(source, R.id.teach_years_view, "field 'teachYearsView'", TextView.class);
    target.swipeableLayoutDeleteOneWord = Utils.findRequiredViewAsType(source, R.id.swipeable_layout_delete_one_word, "field 'swipeableLayoutDeleteOneWord'", SwipeableLayout.class);
    target.oneWordContent = Utils.findRequiredViewAsType(source, R.id.one_word_content, "field 'oneWordContent'", TextView.class);
    // deleteOneWord is bound as a plain View with no listener, so any click handling for it is set
    // up outside this binding.
    target.deleteOneWord = Utils.findRequiredView(source, R.id.delete_one_word, "field 'deleteOneWord'");
    view = Utils.findRequiredView(source, R.id.add_one_word, "field 'addOneWordView' and method 'onClick'");
    target.addOneWordView = view;
    viewAddOneWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // deleteFeature is typed as a TextView and also gets no listener here.
    target.deleteFeature = Utils.findRequiredViewAsType(source, R.id.delete_feature, "field 'deleteFeature'", TextView.class);
    target.swipeableLayout = Utils.findRequiredViewAsType(source, R.id.swipeable_layout, "field 'swipeableLayout'", SwipeableLayout.class);
    target.baseInfoContainer = Utils.findRequiredView(source, R.id.base_info_container, "field 'baseInfoContainer'");
    // Bound as a LinearLayout; castView throws if the layout declares another type under this id.
    view = Utils.findRequiredView(source, R.id.picture_count_view, "field 'pictureCountView' and method 'onClick'");
    target.pictureCountView = Utils.castView(view, R.id.picture_count_view, "field 'pictureCountView'", LinearLayout.class);
    viewPictureCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollViewWithRVChild.class);
    // reloadBtn is clickable, while errorView, bound next, is a field only.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.imagesView = Utils.findRequiredViewAsType(source, R.id.images_view, "field 'imagesView'", LinearLayout.class);
    // The field name differs from its id; only the ViewGroup type is checked, so any layout
    // container fits.
    target.wrappedLayout = Utils.findRequiredViewAsType(source, R.id.description_edit_text_wrapped_layout, "field 'wrappedLayout'", ViewGroup.class);
    target.profileProgressConclusion = Utils.findRequiredViewAsType(source, R.id.profile_progress_conclusion, "field 'profileProgressConclusion'", TextView.class);
    target.profileProgressHelp = Utils.findRequiredViewAsType(source, R.id.profile_progress_help, "field 'profileProgressHelp'", ImageView.class);
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_progress_bar, "field 'horizontalProgressBar'", HorizontalProgressBar.class);
    target.translationLayout = Utils.findRequiredView(source, R.id.translation_layout, "field 'translationLayout'");
    target.morePart = Utils.findRequiredViewAsType(source, R.id.edit_homepage_more_part, "field 'morePart'", LinearLayout.class);
    // Last binding; foldButton gets no click listener here, and its fold changes can be observed
    // through FoldButton.OnFoldChangeListener, which FoldButtonListener implements.
    target.foldButton = Utils.findRequiredViewAsType(source, R.id.fold_button, "field 'foldButton'", FoldButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and every clear below use one reference.
    T target = this.target;
    // Guards against a second call, since target is set to null only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fields the constructor set, so the activity stops referencing the layout's views
    // after unbinding.
    target.root = null;
    target.toolbarTitle = null;
    target.rightTopBtn = null;
    target.oneWordTitle = null;
    target.teachFeatureTitle = null;
    target.teachFeatureContent = null;
    target.addTeacherFeatureView = null;
    target.successSampleTitle = null;
    target.successSampleList = null;
    target.addSuccessSampleView = null;
    target.teachExperienceTitle = null;
    target.teachExperienceList = null;
    target.addTeachExperienceView = null;
    target.honorTitle = null;
    target.honorList = null;
    target.addHonorView = null;
    target.titleText = null;
    target.galleryCountView = null;
    target.titleRightBtn = null;
    target.addGalleryView = null;
    target.galleryContainer = null;
    target.pictureOne = null;
    target.pictureTwo = null;
    target.pictureThree = null;
    target.pictureFour = null;
    target.completeInfoHint = null;
    target.swipeRefreshLayout = null;
    target.avatarView = null;
    target.nameText = null;
    target.genderView = null;
    target.areaText = null;
    target.teachYearsView = null;
    target.swipeableLayoutDeleteOneWord = null;
    target.oneWordContent = null;
    target.deleteOneWord = null;
    target.addOneWordView = null;
    target.deleteFeature = null;
    target.swipeableLayout = null;
    target.baseInfoContainer = null;
    target.pictureCountView = null;
    target.scrollview = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.imagesView = null;
    target.wrappedLayout = null;
    target.profileProgressConclusion = null;
    target.profileProgressHelp = null;
    target.horizontalProgressBar = null;
    target.translationLayout = null;
    target.morePart = null;
    target.foldButton = null;

    // Removing the listeners drops the references the anonymous listeners hold to the target; each
    // view is then released by this binding as well.
    viewRightTopText.setOnClickListener(null);
    viewRightTopText = null;
    viewAddTeacherFeature.setOnClickListener(null);
    viewAddTeacherFeature = null;
    viewAddSuccessSample.setOnClickListener(null);
    viewAddSuccessSample = null;
    viewAddTeachExperience.setOnClickListener(null);
    viewAddTeachExperience = null;
    viewAddHonor.setOnClickListener(null);
    viewAddHonor = null;
    viewAddGallery.setOnClickListener(null);
    viewAddGallery = null;
    viewPictureOne.setOnClickListener(null);
    viewPictureOne = null;
    viewPictureTwo.setOnClickListener(null);
    viewPictureTwo = null;
    viewPictureThree.setOnClickListener(null);
    viewPictureThree = null;
    viewPictureFour.setOnClickListener(null);
    viewPictureFour = null;
    viewAddOneWord.setOnClickListener(null);
    viewAddOneWord = null;
    viewPictureCount.setOnClickListener(null);
    viewPictureCount = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    // Cleared last so a repeated unbind hits the guard above.
    this.target = null;
  }
}
