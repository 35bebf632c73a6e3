/*
 * Draws three evenly spaced dots across the view. Dots whose index is below the stored level use
 * the orange paint and the rest use grey. setDifficultyLevel stores the level and asks for a
 * redraw.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots for a difficulty of 1 to 3: as many as the level are filled.
 */
public class DifficultyLevelView extends View {

    private static final int LEVELS = 3;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;

    public DifficultyLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(0xFFFF9800);
        empty.setColor(0xFFDDDDDD);
    }

    public void setDifficultyLevel(int level) {
        this.level = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into three equal cells, and each dot is centred in its cell. A
        // 90px-wide view gives 30px cells.
        float cell = getWidth() / (float) LEVELS;
        // The radius is a third of the smaller of the cell width and the view height. With 30px
        // cells and a 60px height it is 10px, so dots never touch or overflow.
        float radius = Math.min(cell, getHeight()) / 3f;
        for (int i = 0; i < LEVELS; i++) {
            // A level of 0 or below fills no dot, and 3 or more fills all three.
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, i < level ? filled : empty);
        }
    }
}
