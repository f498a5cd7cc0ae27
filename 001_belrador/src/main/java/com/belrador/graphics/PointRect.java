package com.belrador.graphics;

/**
 * A rectangle given by its edges.
 */
public class PointRect {

    /**
     * Plain fields; nothing checks that left <= right or top <= bottom.
     */
    public int left, top, right, bottom;

    public PointRect() {
    }
}
