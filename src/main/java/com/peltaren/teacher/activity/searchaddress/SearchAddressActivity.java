/*
 * Lets the user pick a course address, either the device's current position or a place found by
 * keyword search. The chosen address is saved to preferences, and the activity finishes with
 * RESULT_OK. On creation it checks location permissions; when they are granted it starts a
 * location client, whose listener moves the header through the numeric location states 1 to 4.
 * Each change of the search text runs a place search limited to the user's city. Results are
 * filtered to that city and cached per keyword, and the cache is used when a search returns
 * nothing. Three view-state constants switch between the result list and the failure text.
 */
package com.peltaren.teacher.activity.searchaddress;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.reflect.TypeToken;
import com.zennotor.common.model.Address;
import com.zennotor.common.utils.CrashReportHelper;
import com.zennotor.common.utils.cache.DiskCache;
import com.zennotor.common.utils.cache.disk.GsonProvider;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.searchaddress.adapter.SearchAddressAdapter;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.ALocationListener;
import com.peltaren.teacher.utils.PrefsCache;
import com.peltaren.teacher.utils.permission.AfterPermissionGranted;
import com.peltaren.teacher.utils.permission.EasyPermissions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 搜索地址界面
 */
public class SearchAddressActivity extends BaseAdaptActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Search box; its current text is both the search keyword and the cache key for results.
     */
    @BindView(R.id.normal_search_edit_view)
    EditText searchContentView;
    private LocationClient locationClient;
    /**
     * Set only by the location listener when a fix comes with a non-empty address string; read
     * when building the current-location address and the state-3 text.
     */
    private BDLocation currentLocation;
    /**
     * Created lazily on the first text change, recreated when a search reports
     * PERMISSION_UNFINISHED, and destroyed in onDestroy.
     */
    private PoiSearch poiSearch;
    @BindView(R.id.location_type_label_left_view)
    TextView locationTypeLabelLeftView;
    @BindView(R.id.location_type_lable_right_view)
    TextView locationTypeLabelRightView;
    @BindView(R.id.address_group_view)
    ListView addressGroupView;
    @BindView(R.id.label_view)
    TextView firstLabelView;
    @BindView(R.id.label_type_layout)
    LinearLayout labelLayout;
    @BindView(R.id.positioned_fail_view)
    TextView positionedFailView;
    private SearchAddressAdapter searchAdapter;
    @BindView(R.id.positioned_success_layout)
    LinearLayout locationSuccessedLayout;
    @BindView(R.id.location_success_lable)
    TextView locationSuccessView;
    private Address selectedAddress;
    /**
     * Results currently listed; item clicks index into it, so it must stay in step with the
     * adapter data.
     */
    private List<PoiInfo> poiList;
    /**
     * One of 1 (failed, tap to retry), 2 (locating), 3 (located) or 4 (permission missing); the
     * header click handler branches on it.
     */
    private int locationState;
    @BindView(R.id.location_type_image_view)
    ImageView locationTypeImage;
    private DiskCache addressCache;
    /**
     * Filled by checkLocationPermission and reused when the header asks for the permissions again
     * in state 4.
     */
    String[] permissions;
    /**
     * Makes the first state-2 label blank; getLocationText clears it after its first use.
     */
    boolean firstLocating = true;




    /**
     * Handles each search result in order: filter, cache or fall back, report an empty outcome,
     * then choose the view state. An empty search box wins over any results, so a late response
     * that arrives after the box was cleared still shows the hint state.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果
            poiList = result.getAllPoi();

            // Filtering comes before caching, so the cache only holds entries from the user's city
            // that are not bus or subway lines.
            poiList = filterByCity(poiList);

            // A non-empty list is stored under the current box text; an empty list is replaced by
            // that keyword's cached list if one exists.
            poiList = cachePoiList(poiList);

            // Reports only when the cache fallback also came up empty.
            if (poiList == null || poiList.size() == 0) {
                logSearchError(result);
            }
            // The fresh instance serves the next text change; the current result is still
            // displayed below.
            if (result.error.equals(SearchResult.ERRORNO.PERMISSION_UNFINISHED)) {
                initPoiSearch();
            }
            if ((searchContentView.getText().toString()).length() == 0) {
                updateViewState(HINT_STATE);
            } else {
                if (poiList != null && poiList.size() != 0) {
                    showPoiList(poiList);
                    updateViewState(ADDRESS_STATE);
                } else {
                    updateViewState(FAIL_STATE);
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };
    private BDLocationListener locationListener = new PositioningListener();
    String searchKeyword="";

    /**
     * Callers get the outcome through onActivityResult with this request code; the chosen address
     * itself goes to PrefsCache, not into a returned intent.
     */
    public static void start(Activity callingActivity, int requestCode) {
        Intent intent = new Intent(callingActivity, SearchAddressActivity.class);
        callingActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        super.setupBackButtons();
        // Binding must come before initViews and setListeners, which touch the bound views.
        ButterKnife.bind(this);

        addressCache = DiskCache.get(this);

        initViews();
        setListeners();
        // Runs last, because it may update header views that must already be bound and have click
        // handlers.
        checkLocationPermission();
    }

    private void initViews() {
        positionedFailView.setVisibility(View.GONE);
        addressGroupView.setVisibility(View.VISIBLE);
    }


    private void setListeners() {
        addressGroupView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks while no results are listed do nothing.
                if (poiList == null) {
                    return;
                }
                if (poiList.size() == 0) {
                    return;
                }
                // The position maps straight into poiList because showPoiList built the adapter
                // from that same list.
                PoiInfo poiInfo = poiList.get(position);
                selectedAddress = buildAddress(poiInfo);

                // The address is passed back through preferences; setResult carries no data.
                PrefsCache.saveOpenCourseAddress(SearchAddressActivity.this, selectedAddress);

                setResult(Activity.RESULT_OK);

                finish();
            }

            private Address buildAddress(PoiInfo poiInfo){
                Address address = new Address();
                address.setSummary(poiInfo.name);
                address.setLatitude(poiInfo.location.latitude);
                address.setLongitude(poiInfo.location.longitude);
                address.setDetail(poiInfo.address);

                return address;
            }
        });
        searchContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Creates the search object on demand so searchPoi always has one.
                if (poiSearch == null) {
                    initPoiSearch();
                }
                final String keyWord = s.toString();

                // Every edit fires a new search; the results arrive later in poiSearchListener.
                if (!TextUtils.isEmpty(keyWord)) {
                    searchPoi(keyWord);
                } else {
                    //搜索框内容为空时的显示
                    updateViewState(HINT_STATE);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hides the keyboard when the list is touched; returning false lets the list still scroll
        // and handle item clicks.
        addressGroupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(SearchAddressActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                return false;
            }
        });
        labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only states 1 and 4 react: state 1 retries locating, and state 4 asks for the
                // location permissions again with request code 126. In state 2 the tap is ignored.
                switch (locationState) {
                    case 1:
                        // State 1 is only reached through the listener registered in
                        // initLocationClient, so locationClient exists here.
                        startLocating();
                        break;
                    case 4:
                        EasyPermissions.requestPermissions(SearchAddressActivity.this, getString(R.string.remainder_need_location), 126, permissions);
                        break;
                }
            }
         });
        locationSuccessedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This layout is only visible in state 3, which is set only after currentLocation
                // holds a fix with an address.
                selectedAddress = buildCurrentAddress();

                PrefsCache.saveOpenCourseAddress(SearchAddressActivity.this, selectedAddress);

                setResult(Activity.RESULT_OK);
                finish();
            }

            private Address buildCurrentAddress() {
                Address address = new Address();
                address.setSummary(currentLocation.getAddrStr());
                address.setLatitude(currentLocation.getLatitude());
                address.setLongitude(currentLocation.getLongitude());
                address.setDetail(currentLocation.getAddrStr());

                return address;
            }
        });
    }

    /**
     * Maps the three view-state constants onto list and failure-text visibility; HINT_STATE also
     * empties the list, and unknown values change nothing.
     */
    private void updateViewState(int state) {
        switch (state) {
            case ADDRESS_STATE:
                addressGroupView.setVisibility(View.VISIBLE);
                positionedFailView.setVisibility(View.GONE);
                break;
            case FAIL_STATE:
                addressGroupView.setVisibility(View.GONE);
                positionedFailView.setVisibility(View.VISIBLE);
                break;
            case HINT_STATE:
                addressGroupView.setVisibility(View.VISIBLE);
                positionedFailView.setVisibility(View.GONE);
                clearResults();
                break;
        }

    }

    private void clearResults() {
        // Swaps in an adapter over a new empty list; poiList keeps its last value.
        showPoiList(new ArrayList<PoiInfo>());
    }

    private void showPoiList(List<PoiInfo> data) {
        // A new adapter is built each time instead of updating the old one.
        searchAdapter = new SearchAddressAdapter(this, data);
        addressGroupView.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 过滤掉与当前城市不相同的地址以及公交、地铁线路
     */
    private List<PoiInfo> filterByCity(List<PoiInfo> poiList) {
        List<PoiInfo> result = new ArrayList<>();
        if(poiList != null && poiList.size() != 0) {
            String city = this.getCity();
            for (int i = 0; i < poiList.size(); i++) {
                // Strips "市" so that, for example, a result city "天津市" becomes "天津" and matches a
                // user city "天津" through contains; a result with an empty city is dropped.
                String tpCity = poiList.get(i).city.replace("市", "");
                if (TextUtils.isEmpty(tpCity)||!tpCity.contains(city)) {
                    continue;
                } else if (poiList.get(i).type == PoiInfo.POITYPE.BUS_LINE ||
                        poiList.get(i).type == PoiInfo.POITYPE.SUBWAY_LINE) {
                    continue;
                } else {
                    result.add(poiList.get(i));
                }
            }
        }

        // Null or empty input yields an empty list, never null.
        return result;
    }

    /**
     * 根据当前的定位状态更新界面元素
     */
    private void updateLocationState(int state) {
        // State 3 shows the success layout with the address; every other state shows the label
        // layout with status text, action text and icon.
        if (state == 3) {
            locationSuccessedLayout.setVisibility(View.VISIBLE);
            labelLayout.setVisibility(View.GONE);
            locationSuccessView.setText(getLocationText(state));
        } else {
            locationSuccessedLayout.setVisibility(View.GONE);
            labelLayout.setVisibility(View.VISIBLE);
            locationTypeLabelLeftView.setText(getLocationText(state));
            locationTypeLabelRightView.setText(getActionText(state));
            // getStateIcon starts or stops the spinner as a side effect and returns -1 when the
            // state has no icon, which leaves the image as it was.
            if (getStateIcon(state) != -1) {
                locationTypeImage.setImageResource(getStateIcon(state));
            }
        }

        // Recorded after the views are updated; the header click handler reads it.
        this.locationState = state;
    }

    /**
     * 初始化poi地点兴趣点搜索服务
     */
    private void initPoiSearch() {
        // Registers the shared result listener on a new search instance.
        this.poiSearch = PoiSearch.newInstance();
        this.poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
    }

    /**
     * 使用poi搜索
     */
    private void searchPoi(String keyword) {
        // Kept for the error report in logSearchError.
        this.searchKeyword=keyword;
        // Always asks for the first page, page 0, in the city given by getCity.
        this.poiSearch.searchInCity((new PoiCitySearchOption())
                .city(getCity())
                .keyword(keyword)
                .pageNum(0));//如果获取到多页数据 从第0页开始
    }

    /**
     * 获取用户地址所在的城市，为空时使用天津
     */
    private String getCity() {
        // Taken from the logged-in user's saved address, not from the device location.
        String city = SettingsManager.getInstance().getUser().address.getCity();
        return TextUtils.isEmpty(city) ? "天津" : city;
    }


    /**
     * Request code 126 matches the permission request made from the header click in state 4.
     */
    @AfterPermissionGranted(126)
    private void checkLocationPermission() {
        this.permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // With both permissions present the client is built and started; otherwise the header
        // shows state 4 and waits for a tap.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initLocationClient();
            startLocating();
        } else {
            updateLocationState(4);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome to the permissions helper, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial returns the header to state 4, so tapping it asks again.
        updateLocationState(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.poiSearch != null) {
            poiSearch.destroy();
        }
    }


    private void startLocating() {
        // State 2 shows at once; the listener moves it to 1 or 3 when a result arrives.
        locationClient.start();
        updateLocationState(2);
    }

    private void initLocationClient() {
        locationClient = new LocationClient(getApplicationContext());    //声明LocationClient类
        locationClient.registerLocationListener(locationListener);    //注册监听函数

        LocationClientOption option = buildLocationOption();//配置定位SDK参数
        locationClient.setLocOption(option);
    }

    @NonNull
    private LocationClientOption buildLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // These coordinates are what end up in the saved latitude and longitude.
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        // Requests would repeat every 1000 ms, but the listener stops the client after its first
        // result.
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        // The address string is required: the listener treats an empty one as a failure.
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);//不使用GPS仿真结果
        return option;
    }

    /**
     * 根据定位状态显示的文字
     */
    public String getLocationText(int locationType) {
        // Unknown states give an empty string.
        String text = "";
        switch (locationType) {
            case 1:
                text = "定位失败,请点击重试";
                break;
            // For example, on entering the screen with permissions, startLocating passes 2 and the
            // label is blank. A later retry from state 1 passes 2 again, and the label then shows
            // the retry text while locating.
            case 2:
                //首次进入界面时定位中显示空白
                if (firstLocating) {
                    text = "";
                    firstLocating = false;
                } else {
                    text = "定位失败,请点击重试";
                }

                break;
            case 3:
                // Relies on currentLocation being set before state 3 is requested, as the listener
                // does.
                text = currentLocation.getAddrStr();
                break;
            case 4:
                text = "定位服务未开启";
                break;
        }
        return text;
    }

    public String getActionText(int locationType) {
        String text = "";
        switch (locationType) {
            case 1:
                text = "重新定位";
                break;
            case 2:
                text = "正在定位";
                break;
            case 4:
                text = "去设置";
                break;
        }
        return text;
    }

    /**
     * Returns a drawable id, or -1 for state 3 and unknown states; only state 2 starts the spin.
     */
    private int getStateIcon(int state) {
        int icon = -1;
        switch (state) {
            case 1:
                stopLoadingAnimation();
                icon = R.drawable.ic_select_city_reposition;
                break;
            case 2:
                icon = R.drawable.ic_select_city_being_positioned;
                startLoadingAnimation();
                break;
            case 3:
                stopLoadingAnimation();
                break;
            case 4:
                stopLoadingAnimation();
                icon = R.drawable.ic_search_address_reposition;
                break;
        }
        return icon;
    }

    /**
     * 缓存搜索结果，没有结果时读取缓存的结果
     */
    private List<PoiInfo> cachePoiList(List<PoiInfo> poiInfoList) {
        if (poiInfoList != null && poiInfoList.size() > 0) {
            String cacheContent = GsonProvider.get().toJson(poiInfoList);
            // Keyed by the box text when the result arrives, which can differ from the searched
            // keyword if the user kept typing.
            this.addressCache.putWithExpiry(searchContentView.getText().toString(), cacheContent, 60 * 60);
        } else {
            // TypeToken keeps the generic element type so Gson rebuilds PoiInfo objects.
            Type type = new TypeToken<List<PoiInfo>>() {
            }.getType();
            JSONArray jsonArray = this.addressCache.getJsonArray(searchContentView.getText().toString());
            if (jsonArray != null) {
                List<PoiInfo> cachedList = GsonProvider.get().fromJson(jsonArray.toString(), type);
                // An empty cached list is ignored, and the original input is returned.
                if (cachedList != null && cachedList.size() > 0) {
                    poiInfoList = cachedList;
                }
            }
        }
        return poiInfoList;
    }
    private void logSearchError(PoiResult poiResult){
        SearchResult.ERRORNO error = poiResult.error;

        // Tab-separated message holding keyword, city, error code and the result's string form.
        String message = "poi:"+ this.searchKeyword+"\tcity:"+getCity()+"\terror:"+error+"\tpoiResult.toString:"+poiResult.toString();

        CrashReportHelper.reportException(44342,message);
    }

    public void startLoadingAnimation() {
        Animation rot = AnimationUtils.loadAnimation(this, R.anim.progress_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        rot.setInterpolator(lir);
        if (rot != null) {
            this.locationTypeImage.startAnimation(rot);
        }
    }

    public void stopLoadingAnimation() {
        this.locationTypeImage.clearAnimation();
    }


    /**
     * Handles one location result. An empty address string sets state 1; otherwise it stores the
     * location and shows state 3. Either way the client is stopped, so each start yields one
     * result.
     */
    private class PositioningListener extends ALocationListener {
        @Override
        public void getLocation(BDLocation location) {
            if (TextUtils.isEmpty(location.getAddrStr())) {
                updateLocationState(1);
            } else {
                currentLocation = location;
                updateLocationState(3);
            }
            // Because the client stops here, a retry must go through startLocating to start it
            // again.
            locationClient.stop();
        }
    }

    /**
     * View states for the result area, kept apart from the numeric location states 1 to 4.
     */
    private static final int FAIL_STATE = 22;
    private static final int HINT_STATE = 33;
    private static final int ADDRESS_STATE = 11;
}
