/*
 * Text view that counts a number up from start to end, showing one formatted value after another
 * with gaps that grow toward the end. startAnim turns the range into a list of strings with
 * splitNum and posts a Counter that shows them in turn, timing each step with timeInterpolator.
 * The constructors read the values from XML attributes and start the animation at once. In code,
 * set start, duration and type before setEnd, since only setEnd restarts it.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.zennotor.common.R;

import java.util.ArrayList;

public class BlingTextView extends TextView {

    /**
     * Chooses whole-number output or two decimals for each shown value.
     */
    public enum FORMAT_TYPE {
        INTERGER, FLOAT
    };

    private float start = 0.0f;
    private float end;
    private long duration = 300;
    private Interpolator numInterpolator;
    private Interpolator timeInterpolator;
    private FORMAT_TYPE type = FORMAT_TYPE.INTERGER;
    /**
     * HZ sizes the step count as a frame rate and is also the number of places on the time scale.
     */
    private static final int HZ = 30;
    private static final int PERTIME = 10;

    public BlingTextView(Context context) {
        super(context);
        initView();
        initAttrs(context, null);
        startAnim();
    }

    public BlingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttrs(context, attrs);
        startAnim();
    }

    public BlingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttrs(context, attrs);
        startAnim();
    }

    private void initAttrs(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlingTextView);
        start = typedArray.getFloat(R.styleable.BlingTextView_start, 0.0f);
        end = typedArray.getFloat(R.styleable.BlingTextView_end, 0.0f);
        duration = typedArray.getInt(R.styleable.BlingTextView_anim_duration, 300);
        // An attribute value of 0 selects whole numbers; any other value selects two decimals.
        if (typedArray.getInt(R.styleable.BlingTextView_format_type, 0) == 0) {
            type = FORMAT_TYPE.INTERGER;
        }
        else {
            type = FORMAT_TYPE.FLOAT;
        }
        typedArray.recycle();
    }

    private void initView() {
        numInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        };
        timeInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                // v is a place on a scale of HZ places and the result the time in ms at which it
                // is reached: v to the power log base 30 of the current duration, so place HZ is
                // reached at duration. With 300 ms the power is about 1.68.
                float pow = (float) Math.pow(v, log(duration, HZ));
                return pow;
            }
        };
    }

    public void startAnim() {
        // When the range is empty or falling, no counting is done and end is shown right away in
        // the chosen format.
        if (end - start <= 0.0f) {
            if (type == FORMAT_TYPE.INTERGER) {
                setText(NumberFormat(end));
            }
            else {
                setText(NumberFormat(end, 2));
            }
            return;
        }

        ArrayList<String> numberList = splitNum();


        // Each call makes a new Counter with its own list and its own index.
        Counter counter = new Counter(this, numberList);
        removeCallbacks(counter);
        post(counter);
    }

    private ArrayList<Long> splitTime() {
        ArrayList<Long> mills = new ArrayList<Long>();
        double base = log(duration, HZ);
        for (int i = 0; i <= HZ; i++) {
            mills.add(Math.round(Math.pow(i,base)));

        }
        return mills;
    }

    public double log(double value, double base) {
        return Math.log(value) / Math.log(base);
    }

    private ArrayList<String> splitNum() {
        // The step count is the duration in seconds times HZ, cut to an int: 300 ms gives 9 steps
        // and 10 strings. For start 0 and end 90, each step adds 10, giving 0, 10, … 90.
        int count = (int) (duration / 1000.0f * HZ);
        float perNum = (end - start) / count;
        ArrayList<String> numberList = new ArrayList<String>();
        for (int i = 0; i <= count; i++) {
            float tempNumber = start + numInterpolator.getInterpolation(i * perNum);
            if (type == FORMAT_TYPE.INTERGER) {
                numberList.add(NumberFormat(tempNumber));
            }
            else {
                numberList.add(NumberFormat(tempNumber, 2));
            }
        }

        return numberList;
    }

    public static String NumberFormat(float tempNumber, int fraction) {
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format("%." + fraction + "f", tempNumber);
    }

    /**
     * The cast cuts toward zero, so 9.7 shows as 9 and -9.7 as -9.
     */
    public static String NumberFormat(float tempNumber) {
        return String.format("%d", (int) tempNumber);
    }

    /**
     * Shows one string per run and re-posts itself until the list is done. With 300 ms and 10
     * strings the place step is 30/9, so the first gap is about 7 ms and the gap before the last
     * value is about 54 ms (300 minus about 246).
     */
    class Counter implements Runnable {
        private int index = 0;
        private TextView textView;
        private ArrayList<String> numbers;

        Counter(TextView textView, ArrayList<String> numbers) {
            this.textView = textView;
            this.numbers = numbers;
        }

        public void run() {
            // Past the last string the runnable stops without posting again.
            if (index > numbers.size() - 1) {
                removeCallbacks(this);
            }
            else {
                // Step i shows at the time of its place i * HZ / steps, so the last step shows at
                // duration and the steps slow down toward the end. index is incremented before
                // the delay to the next step is computed.
                textView.setText(numbers.get(index++));
                removeCallbacks(this);
                float place = (float) HZ / (numbers.size() - 1);
                postDelayed(this, (long) timeInterpolator.getInterpolation(index * place)
                        - (long) timeInterpolator.getInterpolation((index - 1) * place));
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Whatever buffer type is requested, the text is stored as spannable.
        super.setText(text, BufferType.SPANNABLE);
    }

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public float getEnd() {
        return end;
    }

    public void setEnd(float end) {
        this.end = end;
        // Only this setter restarts counting, so set the other fields first.
        startAnim();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public FORMAT_TYPE getType() {
        return type;
    }

    public void setType(FORMAT_TYPE type) {
        this.type = type;
    }

}
