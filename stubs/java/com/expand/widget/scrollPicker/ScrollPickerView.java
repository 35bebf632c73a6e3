/* Stand-in for the scroll picker widget (com.expand.widget.scrollPicker, not served by any registry):
 * ScrollPickerView, a wheel showing the selected entry in the middle and two on each side; a vertical
 * drag moves the selection one entry per row height and tells the listener when the drag ends on
 * another entry. Only the shown rows are asked of the adapter, so counts up to Integer.MAX_VALUE work. */
package com.expand.widget.scrollPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollPickerView extends View {

    public interface OnSelectedIndexChangedListener {
        void onSelectedIndexChanged(int selected);
    }

    private static final int SHOWN_EACH_SIDE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private ScrollPickerAdapter adapter;
    private OnSelectedIndexChangedListener listener;
    private int selected;
    private int selectedAtDown;
    private float offset;
    private float lastY;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 44 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(17 * density);
    }

    public void setAdapter(ScrollPickerAdapter adapter) {
        this.adapter = adapter;
        setCurrentSelectIndex(selected);
    }

    public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener listener) {
        this.listener = listener;
    }

    public void setCurrentSelectIndex(int index) {
        selected = Math.max(0, Math.min(index, count() - 1));
        invalidate();
    }

    public int getCurrentSelectIndex() {
        return selected;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight * (2 * SHOWN_EACH_SIDE + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - rowHeight / 2, getWidth(), middle - rowHeight / 2, paint);
        canvas.drawLine(0, middle + rowHeight / 2, getWidth(), middle + rowHeight / 2, paint);
        for (int i = -SHOWN_EACH_SIDE - 1; i <= SHOWN_EACH_SIDE + 1; i++) {
            long index = (long) selected + i;
            if (index < 0 || index >= count()) {
                continue;
            }
            paint.setColor(i == 0 && offset == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.GRAY);
            float y = middle + i * rowHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getString((int) index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                selectedAtDown = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > rowHeight / 2 && selected > 0) {
                    selected--;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2 && selected < count() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (selected != selectedAtDown && listener != null) {
                    listener.onSelectedIndexChanged(selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
