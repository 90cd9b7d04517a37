/*
 * Binds each HomeLearnBean to one home_learn_item tile, drawing its icon and name.
 */
package com.rallalio.healthy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.healthy.R;
import com.rallalio.healthy.bean.HomeLearnBean;

/**
 * Category tile: icon above the name.
 */
public class HomeLearnAdapter extends BaseQuickAdapter<HomeLearnBean, BaseViewHolder> {

    public HomeLearnAdapter() {
        super(R.layout.home_learn_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeLearnBean item) {
        // getIcon() is used as a drawable resource id, not a URL, so icons must be bundled
        // resources.
        holder.setImageResource(R.id.ivCover, item.getIcon());
        holder.setText(R.id.tvName, item.getName());
    }
}
