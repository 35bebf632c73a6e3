/*
 * Modal picker over the date strings passed in DATE_LIST. The scroll picker reads the list through
 * an inline adapter, and a listener keeps selectedIndex in step with the wheel. Ensure returns the
 * string at that index as PICK_DAY with RESULT_OK. Cancel, and ensure with nothing to return,
 * finish without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

import java.util.ArrayList;

/**
 * Description: 课程调整选择日期. Shows DATE_LIST, starts on CURRENT_DATE when listed and returns
 * the picked entry as PICK_DAY.
 */
public class DatePickerActivity extends Activity implements View.OnClickListener {
	private ScrollPickerView datePicker;
	/**
	 * Starts empty, so a missing DATE_LIST gives an empty picker rather than a null list.
	 */
	private ArrayList<String> dates = new ArrayList<>();
	private int selectedIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_picker);
		datePicker = (ScrollPickerView) findViewById(R.id.picker_date);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.ensure).setOnClickListener(this);

		ArrayList<String> list = getIntent().getStringArrayListExtra("DATE_LIST");
		if (list != null) {
			dates = list;
		}
		datePicker.setAdapter(new ScrollPickerAdapter() {
			@Override
			public String getString(int displayedIndex) {
				return dates.get(displayedIndex);
			}

			@Override
			public int getCount() {
				return dates.size();
			}

			@Override
			public Object getItem(int displayedIndex) {
				return dates.get(displayedIndex);
			}

			@Override
			public boolean isEmpty() {
				return dates.isEmpty();
			}
		});
		datePicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
			@Override
			public void onSelectedIndexChanged(int displayedIndex) {
				selectedIndex = displayedIndex;
			}
		});
		// indexOf matches with equals; a missing or unlisted CURRENT_DATE gives -1, and the picker
		// stays at index 0.
		int current = dates.indexOf(getIntent().getStringExtra("CURRENT_DATE"));
		if (current >= 0) {
			selectedIndex = current;
			datePicker.setCurrentSelectIndex(current);
		}
	}

	@Override
	public void onClick(View view) {
		// The size check covers an empty list, where index 0 has no entry; with no dates, ensure
		// closes like cancel.
		if (view.getId() == R.id.ensure && selectedIndex < dates.size()) {
			Intent intent = new Intent();
			intent.putExtra("PICK_DAY", dates.get(selectedIndex));
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after super.finish so this exit animation replaces the default close transition;
		// the 0 means no enter animation for the screen underneath.
		overridePendingTransition(0, R.anim.dialog_exit);
	}
}
