/*
 * Immutable pair of an ARGB colour and a radius in pixels for one circle that CircleView draws.
 */
package com.zennotor.common.widget.circleview;

public class CircleViewModel {
    private int radio;
    private int color;

    public CircleViewModel(int color, int radio) {
        this.color = color;
        this.radio = radio;
    }

    public int getColor() {
        return color;
    }

    public int getRadio() {
        return radio;
    }
}
