/*
 * Binds CheckStickerData items to rows of the item_check_sticker layout, setting each row's image
 * from the item's resource id and its text from the title. BaseQuickAdapter keeps the list and
 * creates the view holders, calling convert once per bound row.
 */
package com.alranor.hezan.adapter;

import com.alranor.hezan.R;
import com.alranor.hezan.model.CheckStickerData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CheckStickerAdapter extends BaseQuickAdapter<CheckStickerData, BaseViewHolder> {
    /**
     * The list given here becomes the adapter's data, which getItem(position) and getItemCount
     * read.
     */
    public CheckStickerAdapter(List<CheckStickerData> data) {
        super(R.layout.item_check_sticker, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckStickerData item) {
        holder.setImageResource(R.id.iv_image, item.getImageId());
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
