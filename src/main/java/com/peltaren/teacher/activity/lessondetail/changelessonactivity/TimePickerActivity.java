/*
 * Shows a weekday column and a time-slot column, then returns the chosen slot to the caller. Day
 * lists come from SessionCache's secondary map, and days with empty lists are dropped. Each
 * remaining day's slots are cut by AppUtils.splitDurations using the lesson-length and interval
 * extras. Picking a day rebuilds the slot list and its adapter, and picking a slot updates
 * selectedDuration. Ensure stores selectedDuration under PICK_DURATION before closing, while
 * cancel and back only close.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.AppUtils;
import com.peltaren.teacher.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Description: 课程调整选择时间
 */
public class TimePickerActivity extends Activity {
	@BindView(R.id.picker_time)
	ScrollPickerView timePicker;
	@BindView(R.id.picker_week)
	ScrollPickerView weekPicker;

	private ScrollPickerAdapter weekAdapter;
	private ScrollPickerAdapter timeAdapter;

	// 选中week
	private int selectedWeekIndex = 0;
	// 可选星期列表
	private ArrayList<String> weekDays = new ArrayList<>();
	private ArrayList<Duration> durations = new ArrayList<>();
	// 单天所有的时间片段
	private ArrayList<Duration> dayDurations = new ArrayList<>();
	private String currentDay;
	/**
	 * loadData replaces this with the cache's own secondary map, keyed by day with
	 * ArrayList<Duration> values; the insertion order of the keys sets the order of the week
	 * column.
	 */
	private LinkedHashMap<String, Object> dayMap = new LinkedHashMap<>();
	// 课程所需时长
	private long lessonDuration = 0;
	// 调度间隔时长
	private int timeInterval = 0;

	private Duration selectedDuration = new Duration();
	private Duration initialDuration = new Duration();

	protected SessionCache cache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish() only marks the activity to close, so the setup below still runs in this call.
		if (savedInstanceState != null) {
			finish();
		}
		setContentView(R.layout.activity_time_picker);

		// The steps below must keep this order: loadData fills dayMap and the extras,
		// initSelection derives weekDays and durations, the adapters read those lists, and
		// refreshTimeSelection needs the time adapter in place.
		ButterKnife.bind(this);

		// 装载数据
		loadData();
		// 初始化选择
		initSelection();
		// 星期列表
		setupWeekPicker();
		// 时间列表
		setupTimePicker();
		// 定位初始滚动位置
		refreshTimeSelection();
	}

	private void refreshTimeSelection() {
		// Scrolls only when a starting slot was passed in (getParcelableExtra gives null if it is
		// absent) and isNosense() is false.
		if (null != initialDuration && !initialDuration.isNosense()) {
			timePicker.setCurrentSelectIndex(findSelectedIndex());
		}
	}

	/**
	 * Linear search over the first day's slots using equals. For example, a match on the third
	 * slot returns 2, and no match falls back to 0.
	 */
	private int findSelectedIndex() {
		int index = 0;
		for (Duration duration : durations) {
			if (initialDuration.equals(duration)) {
				return index;
			}
			index++;
		}
		return 0;
	}

	private void loadData() {
		// 单例模式
		cache = SessionCache.getInstance();
		dayMap = cache.getSecondaryCache();
		// 课程所需时长
		lessonDuration = getIntent().getLongExtra("LESSON_DURATION", 120);
		// 调度间隔时长
		timeInterval = getIntent().getIntExtra("LESSON_TIME_INTERVAL", 10);
		initialDuration = getIntent().getParcelableExtra("SELECT_DURATION");
	}

	/**
	 * 初始化选择项
	 */
	private void initSelection() {
		// 可选条目
		buildWeekDays();
		// Does nothing when no day has slots, so durations stays empty.
		loadDay(0);
		if (durations.size() > 0) {
			selectedDuration = durations.get(0);
		}
	}

	private void setupWeekPicker() {
		createWeekAdapter();
		weekPicker.setOnSelectedIndexChangedListener(new ScrollPickerView
				.OnSelectedIndexChangedListener() {
			@Override
			public void onSelectedIndexChanged(int displayedIndex) {
				// Repeated callbacks for the day already selected are ignored, so the time column
				// is not reset.
				if (displayedIndex != selectedWeekIndex) {
					onWeekSelected(displayedIndex);
				}
			}
		});
	}

	// 选择week
	private void onWeekSelected(int displayedIndex) {
		selectedWeekIndex = displayedIndex;
		loadDay(displayedIndex);
		createTimeAdapter();
		timePicker.setCurrentSelectIndex(0);
	}

	private void loadDay(int displayedIndex) {
		if (weekDays.size() > displayedIndex) {
			currentDay = weekDays.get(displayedIndex);
			// Values are stored untyped, so this unchecked cast assumes each day maps to an
			// ArrayList<Duration>.
			dayDurations = (ArrayList<Duration>) dayMap.get(currentDay);
			durations.clear();
			// Both lengths are scaled by 60 before splitting; with the defaults 120 and 10, the
			// call receives 7200 and 600.
			durations = AppUtils.splitDurations(dayDurations, lessonDuration * 60, timeInterval * 60);
			selectedDuration = durations.get(0);
		}
	}

	private void buildWeekDays() {
		weekDays.clear();
		for (String key : dayMap.keySet()) {
			if (((ArrayList<Duration>) dayMap.get(key)).size() > 0) {
				weekDays.add(key);
			}
		}
	}

	private void setupTimePicker() {
		createTimeAdapter();
		timePicker.setOnSelectedIndexChangedListener(new ScrollPickerView
				.OnSelectedIndexChangedListener() {
			@Override
			public void onSelectedIndexChanged(int displayedIndex) {
				// getItem reads the durations field live, so the slot comes from whichever day is
				// currently loaded.
				selectedDuration = (Duration) timeAdapter.getItem
						(displayedIndex);
			}
		});
	}

	private void createTimeAdapter() {
		// The count is captured once, so a new slot list needs a new adapter, which is why
		// onWeekSelected calls this again.
		final int count = durations.size();
		timeAdapter = new ScrollPickerAdapter() {
			@Override
			public boolean isEmpty() {
				return false;
			}

			@Override
			public String getString(int displayedIndex) {
				return durations.get(displayedIndex)
						.convertToFormateDuration();
			}

			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int displayedIndex) {
				return durations.get(displayedIndex);
			}
		};
		timePicker.setAdapter(timeAdapter);
	}

	private void createWeekAdapter() {
		final int count = weekDays.size();
		weekAdapter = new ScrollPickerAdapter() {
			@Override
			public String getString(int displayedIndex) {
				String week = weekDays.get(displayedIndex);
				// Only the last two characters of the day key are shown; a five-character key, for
				// example, displays its characters at positions 3 and 4.
				return week.substring(week.length() - 2, week.length());
			}

			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int displayedIndex) {
				return weekDays.get(displayedIndex);
			}

			@Override
			public boolean isEmpty() {
				return false;
			}
		};
		weekPicker.setAdapter(weekAdapter);
	}

	/**
	 * 取消或确定
	 */
	@OnClick({R.id.cancel, R.id.ensure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ensure:
				returnResult();
				closeDialog();
				break;
			case R.id.cancel:
				// Closing without setResult leaves the caller with RESULT_CANCELED and no data.
				closeDialog();
				break;
			default:
				break;
		}
	}

	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("PICK_DURATION", selectedDuration);
		setResult(RESULT_OK, intent);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, R.anim.dialog_exit);
	}

	private void closeDialog() {
		finish();
		overridePendingTransition(0, R.anim.dialog_exit);
	}

	@Override
	public void finish() {
		// Every close path ends here, so the dialog exit animation replaces the default one
		// however the screen is dismissed.
		super.finish();
		overridePendingTransition(0, R.anim.dialog_exit);
	}
}
