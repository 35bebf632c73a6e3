/*
 * Shows one school's detail page. It reads a "pagePosition" extra and passes it as the id to
 * SchoolDetailLoader. On a successful result it fills in the name, address, HTML description, a
 * Baidu map marker and an image banner; otherwise it swaps in an error view with a retry button. A
 * Baidu LocationClient started in onCreate stores the device address on its callback and then
 * stops, and that address becomes the origin of the driving-directions intent sent to the Baidu
 * Maps app. Scrolling fades a header bar from transparent to opaque, and iconBackground is shared
 * by the setup, scroll, fill and error paths.
 */
package com.peltaren.teacher.activity.schooldetail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.model.Address;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.ALocationListener;
import com.peltaren.teacher.model.schooldetail.SchoolDetailModel;
import com.peltaren.teacher.task.schooldetail.SchoolDetailResult;
import com.peltaren.teacher.utils.HtmlImageLoader;
import com.zennotor.common.utils.LocationUtils;
import com.zennotor.common.utils.NetworkUtils.NetworkChecker;
import com.peltaren.teacher.widget.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;


public class SchoolDetailActivity extends BaseAdaptActivity implements SchoolDetailCallback, ScrollViewListener {
    @BindView(R.id.ic_arrow_left)
    ImageView icArrowLeft;
    @BindView(R.id.search_top_layout)
    LinearLayout searchTopLayout;
    @BindView(R.id.actionbar_view)
    View actionbarView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollView;
    @BindView(R.id.school_name)
    TextView schoolName;
    @BindView(R.id.school_name_top)
    TextView schoolTopName;
    @BindView(R.id.school_address)
    TextView schoolAddress;
    @BindView(R.id.select_index)
    TextView selectedIndex;
    @BindView(R.id.total_index)
    TextView totalIndex;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.school_desc_webview)
    WebView schoolDescWebview;
    private LocationClient mLocClient = null;
    private String city;
    private SchoolDetailLoader loader = new SchoolDetailLoader(this, this);
    private SchoolDetailModel schoolDetail;
    /**
     * The id passed to the loader, read from the "pagePosition" intent extra; it stays null if the
     * extra is absent.
     */
    private String pagePosition;
    private Address currentAddress;
    private double longitude;
    private double latitude;
    /**
     * Scroll distance in pixels at which the header becomes fully opaque. It is set once by
     * computeScrollThreshold and is the divisor in onScrollChanged.
     */
    private int scrollThreshold;
    /**
     * Background drawable of the back arrow, taken in setupStatusBar. It must be set before
     * fillSchoolInfo, showErrorState or onScrollChanged recolor it.
     */
    private GradientDrawable iconBackground;
    private BDLocationListener locationListener = new AddressLocationListener();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_school_detail);
        super.setupBackButtons();
        ButterKnife.bind(this);

        // setupStatusBar runs before anything else that touches iconBackground. readIntentExtras
        // must come before fetchData because load reads pagePosition.
        setupStatusBar();
        setupMapTouch();

        startLocating();
        readIntentExtras();
        fetchData();
        setupScrollListener();
    }

    private void setupMapTouch() {
        // Touches go to the map's first child. While a gesture is in progress the ScrollView may
        // not intercept, so the map can pan. Only ACTION_UP releases it, and returning false
        // leaves the event to the map's own handling.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //允许ScrollView截断点击事件,ScrollView可滑动
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //不允许ScrollView截断点击事件，点击事件由子View处理
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    private void setupScrollListener() {
        scrollView.setScrollViewListener(this);
    }

    private void fetchData() {
        loader.load(pagePosition);
    }

    private void readIntentExtras() {
        pagePosition = getIntent().getStringExtra("pagePosition");
    }

    private void startLocating() {
        initLocation();
        mLocClient.start();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupStatusBar() {
        iconBackground = (GradientDrawable) icArrowLeft.getBackground();
        // In integer math 255 * 2 / 5 is 102, about 40% black, which is the same value
        // onScrollChanged gives at scroll 0.
        iconBackground.setColor(Color.argb(255 * 2 / 5, 0, 0, 0));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        computeScrollThreshold();
    }

    private void computeScrollThreshold() {
        // Below API 19 the actionbar spacer is hidden and the threshold is 139 dp; from API 19 on
        // it is 33 + 82 = 115 dp.
        if (Build.VERSION.SDK_INT < 19) {
            actionbarView.setVisibility(View.GONE);
            scrollThreshold = DisplayUtils.dipToPx(this, 139);
        } else {
            scrollThreshold = DisplayUtils.dipToPx(this, 33 + 82);
        }
    }

    @Override public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Overscroll can report a negative y; clamping keeps the alpha from going negative.
        if (y < 0) {
            y = 0;
        }
        // Alpha rises linearly with y and is capped at 255. For example, a threshold of 300 px and
        // y of 150 give 255*150/300 = 127, so the title and bar are about half opaque and the icon
        // background gets (255-127)*0.4 = 51.
        int alphaNum = 255 * y / scrollThreshold;
        if (alphaNum > 255) {
            alphaNum = 255;
        }
        schoolTopName.setTextColor(Color.argb(alphaNum, 255, 255, 255));
        searchTopLayout.setBackgroundColor(Color.argb(alphaNum, 37, 173, 255));
        iconBackground.setColor(Color.argb((int) ((255 - alphaNum) * 0.4), 0, 0, 0));
    }

    @OnClick(R.id.reload_btn)
    public void reLoad() {
        // With no connection the tap does nothing.
        if (NetworkChecker.isConnected(this)) {
            fetchData();
        }
    }

    @Override public void onSchoolDetailLoaded(SchoolDetailResult result) {
        // A null result gives the error state without a toast; a failed result also shows its
        // message.
        if (result == null || !result.isSuccess()) {
            if (result != null) ToastUtils.showToast(this, result.getMessage());
            showErrorState();
        } else {
            showSchoolDetail(result);
        }
    }

    private void showSchoolDetail(SchoolDetailResult result) {
        schoolDetail = result.getSchoolDetail();
        // parseCoordinates must run before showMapMarker, which reads the latitude and longitude
        // fields it sets.
        showContent();
        fillSchoolInfo();
        parseCoordinates();
        showMapMarker(latitude, longitude);
        setupBanner();
    }

    private void parseCoordinates() {
        // Null or empty coordinates fall back to fixed defaults; a non-numeric string makes
        // parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(schoolDetail.getLatitude())) {
            latitude = 39.966946;
        } else {
            latitude = Double.parseDouble(schoolDetail.getLatitude());
        }
        if (TextUtils.isEmpty(schoolDetail.getLongitude())) {
            longitude = 116.33046;
        } else {
            longitude = Double.parseDouble(schoolDetail.getLongitude());
        }
    }

    private void setupBanner() {
        BannerAdapter adapter = new BannerAdapter(this, schoolDetail.getImageUrls(), R.drawable.school_detail_default);
        viewPager.setAdapter(adapter);
        // The pager counts from 0 but the label counts from 1, so selecting page 0 shows "1".
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                selectedIndex.setText(String.valueOf(position + 1));
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showMapMarker(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_center_icon);
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        // Adds the marker and centers the camera on it at zoom level 16, with the zoom buttons
        // hidden.
        mapView.showZoomControls(false);
        BaiduMap baidumap = mapView.getMap();
        baidumap.addOverlay(option);
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(16).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baidumap.setMapStatus(mapStatusUpdate);
    }

    private void fillSchoolInfo() {
        schoolName.setText(schoolDetail.getName());
        schoolTopName.setText(schoolDetail.getName());
        // Resets the header to its scroll-0 look: a transparent title and bar, and a 102-alpha
        // icon background.
        schoolTopName.setTextColor(Color.argb(0, 255, 255, 255));
        searchTopLayout.setBackgroundColor(Color.argb(0, 37, 173, 255));
        iconBackground.setColor(Color.argb(255 * 2 / 5, 0, 0, 0));

        schoolAddress.setText(schoolDetail.getAddress());
        HtmlImageLoader.loadHtml(schoolDescWebview, schoolDetail.getDescription(), this);
        // The page indicator is shown only for two or more images; for example, three URLs show a
        // total of "3".
        if (schoolDetail.getImageUrls().size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            totalIndex.setText(String.valueOf(schoolDetail.getImageUrls().size()));
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the fully scrolled header state (alpha 255 and a clear icon background), since no
     * content sits behind the header.
     */
    private void showErrorState() {
        vHelper.hideView(scrollView);
        vHelper.showView(errorView);
        schoolTopName.setTextColor(Color.argb(255, 255, 255, 255));
        searchTopLayout.setBackgroundColor(Color.argb(255, 37, 173, 255));
        iconBackground.setColor(Color.argb(0, 0, 0, 0));
    }

    private void showContent() {
        vHelper.hideView(errorView);
        vHelper.showView((View) scrollView);
    }

    // 初始化位置服务
    private void initLocation() {
        // The listener is registered here and removed in onDestroy.
        mLocClient = LocationUtils.getClient();
        mLocClient.registerLocationListener(locationListener);
        LocationUtils.applyOptions();
    }

    @Override protected void onDestroy() {
        mLocClient.unRegisterLocationListener(locationListener);
        super.onDestroy();
    }

    @OnClick(R.id.go_address)
    public void goAddress() {
        // Needs both a located origin and the school's coordinates; otherwise the tap is silently
        // ignored.
        if (currentAddress != null && schoolDetail != null && schoolDetail.getLatitude() != null && schoolDetail.getLongitude() != null) {
            MobclickAgent.onEvent(this, "10060");
            Intent intent = buildMapIntent();
            // Checked by package name through isAppInstalled; if the app is absent, a toast says
            // the Baidu Maps client is not installed.
            if (isAppInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                ToastUtils.showToast(SchoolDetailActivity.this, "未安装百度地图客户端!");
            }
        }
    }

    @NonNull private Intent buildMapIntent() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("baidumap://map/direction?origin="
            + currentAddress.getLatitude() + ","
            + currentAddress.getLongitude() + "&destination="
            + schoolDetail.getLatitude() + ","
            + schoolDetail.getLongitude() + "&mode=driving"));
        return intent;
    }

    private boolean isAppInstalled(String packageName) {
        // Treats the app as installed when the package manager knows the package.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An inner class, so it can write the activity's currentAddress and city fields directly;
     * goAddress does nothing until this callback has stored an address.
     */
    public class AddressLocationListener extends ALocationListener {
        @Override public void getLocation(BDLocation location) {
            // A new Address is made on every successful callback. On the 167 location type, only a
            // toast is shown and no new address is set.
            if (location.getLocType() == 167) {
                ToastUtils.showToast(SchoolDetailActivity.this, "暂时无法定位");
            } else {
                currentAddress = new Address();
                city = location.getCity();
                currentAddress.setSummary(location.getAddrStr());
                currentAddress.setDetail(location.getAddress().address);
                currentAddress.setLatitude(location.getLatitude());
                currentAddress.setLongitude(location.getLongitude());
            }
            // The client is stopped on every callback, success or not, so each onCreate takes a
            // single location.
            mLocClient.stop();
        }
    }
}
