/*
 * Binds each ClassItem to one class_item cell, setting its title and loading its cover URL into
 * the image with Glide.
 */
package com.rallalio.healthy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.healthy.R;
import com.rallalio.mylibrary.bean.v2.ClassItem;

/**
 * Class grid cell: cover image and title.
 */
public class HomeAdapter extends BaseQuickAdapter<ClassItem, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.class_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassItem item) {
        holder.setText(R.id.tvName, item.getTitle());
        ImageView cover = holder.getView(R.id.ivCover);
        // Glide.with(cover) ties the load to the lifecycle of the view's host, and into(cover)
        // replaces any load still pending for a recycled cell.
        Glide.with(cover).load(item.getCover()).into(cover);
    }
}
