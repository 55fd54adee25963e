/*
 * Grid adapter that picks each cell's picture by building a mipmap name from the model id plus an
 * offset, which a subclass gives or which defaults to 31.
 */
package com.taltano.lan.ryo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltano.lan.ryo.entity.DataModel;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * Function page grid: model id 1 shows bztp31, id 20 shows bztp50.
 */
public class FunctionAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    private final int firstImage;

    public FunctionAdapter() {
        this(31);
    }

    protected FunctionAdapter(int firstImage) {
        super(R.layout.item_image);
        this.firstImage = firstImage;
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // The name is bztp plus firstImage + id - 1. With firstImage 31, id 3 gives bztp33, which
        // PagesTest expects for the third cell.
        int resId = getContext().getResources().getIdentifier(
                "bztp" + (firstImage + item.id - 1), "mipmap", getContext().getPackageName());
        holder.setImageResource(R.id.iv_img, resId);
    }
}
