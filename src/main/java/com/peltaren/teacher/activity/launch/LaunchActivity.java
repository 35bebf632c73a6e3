/*
 * Entry activity with no UI of its own: it either finishes at once or starts WelcomeActivity and
 * then finishes, so it never stays on the back stack.
 */
package com.peltaren.teacher.activity.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltaren.teacher.activity.splash.WelcomeActivity;

public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app task was only brought to front: close instead of starting again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            // Finishing after startActivity means Back from the welcome screen does not return
            // here.
            finish();
        }
    }
}
