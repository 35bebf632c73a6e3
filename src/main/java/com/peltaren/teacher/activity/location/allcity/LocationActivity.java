/*
 * Shows cities grouped by initial letter under a live-location row, and returns the chosen city
 * and province through the launching intent. The city list comes from a cached JSON string when
 * one exists, otherwise from a network task whose successful result is cached; either way
 * buildCityModels puts the location row at index 0. Alongside, startLocation checks permissions
 * and runs the location client, and updateLocationState swaps row 0 between locating, located and
 * failed as results arrive. The side letter bar and the list's scroll position follow each other.
 */
package com.peltaren.teacher.activity.location.allcity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.ALocationListener;
import com.peltaren.teacher.model.location.CityNameModel;
import com.peltaren.teacher.task.common.city.list.CityList;
import com.peltaren.teacher.task.common.city.list.LocationTask;
import com.peltaren.teacher.utils.PinyinHelper;
import com.peltaren.teacher.utils.PrefsCache;
import com.peltaren.teacher.utils.permission.AfterPermissionGranted;
import com.peltaren.teacher.utils.permission.EasyPermissions;
import com.peltaren.teacher.widget.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择所在城市
 */
public class LocationActivity extends BaseAdaptActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.country_lvcountry)
    ListView mSortListView;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.frame_finish)
    FrameLayout mBack;
    @BindView(R.id.sidrbar)
    SideBar mSiceBar;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    private CityAdapter adapter;
    private List<CityNameModel> cityModels;
    private LocationTask locationTask;
    /**
     * Filled by CityLocationListener and read when row 0 is rebuilt in the located state.
     */
    String city = "";
    String province = "";
    /**
     * Raw callback: onTaskComplete casts the result to CityList before passing it on.
     */
    private TaskCallback<CityList> cityTaskCallback = new TaskCallback() {
        @Override
        public void onTaskComplete(TaskCallback task, Object result, Exception error) {
            handleResult(task, (CityList) result, error);
        }

        @Override
        public void onTaskStart(TaskCallback task) {
            showLoadingWithTip("");
        }

        public void handleResult(TaskCallback<CityList> task, CityList result, Exception error) {
            hideLoadingDialog();
            // On success the result is cached first, so later calls to loadCities take the cached
            // path; row 0 is created fresh here, so an earlier location state is not kept.
            if (result != null && result.isSuccess()) {
                errorView.setVisibility(View.GONE);
                PrefsCache.saveLocationMessage(LocationActivity.this, result);
                cityModels = buildCityModels(result);
                adapter = new CityAdapter(LocationActivity.this, cityModels);
                mSortListView.setAdapter(adapter);
            } else {
                errorView.setVisibility(View.VISIBLE);
                showErrorMessage2(getResources().getString(R.string.network_error));
            }
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        // Cities load before location starts: on the cached path cityModels exists at once, so
        // startLocation can set row 0, while on the network path updateLocationState returns early
        // until the list is built.
        loadCities();
        startLocation();
        setListeners();
    }

    private void setListeners() {
        mSiceBar.setTextView(mDialog);
        mBack.setOnClickListener(new View.OnClickListener() {  //关闭
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reloadBtn.setOnClickListener(new View.OnClickListener() {  //重新尝试获取
            @Override
            public void onClick(View v) {
                loadCities();
            }
        });
        mSiceBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) {
                    return;
                }
                // "#" jumps to row 0; any other letter goes to the first row with that sort
                // letter, or to -1 from getPositionForSection when there is none.
                int position = adapter.getPositionForSection(s.charAt(0));
                position = s.equals("#") ? 0 : position;
                mSortListView.setSelection(position);

            }
        });
        mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//城市选中
                CityNameModel model = (CityNameModel) adapter.getItem(position);
                // Row 0 acts on its state: failed (2) shows locating (3) and restarts location,
                // located (1) returns that city, and locating (3) ignores the tap. Every other row
                // returns its city.
                if (position != 0) {
                    returnSelectedCity(model.getName(), model.getProvince());
                } else if (model.getLocationFail() == 2) {
                    updateLocationState(3);
                    startLocation();
                } else if (model.getLocationFail() == 1) {
                    returnSelectedCity(model.getName(), model.getProvince());
                }
            }
        });
        mSortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int lastFirstVisible = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reacts only when the first visible row changes, so repeated callbacks for the
                // same row leave the side bar alone.
                if (lastFirstVisible != firstVisibleItem) {
                    lastFirstVisible = firstVisibleItem;
                    if (cityModels == null) {
                        return;
                    }
                    CityNameModel model = cityModels.get(lastFirstVisible);
                    String currentStr = PinyinHelper.getFirstLetter(model.getName());
                    if (lastFirstVisible == 0) {
                        currentStr = "#";
                    }
                    mSiceBar.setChosenIndex(currentStr);
                }
            }
        });
    }

    private void returnSelectedCity(String name, String province) {
        // The result goes back on the intent that started this screen, under the keys "address"
        // and "privince", with RESULT_OK.
        if (this.getIntent() == null) {
            return;
        }
        this.getIntent().putExtra("address", name);
        this.getIntent().putExtra("privince", province);
        setResult(RESULT_OK, this.getIntent());
        this.finish();
    }

    private List<CityNameModel> buildCityModels(CityList result) {
        List<CityNameModel> cityList = new ArrayList<>();
        List<Map<String, List<CityList.CityBean>>> list = result.getList();
        List<String> sectionLetters = buildSectionLetters(list);
        // Placeholder location row with sort letter "#" at index 0; updateLocationState replaces
        // it.
        cityList.add(new CityNameModel("", "#", ""));//定位的item
        for (int i = 0; i < list.size(); i++) {
            addCityItems(cityList, list, sectionLetters, i);
        }
        return cityList;
    }

    private void addCityItems(List<CityNameModel> cityList, List<Map<String, List<CityList.CityBean>>> list, List<String> sectionLetters, int i) {
        // The i-th map is read under the i-th letter, so this relies on the maps arriving in
        // alphabetical order with one letter key each; e.g. maps for B then D give letters [B, D],
        // and map 0 is read under key B.
        List<CityList.CityBean> cityList1 = list.get(i).get(sectionLetters.get(i));
        for (CityList.CityBean model1 : cityList1) {
            cityList.add(new CityNameModel(model1.getCity(), sectionLetters.get(i), model1.getProvince()));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either may still be null if the network task never ran or location permission was never
        // granted.
        if (locationTask != null) {
            locationTask.cancel();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    private List<String> buildSectionLetters(List<Map<String, List<CityList.CityBean>>> list) {
        List<String> sectionLetters = new ArrayList<>();
        // A to Z is the outer loop, so letters come out sorted; a letter is added once for each
        // map that holds it as a key.
        for (char i = 'A'; i < 'A' + 26; i++) {
            for (Map<String, List<CityList.CityBean>> item : list) {
                if (item.containsKey(i + "")) {
                    sectionLetters.add(i + "");
                }
            }
        }
        return sectionLetters;
    }

    private void updateLocationState(int state) {
        // Row 0 is removed and a new model is put in its place. States 1 and 2 also stop the
        // location client, so its repeated requests end once a result or failure shows, while
        // state 3 leaves it running.
        if (cityModels == null || cityModels.size() <= 0) {
            return;
        }
        cityModels.remove(0);
        CityNameModel model = null;
        switch (state) {
            case 1:
                model = new CityNameModel(city, "#", province);
                model.setLocationFail(1);
                if (locationClient != null) {
                    locationClient.stop();
                }
                break;
            case 2:
                model = new CityNameModel("", "#", "");
                model.setLocationFail(2);
                if (locationClient != null) {
                    locationClient.stop();
                }
                break;
            case 3:
                model = new CityNameModel("", "#", "");
                model.setLocationFail(3);
                break;
            default:
                break;
        }
        cityModels.add(0, model);
        adapter.notifyDataSetChanged();
    }

    @AfterPermissionGranted(124)//定位权限
    private void startLocation() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Without permission, row 0 shows failed (2) while both permissions are requested under
        // code 124, the same code as the annotation.
        if (EasyPermissions.hasPermissions(this, perms)) {
            initLocationClient();
            locationClient.start();
            updateLocationState(3);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.remainder_need_location), 124, perms);
            updateLocationState(2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        updateLocationState(2);
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.location_ask_again), R.string.setting, R.string.cancel, null, perms);
    }

    private void loadCities() {
        String location = PrefsCache.getLocationMessage(this);
        if (hasContent(location)) {
            showCachedCities(location);
        } else {
            fetchCities();
        }
    }

    private boolean hasContent(String location) {
        return !TextUtils.isEmpty(location);
    }

    private void showCachedCities(String location) {
        // The cached string is the CityList saved in handleResult, parsed back with Gson.
        cityModels = buildCityModels(new Gson().fromJson(location, CityList.class));
        adapter = new CityAdapter(this, cityModels);
        mSortListView.setAdapter(adapter);
    }

    private void fetchCities() {
        locationTask = new LocationTask(this, cityTaskCallback);
        locationTask.execute();
    }

    public LocationClient locationClient = null;
    public BDLocationListener locationListener = new CityLocationListener();

    private void initLocationClient() {
        locationClient = new LocationClient(getApplicationContext()); //声明LocationClient类
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(1000); //设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        locationClient.setLocOption(option);
    }

    public class CityLocationListener extends ALocationListener {

        @Override
        public void getLocation(BDLocation location) {
            // An empty province or city counts as failure; otherwise every "市" character is
            // removed from both before row 0 shows the located city.
            province = location.getProvince();
            city = location.getCity();
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                updateLocationState(2);
            } else {
                province = location.getProvince().replace("市", "");
                city = location.getCity().replace("市", "");
                updateLocationState(1);
            }
        }
    }
}
