/*
 * Moves a point around a bounded area like a bouncing bubble. Each Next call first clamps the
 * point back inside the area, and each wall it touched triggers Fixup, which draws new step sizes
 * and a new direction and steps twice away. The point then takes one normal step in the current
 * trend. The trend and step sizes persist in the object between calls, and the Point passed in is
 * changed in place.
 */
package com.belrador.graphics;

import com.belrador.Misc;

import java.awt.Point;

public class BubbleMotion {

    public static enum movement
    {
        North,
        South,
        East,
        West,
        NorthWest,
        NorthEast,
        SouthWest,
        SouthEast,
        none
     };

    /**
     * none doubles as "not started": Next replaces it with NorthWest, and Bump leaves the point
     * still while the trend is none.
     */
    public movement trend = movement.none;

    protected int yinc = 1;
    protected int xinc = 1;
    protected int maxrate = 3;
    protected int minrate = 1;

 public BubbleMotion() {
        trend = movement.none;
    }

    public void MaxRate (int r) {
        maxrate = r;
    }
    public int MaxRate () {
       return maxrate;
    }
    public void MinRate (int r) {
        minrate = r;
    }

    public int MinRate () {
        return minrate;
    }

    /**
     * @return Returns true if a COLLISION OCCURED.
     */
    public boolean Next ( Point pt, int xWidth, int yHeight, int maxX, int maxY )
    {
        boolean b = false;
        // INIT?
        if( trend == movement.none )
        {
            trend = movement.NorthWest;
        }
        // The four checks run in order, so a corner hit calls Fixup twice and keeps the second
        // direction; the y axis grows downward, as North subtracts from y.
        if((pt.y + yHeight) > maxY)
        {
            pt.y = maxY - yHeight;
            Fixup(pt);
            b = true;
        }
        if((pt.x + xWidth) > maxX)
        {
            pt.x = maxX - xWidth;
            Fixup(pt);
            b = true;
        }
        if(pt.x <= 0)
        {
            pt.x = 1;
            Fixup((pt));
            b = true;
        }
        if(pt.y <= 0)
        {
            pt.y = 1;
            Fixup ((pt));
            b = true;
        }
        Bump(pt);
        return b;
    }

    protected void Fixup ( Point pt ) {

        if(minrate < maxrate){

            yinc = 0;
            xinc = 0;
            // Draws again until the step reaches minrate; with the defaults 1 and 3, a draw of 0
            // is rejected, so non-negative draws give steps of 1 or 2.
            while( xinc < minrate){
                xinc = Misc.rand()%maxrate;
            }
            while(yinc < minrate)
                yinc = Misc.rand()%maxrate;
        }else{
            // When minrate is not below maxrate, no draw is made and both steps use maxrate.
            xinc = yinc = (maxrate);
        }

        // Pick a new direction, different from the current one.
        int iNext = trend.ordinal();
        // Any of the nine values other than the current one can come up, including none, which
        // holds the point still until the next Next call resets it to NorthWest.
        while(iNext == trend.ordinal())
            iNext = Misc.rand()%movement.values().length;
        trend = movement.values()[iNext];
        
        Bump ( pt );
        Bump ( pt );

    }
    
    protected void Bump ( Point pt ) {
        switch( trend )
        {
            case North: {
                pt.y -= yinc;
                }
                break;
            case South: {
                pt.y += yinc;
                }
                break;
            case East: {
                pt.x += xinc;
                }
                break;
            case West: {
                pt.x -= xinc;
                }
                break;
            case NorthWest: {
                pt.y -= yinc;
                pt.x -= xinc;
                }
                break;
            case SouthEast: {
                pt.y += yinc;
                pt.x += xinc;
                }
                break;
            case NorthEast: {
                pt.y -= yinc;
                pt.x += xinc;
                }
                break;
            case SouthWest: {
                pt.y += yinc;
                pt.x -= xinc;
                }
                break;
        }
    }
}
