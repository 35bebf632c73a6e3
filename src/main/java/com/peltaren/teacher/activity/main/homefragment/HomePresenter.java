/*
 * Sits between the home fragment and HomeModel. The fragment calls the navigation and loading
 * methods here; most navigation first checks SettingsManager login state and falls back to
 * LoginMainActivity when logged out. The model, created in the constructor with this presenter,
 * reports back through showBanners, refreshViews, onTeacherInfoCancelled and showError, which
 * update the fragment.
 */
package com.peltaren.teacher.activity.main.homefragment;

import android.content.Intent;

import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.model.Image;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.activity.edithomepage.EditHomePageActivity;
import com.peltaren.teacher.activity.iwantopencourse.AddCourseActivity;
import com.peltaren.teacher.activity.login.LoginMainActivity;
import com.peltaren.teacher.activity.main.course.syllabus.SyllabusActivity;
import com.peltaren.teacher.activity.opencourseprocess.OpenCourseProcessActivity;
import com.peltaren.teacher.activity.personaccount.account.MyWalletActivity;
import com.peltaren.teacher.activity.teacherhomepage.TeacherHomePageActivity;
import com.peltaren.teacher.manager.SettingsManager;

import java.util.ArrayList;

/**
 * 首页Presenter
 */
public class HomePresenter {
  HomeModel model;
  HomeFragment fragment;

  public HomePresenter(HomeFragment fragment) {
    this.fragment = fragment;
    model = new HomeModel(this);
  }

  /**
   * 去登陆.
   */
  public void gotoLogin() {
    Intent intent = new Intent(fragment.getActivity(), LoginMainActivity.class);
    fragment.startActivity(intent);
  }

  /**
   * 编辑首页.
   */
  public void gotoEditHomePage() {
    if (isLogin()) {
      Intent intent = new Intent(fragment.getActivity(), EditHomePageActivity.class);
      fragment.startActivity(intent);
    } else {
      gotoLogin();
    }
  }

  /**
   * 去查看老师首页
   */
  public void gotoTeacherHomePage() {
    if (isLogin()) {
      TeacherHomePageActivity.launch(fragment.getActivity());
    } else {
      gotoLogin();
    }
  }

  /**
   * 跳转到我的钱包
   */
  public void gotoMyWallet() {
    if (isLogin()) {
      Intent intent = new Intent(fragment.getActivity(), MyWalletActivity.class);
      fragment.startActivity(intent);
    } else {
      gotoLogin();
    }
  }

  /**
   * 跳转到课程计划表.
   */
  public void gotoSyllabus() {
    if (isLogin()) {
      Intent intent = new Intent(fragment.getActivity(), SyllabusActivity.class);
      fragment.startActivity(intent);
    } else {
      gotoLogin();
    }
  }

  /**
   * 跳转到开课流程.
   */
  public void gotoOpenCourseProcess() {
    if (isLogin()) {
      Intent intent = new Intent(fragment.getActivity(), OpenCourseProcessActivity.class);
      fragment.startActivity(intent);
    } else {
      gotoLogin();
    }
  }

  /**
   * 跳转到我要开课界面.
   */
  public void gotoAddCourse() {
    if (isLogin()) {
      // Without stars a dialog is shown instead, and its second button leads to
      // gotoOpenCourseProcess, which checks login again.
      if (model.isHaveStars()) {
        AddCourseActivity.startFrom(fragment.getContext(), 1003);
      } else {
        ConfirmDialog.createWhiteSingleDialog(fragment.getContext(), "您尚未完成星级评定", "去评级", OpenCourseProcessDialogListener.create(this));
      }
    } else {
      gotoLogin();
    }
  }

  /**
   * 广告条点击事件
   *
   * @param position 索引
   */
  public void onBannerClicked(int position) {
    // Negative positions are ignored; the position indexes the locally cached list, so it matches
    // the shown banner because network results are written to that cache as soon as they are
    // displayed.
    if (position >= 0) {
      Image image = model.getBannerLocalData(fragment.getContext()).get(position);
      String url = image.getLinkUrl();
      BannerDetailWebViewActivity.startActivity(fragment.getContext(), url);
    }
  }

  /**
   * 请求网络Banner数据，并显示本地缓存的Banner
   */
  public void loadBanners() {
    // The network request completes later, so the cached banners are shown straight away and
    // replaced through showBanners if the request succeeds.
    model.requestBannerDataFromNet(fragment.getContext());
    showBanners(model.getBannerLocalData(fragment.getContext()));
  }

  /**
   * 是否登陆.
   */
  public boolean isLogin() {
    return SettingsManager.getInstance().isLogin();
  }

  /**
   * 显示Banner.
   */
  public void showBanners(ArrayList<Image> imageList) {
    // A null list sets nothing on the fragment, leaving the current banners, while an empty list
    // sets an empty URL list.
    ArrayList<String> imageUrlList = new ArrayList<String>();//URL的集合
    if (imageList != null) {
      for (Image image : imageList) {
        imageUrlList.add(image.getImgUrl());
      }
      fragment.setBannerImages(imageUrlList);
    }
  }

  public void refreshViews() {
    // The refresh indicator is stopped before the data is redrawn.
    fragment.stopRefreshing();
    fragment.refreshData();
  }

  public void onTeacherInfoCancelled() {
    fragment.stopRefreshing();
  }

  public void loadTeacherInfo(boolean isSilent) {
    if (isLogin()) {
      model.requestTeacherInfo(fragment.getContext(), isSilent);
    } else {
      // When logged out no request is made and no callback will come, so the logged-out state is
      // shown and refreshing ended here.
      fragment.showStateByLogin(false, false, 0);
      fragment.stopRefreshing();
    }
  }

  /**
   * Requires the hosting activity to implement ViewHelperOwner; any other activity makes this cast
   * throw.
   */
  public void showError(Exception exception) {
    ((ViewHelperOwner) fragment.getActivity()).getViewHelper().handleException(exception);
  }
}
