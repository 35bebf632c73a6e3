/*
 * Shows the cities returned by OpenedListTask as one flat list and lets the user open one city's
 * districts. The task callback turns the server's per-letter groups into CityNameModel rows for
 * CityAdapter. On failure it shows the error view instead, whose reload button reruns the same
 * load. Tapping a row starts DistrictActivity with the city and province. A RESULT_OK from that
 * screen is passed straight back to this activity's caller, and then this activity closes.
 */
package com.peltaren.teacher.activity.location.alreadyopencity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.location.CityNameModel;
import com.peltaren.teacher.task.common.city.list.CityList;
import com.peltaren.teacher.task.common.city.openedlist.OpenedListTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlreadyOpenCityActivity extends BaseAdaptActivity {

    @BindView(R.id.country_lvcountry)
    ListView mSortListView;
    @BindView(R.id.frame_finish)
    FrameLayout mBack;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    /**
     * Flattened rows built by toCityNames on each successful load; the adapter reads from this
     * same list.
     */
    private List<CityNameModel> cities;

    /**
     * Most recent load task, kept so onDestroy can cancel it; each reload replaces it, so only the
     * latest one is cancelled.
     */
    private OpenedListTask openedListTask;
    private CityAdapter cityAdapter;

    private TaskCallback<CityList> cityListCallback = new TaskCallback<CityList>() {
        @Override
        public void onTaskStart(TaskCallback taskCallback) {
            showLoadingWithTip("");
        }

        @Override
        public void onTaskComplete(TaskCallback<CityList> taskCallback,
                                   CityList cityList, Exception e) {
            hideLoadingDialog();
            // The error view is hidden first so that a reload that succeeds after a failure clears
            // it; the failure branch shows it again.
            errorView.setVisibility(View.GONE);
            // A null result and one whose isSuccess is false are handled the same way; the
            // exception argument is not inspected.
            if (cityList != null && cityList.isSuccess()) {
                //把网络返回的数据转换为需要的格式
                cities = toCityNames(cityList);
                //为listview装入数据
                cityAdapter = new CityAdapter(AlreadyOpenCityActivity.this, cities);
                mSortListView.setAdapter(cityAdapter);
            } else {
                showErrorMessage2(getResources().getString(R.string.network_error));
                errorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_open_city);
        ButterKnife.bind(this);
        // The item listener reads cityAdapter only at click time, and rows exist only after a
        // successful load has set it, so this order is fine.
        loadOpenedCities();
        initListeners();
    }

    private void initListeners() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CityNameModel cityGroup = (CityNameModel) cityAdapter.getItem(position);
                String currCityName = cityGroup.getName();
                String currCityProName = cityGroup.getProvince();
                openDistrictPage(currCityName, currCityProName);
            }
        });

    }

    private void openDistrictPage(String currCityName, String currCityProName) {
        Intent intent = new Intent(this, DistrictActivity.class);
        intent.putExtra("city", currCityName);
        intent.putExtra("province", currCityProName);
        // Request code 100 must match the check in onActivityResult, or the district pick is never
        // forwarded.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, leaving the city list open for another choice.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // data carries the region extra set by DistrictActivity and is forwarded unchanged.
            finishWithResult(RESULT_OK, data);
        }
    }

    private void finishWithResult(int resultOk, Intent data) {
        Intent originIntent = getIntent();
        // The result is set and the activity finished only when a launching intent exists;
        // otherwise it stays open.
        if (originIntent != null) {
            setResult(resultOk, data);
            finish();
        }
    }

    /**
     * Pairs the index-th map of the response with the index-th letter from collectLetters, so it
     * relies on the maps arriving in A to Z order with one letter key each. Example: maps {B:[x]}
     * and {H:[y,z]} give letters [B, H] and rows x(B), y(H), z(H).
     */
    private List<CityNameModel> toCityNames(CityList cityList) {
        List<CityNameModel> cities = new ArrayList<>();
        List<Map<String, List<CityList.CityBean>>> list = cityList.getList();
        List<String> letters = collectLetters(list);

        for (int index = 0; index < list.size(); index++) {
            addCitiesOfLetter(cities, list, letters, index);
        }

        return cities;
    }

    private void addCitiesOfLetter(List<CityNameModel> cities, List<Map<String, List<CityList.CityBean>>> list, List<String> letters, int index) {
        for (CityList.CityBean cityBean :
                list.get(index).get(letters.get(index))) {
            CityNameModel cityNameModel = new CityNameModel(cityBean.getCity(), letters.get(index), cityBean.getProvince());
            cities.add(cityNameModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (openedListTask != null) {
            openedListTask.cancel();
        }
    }

    /**
     * The outer loop runs over A to Z, so letters come out in alphabetical order whatever the map
     * order. A letter present in two maps is added twice. Keys outside upper-case A to Z are never
     * collected.
     */
    private List<String> collectLetters(List<Map<String, List<CityList.CityBean>>> list) {
        List<String> letters = new ArrayList<String>();

        char a = 'A';
        for (int i = 0; i < 26; ++i, ++a) {
            for (Map<String, List<CityList.CityBean>> map : list) {
                if (map.containsKey("" + a)) {
                    letters.add(a + "");
                }
            }
        }
        return letters;
    }

    private void loadOpenedCities() {
        openedListTask = new OpenedListTask(this, cityListCallback);
        openedListTask.execute();
    }

    /**
     * Bound to the reload button through the view binding; reruns the same load and replaces
     * openedListTask.
     */
    @OnClick(R.id.reload_btn)
    public void onClick() {
        loadOpenedCities();
    }
}
