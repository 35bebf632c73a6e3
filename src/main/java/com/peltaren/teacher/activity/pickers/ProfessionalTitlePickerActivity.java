/*
 * Lets the user choose among three TeacherType values on a scroll wheel, working only through
 * their display names. The "identity" extra is matched against getUIName to pick the starting row.
 * Ensure returns the chosen type's UI name, not the enum, under the same key.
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
import com.zennotor.common.model.e.TeacherType;
import com.peltaren.teacher.R;

public class ProfessionalTitlePickerActivity extends Activity {

	@BindView(R.id.title_picker_spv)
	ScrollPickerView titlePickerSpv;

	/**
	 * Array order fixes each type's row on the wheel and the index returned by findIndex.
	 */
	private TeacherType[] titleTypes = {
			TeacherType.INSERVICE, TeacherType.FREELANCE, TeacherType.UNDERGRADUATE
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_professional_title_picker);
		ButterKnife.bind(this);
		setupAdapter();
		initSelection();
	}

	private void setupAdapter() {
		titlePickerSpv.setAdapter(new ScrollPickerAdapter() {
			@Override
			public int getCount() {
				return titleTypes.length;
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
				// The wheel text comes from the same getUIName used for matching and for the
				// result.
				return titleTypes[i].getUIName();
			}
		});
	}

	private void initSelection() {
		final String current = getIntent().getStringExtra("identity");
		final int position = findIndex(current);
		titlePickerSpv.setCurrentSelectIndex(position);
	}

	private int findIndex(String current) {
		for (int i = 0; i < titleTypes.length; i++) {
			TeacherType ti = titleTypes[i];
			// Calling equals on the UI name means a null extra never throws; it just fails to
			// match.
			if (ti.getUIName().equals(current)) {
				return i;
			}
		}
		// Without a match, the wheel starts on the second entry, FREELANCE.
		return 1;
	}

	@OnClick({R.id.cancel, R.id.ensure})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel:
				finish();
				break;
			case R.id.ensure:
				int position = titlePickerSpv.getCurrentSelectIndex();
				// The wheel index maps directly into titleTypes, because getCount is the array
				// length.
				final String current = titleTypes[position].getUIName();
				Intent intent = new Intent();
				intent.putExtra("identity", current);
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
