/*
 * Activity that only inflates the session layout.
 */
package com.zennotor.im.chat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennotor.im.R;

public class SessionActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_session );
	}
}
