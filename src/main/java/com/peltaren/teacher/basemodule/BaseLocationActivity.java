/*
 * Activity base that reports location permission state and location fixes to subclasses. onCreate
 * registers a listener on the application-wide LocationClient; each onResume checks permission and
 * either calls onLocationPermissionGranted or shows a dialog that can open the app's settings
 * page. The listener turns each fix into onLocationReceived or onLocationFailed, then stops the
 * client and unregisters itself. onDestroy stops the client and unregisters the listener again.
 */
package com.peltaren.teacher.basemodule;

import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.model.ALocationListener;

public abstract class BaseLocationActivity extends BaseAdaptActivity {
    /**
     * Shared through HQApplication, so stopping it here stops it for every other user of that
     * client too.
     */
    protected LocationClient locationClient;

    /**
     * Created with the activity, so onCreate and onDestroy register and remove the same instance.
     */
    protected BaiduLocationListener locationListener = new BaiduLocationListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocationClient();
    }

    private void initLocationClient() {
        locationClient = HQApplication.getLocationClient();
        locationClient.registerLocationListener(locationListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the settings page re-checks the permission, and
        // the dialog reappears while it stays missing.
        checkLocationPermission();
    }

    protected void checkLocationPermission() {
        if (hasLocationPermission()) {
            onLocationPermissionGranted();
        } else {
            showPermissionDialog();
        }
    }

    protected void showPermissionDialog() {
        ConfirmDialog.createDialogWithTitle(this, "云帆课堂无法获取您的定位权限",
                "请先开启系统设置内云帆课堂的定位权限", "以后再说", "去设置", new ConfirmDialog.OnFirstButtonClickListener() {
                    @Override
                    public void onFirstClick() {

                    }
                }, new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        openAppSettings();
                    }
                });
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 9) {
            // Opens the system details page for this app's package.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        }
        startActivity(intent);
    }

    /**
     * Below API 19 this always returns true. From 19 on, fine location is checked first and coarse
     * location only if fine is not allowed; MODE_ALLOWED, which is 0, for either one counts as
     * permission.
     */
    protected boolean hasLocationPermission() {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService("appops");
            int value = appOpsManager.checkOpNoThrow("android:fine_location", Binder.getCallingUid(), getPackageName());
            hasPermission = value == 0;
            if (!hasPermission) {
                hasPermission = appOpsManager.checkOpNoThrow("android:coarse_location", Binder.getCallingUid(),
                        getPackageName()) == 0;
            }
        }
        return hasPermission;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    protected abstract void onLocationPermissionGranted();

    protected abstract void onLocationReceived(BDLocation location);

    protected abstract void onLocationFailed();

    private class BaiduLocationListener extends ALocationListener {
        @Override
        public void getLocation(BDLocation bdLocation) {
            // GPS, cached and network fixes count as success; any other location type is reported
            // as a failure.
            switch (bdLocation.getLocType()) {
                case BDLocation.TypeGpsLocation:
                    onLocationReceived(bdLocation);
                    break;
                case BDLocation.TypeCacheLocation:
                    onLocationReceived(bdLocation);
                    break;
                case BDLocation.TypeNetWorkLocation:
                    onLocationReceived(bdLocation);
                    break;
                default:
                    onLocationFailed();
                    break;
            }
            // Stops after the first callback of either kind, so each start of the client yields at
            // most one delivered result to this listener.
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
    }
}
