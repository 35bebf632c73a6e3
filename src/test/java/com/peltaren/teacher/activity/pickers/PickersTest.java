/*
 * Tests that each picker activity opens on the value passed in its extras and hands the chosen
 * value back. pick builds the picker with Robolectric, presses ensure or cancel, checks the result
 * code and returns the result intent for the test to read.
 */
package com.peltaren.teacher.activity.pickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.peltaren.teacher.R;

/** Each picker opens on the value it is given and hands the choice back. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * setClass points the given extras intent at the picker. setup() then runs the activity up to
     * resumed before the button is pressed.
     */
    private static Intent pick(Class<? extends Activity> picker, Intent extras, int button) {
        Activity activity = Robolectric.buildActivity(picker, extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), picker))
                .setup().get();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard open again
        // Only ensure is expected to give RESULT_OK, and any other button RESULT_CANCELED.
        assertEquals(button == R.id.ensure ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void birthdayComesBackAsPickedAndAMissingOneStartsAt2000() {
        assertEquals("1992-02-29", pick(BirthdayPickerActivity.class, new Intent().putExtra("birthdayDay", "1992-02-29"), R.id.ensure)
                .getStringExtra("birthdayDay"));
        // With no birthdayDay extra, the picker starts on and returns 2000-01-01.
        assertEquals("2000-01-01", pick(BirthdayPickerActivity.class, new Intent(), R.id.ensure).getStringExtra("birthdayDay"));
    }

    @Test
    public void degreeAndTitleComeBackAsPickedAndCancelHandsBackNothing() {
        assertEquals("硕士", pick(EducationPickerActivity.class, new Intent().putExtra("education", "硕士"), R.id.ensure)
                .getStringExtra("education"));
        Intent title = pick(ProfessionalTitlePickerActivity.class, new Intent().putExtra("identity", "x"), R.id.cancel);
        // Cancel sets no result intent, so null comes back.
        assertEquals(null, title);
    }

    @Test
    public void yearMonthsComeBackAndTheEndPickerOffersUntilNow() {
        assertEquals("1990-03", pick(YearMonthBeginPickerActivity.class, new Intent().putExtra("EXTRA_YEAR_MONTH", "1990-03"), R.id.ensure)
                .getStringExtra("EXTRA_YEAR_MONTH"));
        // The end picker takes the non-date entry "至今" and returns it as "9999-12".
        assertEquals("9999-12", pick(YearMonthEndPickerActivity.class, new Intent().putExtra("EXTRA_YEAR_MONTH", "至今"), R.id.ensure)
                .getStringExtra("EXTRA_YEAR_MONTH"));
    }

    @Test
    public void yearPickerStartsOnTheDefaultYear() {
        Intent years = new Intent().putExtra("EXTRA_YEARS", new int[]{2016, 2017, 2018}).putExtra("EXTRA_DEFAULT_YEAR", 2017);
        // The default year is returned without any scrolling. The 0 only applies if the result
        // extra were missing.
        assertEquals(2017, pick(YearPickActivity.class, years, R.id.ensure).getIntExtra("EXTRA_PICK_YEAR_RESULT", 0));
    }
}
