/*
 * Supplies data for the home presenter. Banner images come from a local cache through PrefsCache
 * or from GetBannersTask, and teacher info from TeacherInfoForHomeTask, with results handed back
 * to the presenter asynchronously through TaskCallback. A successful banner fetch stops later
 * fetches for the life of this model and writes the images to the cache. Teacher info is fetched
 * on every call, merged into the user held by SettingsManager, and followed by
 * presenter.refreshViews whether or not the request succeeded.
 */
package com.peltaren.teacher.activity.main.homefragment;

import android.content.Context;
import android.util.Log;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.Image;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.app.adv.BannerResult;
import com.peltaren.teacher.task.app.adv.GetBannersTask;
import com.peltaren.teacher.task.teacher.info.homeInfo.TeacherInfoForHomeResult;
import com.peltaren.teacher.task.teacher.info.homeInfo.TeacherInfoForHomeTask;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.ArrayList;

/**
 * 首页Model
 */
public class HomeModel implements HomeContract.Model {

  /**
   * Back-reference the callbacks use to push banners, errors and refresh requests to the view
   * side.
   */
  HomePresenter presenter;
  /**
   * Set by the first successful banner response, even one with no images; after that
   * requestBannerDataFromNet starts no new task.
   */
  private boolean bannerLoadSuccess;

  public HomeModel(HomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public ArrayList<Image> getBannerLocalData(Context context) {
    return PrefsCache.getLocalBanners(context);
  }

  @Override
  public boolean isHaveStars() {
    // A user counts as rated only with stars above zero; zero or a negative count leads the
    // presenter to show the rating dialog instead.
    return SettingsManager.getInstance().getUser().stars > 0;
  }

  @Override
  public void requestBannerDataFromNet(final Context context) {
    if (!bannerLoadSuccess) {
      TaskCallback callback = new TaskCallback() {
        @Override
        public void onTaskStart(TaskCallback task) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onTaskComplete(TaskCallback task, Object result, Exception exception) {
          handleBannerResult(task, (BannerResult) result, exception);
        }

        public void handleBannerResult(TaskCallback<BannerResult> task, BannerResult result, Exception exception) {
          // A null or failed result leaves the flag false, so the next call tries the network
          // again.
          if (result != null && result.isSuccess()) {
            bannerLoadSuccess = true;
            ArrayList<Image> images = result.convertToModel();
            // An empty list leaves both the presenter and the cache untouched, so the banners
            // already shown from the cache stay.
            if (images != null && images.size() > 0) {
              presenter.showBanners(images);
              saveBannerDataToLocal(context, images);
            }
          }
        }
      };
      new GetBannersTask(context, callback).execute();
    }
  }

  @Override
  public void requestTeacherInfo(final Context context, final boolean isSilent) {
    TaskCallback callback = new TaskCallback() {
      @Override
      public void onTaskStart(TaskCallback task) {
        Log.e("首页任务", "开启了一个获取用户信息的任务");
      }

      @Override
      public void onCancel() {

        presenter.onTeacherInfoCancelled();
      }

      @Override
      public void onTaskComplete(
          TaskCallback task, Object result, Exception exception) {
        handleTeacherInfoResult(task, (TeacherInfoForHomeResult) result, exception);
      }

      public void handleTeacherInfoResult(TaskCallback<TeacherInfoForHomeResult> task, TeacherInfoForHomeResult result, Exception exception) {

        // In silent mode errors are not reported, but refreshViews below still runs so the refresh
        // indicator stops either way.
        if (!isSilent) {
          presenter.showError(exception);
        }
        if (TeacherInfoForHomeResult.isSuccess(result)) {
          // The current user is passed in, so the response is merged onto it before being stored
          // back.
          User user = result.convertToModel(SettingsManager.getInstance().getUser());
          SettingsManager.getInstance().setUser(user);
        }
        presenter.refreshViews();
      }
    };
    new TeacherInfoForHomeTask(context, callback).execute();
  }

  @Override
  public void saveBannerDataToLocal(Context context, ArrayList<Image> images) {
    PrefsCache.saveLocalBanners(context, images);
  }
}
