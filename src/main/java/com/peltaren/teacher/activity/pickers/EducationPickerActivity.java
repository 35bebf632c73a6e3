/*
 * Offers a fixed list of five education levels on one scroll wheel and returns the chosen label.
 * The label passed in under "education" picks the starting row, and ensure returns the label at
 * the wheel's current index under the same key. The adapter is finite, so an index maps straight
 * into the array.
 */
package com.peltaren.teacher.activity.pickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class EducationPickerActivity extends Activity {
	@BindView(R.id.education_picker_spv)
	ScrollPickerView educationPickerSpv;

	/**
	 * These display strings are also the returned values, and their order fixes the indexes used
	 * by findIndex and onClick.
	 */
	private String[] educations = {"博士", "硕士", "本科", "专科", "其他"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_education_picker);
		ButterKnife.bind(this);
		setupAdapter();
		initSelection();
	}

	private void setupAdapter() {
		educationPickerSpv.setAdapter(new ScrollPickerAdapter() {
			@Override
			public int getCount() {
				return educations.length;
			}

			@Override
			public boolean isEmpty() {
				return false;
			}

			@Override
			public Object getItem(int i) {
				return null;
			}

			@Override
			public String getString(int i) {
				return educations[i];
			}
		});
	}

	private void initSelection() {
		final String current = getIntent().getStringExtra("education");
		final int position = findIndex(current);
		educationPickerSpv.setCurrentSelectIndex(position);
	}

	private int findIndex(String current) {
		for (int i = 0; i < educations.length; i++) {
			String ti = educations[i];
			// Calling equals on the array element means a null extra never throws; it simply fails
			// to match.
			if (ti.equals(current)) {
				return i;
			}
		}
		// With no match, the wheel starts on the third entry.
		return 2;
	}

	@OnClick({R.id.cancel, R.id.ensure})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel:
				finish();
				break;
			case R.id.ensure:
				// The selected index can index the array directly, because getCount equals its
				// length.
				int position = educationPickerSpv.getCurrentSelectIndex();
				final String current = educations[position];
				Intent intent = new Intent();
				intent.putExtra("education", current);
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.dialog_exit);
	}
}
