/*
 * Declares the home screen model: loading teacher info with an optional refresh flag, fetching
 * banners from the network, caching and reading them locally, and checking stars.
 */
package com.peltaren.teacher.activity.main.homefragment;

import android.content.Context;

import com.zennotor.common.model.Image;

import java.util.ArrayList;

/**
 * 首页合同
 *
 */
public interface HomeContract {
    interface Model {
        void requestTeacherInfo(Context context, boolean isNeedRefresh);

        void requestBannerDataFromNet(Context context);
        void saveBannerDataToLocal(Context context, ArrayList<Image> banners);
        ArrayList<Image> getBannerLocalData(Context context);

        boolean isHaveStars();
    }
}
