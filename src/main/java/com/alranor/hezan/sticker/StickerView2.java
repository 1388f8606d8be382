/*
 * Plain View subclass with only the context constructor, drawing nothing beyond View's defaults.
 */
package com.alranor.hezan.sticker;

import android.content.Context;
import android.view.View;

public class StickerView2 extends View {
    public StickerView2(Context context) {
        super(context);
    }
}
