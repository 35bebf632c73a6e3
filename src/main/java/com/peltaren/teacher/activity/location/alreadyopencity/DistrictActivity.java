/*
 * Lists the districts of the city named in the launching intent and returns the one tapped as a
 * BaseAddress result. onCreate reads the city and province extras, binds the views and builds the
 * task callback. Only then does it start DistrictTask, since the task takes both the city and the
 * callback. On success the callback fills the list through DistrictAdapter; on failure it shows
 * the error view, whose reload button retries when the network is available. A tap sets RESULT_OK
 * with a region extra and closes, and the city list forwards that result to its own caller.
 */
package com.peltaren.teacher.activity.location.alreadyopencity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.common.city.districtlist.DistrictModel;
import com.peltaren.teacher.task.common.city.districtlist.DistrictTask;

import java.util.List;

public class DistrictActivity extends BaseAdaptActivity {

    /**
     * Both come from extras and are copied into every returned address; city also selects which
     * districts are loaded.
     */
    private String city;
    private String province;
    private ListView districtList;
    /**
     * Shared by every DistrictTask this activity starts, including reloads.
     */
    private TaskCallback districtCallback;
    private NestedScrollView errorView;
    private TextView reloadBtn;
    private FrameLayout backButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district);
        readIntentExtras();
        initViews();
        // Must run before loadDistricts, which passes this field to the task; called earlier, the
        // task would get null.
        createDistrictCallback();
        loadDistricts();
    }

    private void readIntentExtras() {
        String city = getIntent().getStringExtra("city");
        String province = getIntent().getStringExtra("province");
        this.city = city;
        this.province = province;
    }

    private void initViews() {
        districtList = (ListView) findViewById(R.id.district_lv);
        reloadBtn = (TextView) findViewById(R.id.reload_btn);
        errorView = (NestedScrollView) findViewById(R.id.error_view);
        backButton = (FrameLayout) findViewById(R.id.frame_finish);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void createDistrictCallback() {
        districtCallback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback taskCallback) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback taskCallback, Object o, Exception e) {
                handleDistrictResult(taskCallback, (DistrictModel) o, e);
            }

            public void handleDistrictResult(TaskCallback taskCallback, DistrictModel districtModel, Exception e) {
                hideLoadingDialog();
                // Only a non-null model that reports success shows the list; anything else,
                // including a failed task, shows the error view.
                if (districtModel != null && districtModel.isSuccess()) {
                    districtList.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    List<DistrictModel.ListBean> distrcits = districtModel.getList();
                    // A null list adds no rows and shows no message; an empty one shows a toast
                    // instead of an empty list.
                    if (distrcits != null) {
                        if (distrcits.size() == 0) {
                            ToastUtils.showToast(DistrictActivity.this, "好像出问题了，请稍后再试吧～");
                        } else {
                            showDistricts(distrcits);
                        }
                    }
                } else {
                    districtList.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    // Set on each failure; setOnClickListener replaces the previous listener, so
                    // repeated failures never stack retries.
                    reloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no network the tap does nothing, and the error view stays
                            // shown.
                            if (NetworkUtils.isNetworkAvailable(DistrictActivity.this)) {
                                loadDistricts();
                            }
                        }
                    });
                }
            }

            // Cancel only hides the dialog and leaves the list and error view as they are.
            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };
    }

    private void showDistricts(final List<DistrictModel.ListBean> districts) {
        // The click listener captures this same list, so a tapped position indexes the rows the
        // adapter shows.
        final DistrictAdapter districtAdapter = new DistrictAdapter(districts);
        districtList.setAdapter(districtAdapter);
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                BaseAddress region = new BaseAddress();
                region.setProvince(province);
                region.setCity(city);
                region.setDistrict(districts.get(position).getName());
                // AlreadyOpenCityActivity checks RESULT_OK before passing this intent, region
                // extra included, up to its own caller.
                data.putExtra("region", region);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void loadDistricts() {
        // A new task is built for each load and none is kept, so none is cancelled when the
        // activity closes.
        DistrictTask districtTask = new DistrictTask(this, districtCallback, city);
        districtTask.execute();
    }

    /**
     * Inner rather than static, so getView can inflate rows with DistrictActivity.this as context.
     */
    class DistrictAdapter extends BaseAdapter {
        List<DistrictModel.ListBean> districts;

        public DistrictAdapter(List<DistrictModel.ListBean> districts) {
            this.districts = districts;
        }

        @Override
        public int getCount() {
            return districts.size();
        }

        @Override
        public Object getItem(int position) {
            return districts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DistrictViewHolder viewHolder = null;
            // Same recycling as CityAdapter: lookups happen only on first inflation, then the
            // holder comes back from the tag.
            if (convertView == null) {
                viewHolder = new DistrictViewHolder();
                convertView = View.inflate(DistrictActivity.this, R.layout.district_item, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.district_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DistrictViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText(districts.get(position).getName());
            return convertView;
        }

    }

    static class DistrictViewHolder {
        TextView nameView;
    }
}
