package com.belrador;

/**
 * A page of record positions: pageSize positions from posTop.
 */
public class PageMaker {

    private final long posTop;
    private final int pageSize;

    public PageMaker(long posTop, int pageSize) {
        this.posTop = posTop;
        this.pageSize = pageSize;
    }

    /**
     * The number of positions on the page.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * The first position.
     */
    public long getPosTop() {
        return posTop;
    }

    /**
     * The position after the last one.
     */
    public long getPosBottom() {
        // The end is exclusive. posTop 100 with pageSize 20 gives 120, so the page covers 100 to
        // 119.
        return posTop + pageSize;
    }
}
