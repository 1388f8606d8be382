/*
 * Holds one entry for the sticker and paper grids: title and imageId are what CheckStickerAdapter
 * displays, while check, position and the StickerView2 reference can be set here but have no
 * getters in this class.
 */
package com.alranor.hezan.model;

import com.alranor.hezan.sticker.StickerView2;

public class CheckStickerData {
    private boolean check;
    private StickerView2 baseStickerView;
    private String title;
    private int position;
    /**
     * Resource id, such as a mipmap, that the adapter puts into iv_image; it stays 0 until
     * setImageId is called.
     */
    private int imageId;

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setBaseStickerView(StickerView2 baseStickerView) {
        this.baseStickerView = baseStickerView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
