/*
 * Carries a button's name and its default and down images for ImageButton.Create, which lays the
 * button out using getRect. The setters accept null.
 */
package com.belrador.graphics;

import java.awt.Image;
import java.awt.Rectangle;

/**
 * Describes an ImageButton with two images; default/down.
 */
public class ImageButtonInfo {

    private String sName = null;
    private Image imgDefault = null;
    private Image imgDown = null;

    public ImageButtonInfo(String sName, Image imgDefault, Image imgDown) {
        this.sName = sName;
        this.imgDefault = imgDefault;
        this.imgDown = imgDown;
    }

    /**
     * A zero-origin box sized by the default image, or an empty box when there is no image.
     */
    public Rectangle getRect() {
        if (imgDefault == null) {
            return new Rectangle();
        }
        return new Rectangle(0, 0, imgDefault.getWidth(null), imgDefault.getHeight(null));
    }

    public String getName() {
        return sName;
    }

    public void setName(String Name) {
        this.sName = Name;
    }

    public Image getImgDefault() {
        return imgDefault;
    }

    public void setImgDefault(Image imgDefault) {
        this.imgDefault = imgDefault;
    }

    public Image getImgDown() {
        return imgDown;
    }

    public void setImgDown(Image imgDown) {
        this.imgDown = imgDown;
    }

}
