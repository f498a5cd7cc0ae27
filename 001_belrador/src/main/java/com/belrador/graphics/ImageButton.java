/*
 * An image button with a caption, a pressed state and an optional action, plus static helpers that
 * lay out, draw and press whole lists of buttons. It extends DynamicLayout to share its spacing
 * fields, and while pressed, ptClickShift moves both the drawn image and the hit area. Layout
 * comes from DynamicLayout, and each created button's id is its index in that layout. Press-state
 * changes go through setDown, which runs the action each time.
 */
package com.belrador.graphics;

import com.belrador.interfaces.IObjectAction;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ImageButton extends DynamicLayout {

    String caption = "Shape";
    /**
     * Offset of the caption's baseline start from the image's top-left corner.
     */
    Point ptTextInset = new Point(10, 20);
    private Image imgDefault = null;
    private Point ptOrigin = null;
    private boolean bDown = false;
    private Image imgDown = null;
    private IObjectAction action = null;
    private int btnId = -1;

    /**
     * A null image is replaced by a 1 by 1 image, so getRect and draw always have an image to use.
     */
    public ImageButton(int x, int y, Image imgDefault, String caption, int btnId) {
        this.btnId = btnId;
        if (caption != null) {
            this.caption = caption;
        }
        ptOrigin = new Point(x, y);
        if (imgDefault == null) {
            imgDefault = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        }
        this.imgDefault = imgDefault;
    }

    /**
     * A missing down image falls back to the default image argument.
     */
    public ImageButton(int x, int y, Image imgDefault, Image imgDown, String caption, int btnId) {
        this(x, y, imgDefault, caption, btnId);
        if (imgDown == null) {
            imgDown = imgDefault;
        }
        this.imgDown = imgDown;
    }

    public int getBtnId() {
        return btnId;
    }

    public void setClick(IObjectAction action) {
        this.action = action;
    }

    public boolean getDown() {
        return bDown;
    }

    /**
     * The action runs on every call, even when the state does not change.
     */
    public void setDown(boolean bDown) {
        this.bDown = bDown;
        if (action != null) {
            action.doExecute(this);
        }
    }

    public boolean contains(Point pt) {
        if (pt == null) {
            return false;
        }
        return getRect().contains(pt);
    }

    /**
     * Sized by the default image; while pressed, the box is shifted by ptClickShift so hit tests
     * follow the drawn position.
     */
    public Rectangle getRect() {
        Rectangle result = new Rectangle(ptOrigin.x, ptOrigin.y,
                imgDefault.getWidth(null), imgDefault.getHeight(null));
        if (getDown()) {
            result.x += ptClickShift.x;
            result.y += ptClickShift.y;
        }
        return result;
    }

    /**
     * The down image is used only while pressed, and only when one is present.
     */
    public void draw(Graphics2D gdc) {
        if (gdc == null) {
            return;
        }
        Image pwImage = imgDefault;
        Point ptCalc = new Point(ptOrigin);
        if (this.getDown()) {
            ptCalc.x += ptClickShift.x;
            ptCalc.y += ptClickShift.y;
            if (imgDown != null) {
                pwImage = imgDown;
            }
        }
        gdc.drawImage(pwImage, ptCalc.x, ptCalc.y, null);

        gdc.drawString(caption, ptCalc.x + ptTextInset.x, ptCalc.y + ptTextInset.y);

    }

    // Bulk:
    static public void Draw(Graphics2D g2, ArrayList<ImageButton> results) {
        if (results != null) {
            for (ImageButton btn : results) {
                btn.draw(g2);
            }
        }
    }

    /**
     * Releases every button in the list, running each button's action; a null list is ignored.
     */
    static public void ReleaseAllresults(ArrayList<ImageButton> results) {
        if (results != null) {
            for (ImageButton btn : results) {
                btn.setDown(false);
            }
        }
    }

    /**
     * Every button under the point changes, so overlapping buttons are all pressed together; the
     * result tells whether any button was hit.
     */
    static public boolean DoPressed(ArrayList<ImageButton> results, Point pt, boolean bIsDown) {
        boolean br = false;
        if (results != null) {
            for (ImageButton btn : results) {
                if (btn.contains(pt)) {
                    btn.setDown(bIsDown);
                    br = true;
                }
            }
        }
        return br;
    }

    /**
     * Create WITHOUT state.
     */
    static public void Create(String[] sresults, ArrayList<ImageButton> results,
            Image img, int width, int height, DynamicLayout meta) {
        // This call resolves to the DynamicLayout overload, which lays out one slot per caption,
        // each sized by img. Buttons are appended to results, which is not cleared first. Nulling
        // the entries of result only drops the local references.
        Rectangle rect = new Rectangle(0, 0, img.getWidth(null), img.getHeight(null));
        Rectangle[] result = Create(sresults, rect, width, height, meta);
        for (int ss = 0; ss < result.length; ss++) {
            results.add(new ImageButton(result[ss].x, result[ss].y, img, sresults[ss], ss));
            result[ss] = null;
        }
    }

    /**
     * Each button's slot is sized by its own default image, and ids follow the array index.
     */
    static public void Create(ImageButtonInfo[] info, ArrayList<ImageButton> results,
            int width, int height) {
        // Each button is laid out by the size of its default image.
        Rectangle[] rects = new Rectangle[info.length];
        for (int ss = 0; ss < info.length; ss++) {
            rects[ss] = info[ss].getRect();
        }
        Rectangle[] result = Layout(rects, width, height, new DynamicLayout());
        for (int ss = 0; ss < result.length; ss++) {
            results.add(new ImageButton(result[ss].x, result[ss].y, info[ss].getImgDefault(),
                    info[ss].getImgDown(), info[ss].getName(), ss));
        }
    }

    static public void Create(String[] sresults, ArrayList<ImageButton> results,
            Image img, int width, int height) {
        Create(sresults, results, img, width, height, new DynamicLayout());
    }

    /**
     * Same as ReleaseAllresults, except that the list must not be null.
     */
    static public void ReleaseAllButtons(ArrayList<ImageButton> buttons) {
        for (ImageButton btn : buttons) {
            btn.setDown(false);
        }
    }
}
