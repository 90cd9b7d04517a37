/*
 * Binds each PackageItem to a vip_item cell, showing its name and its Alipay and WeChat prices and
 * styling the cell from its selected and show flags.
 */
package com.rallalio.healthy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.healthy.R;
import com.rallalio.healthy.databinding.VipItemBinding;
import com.rallalio.mylibrary.bean.v2.PackageItem;

/**
 * Package cell: name and both prices; the selected one has a warm background, the promoted one
 * (show) a badge.
 */
public class VipDetailAdapter extends BaseQuickAdapter<PackageItem, BaseViewHolder> {

    public VipDetailAdapter() {
        super(R.layout.vip_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, PackageItem item) {
        VipItemBinding b = VipItemBinding.bind(holder.itemView);
        b.tvVipLevel.setText(item.getName());
        // Prices are appended exactly as the getters return them, with no formatting.
        b.tvAliAmount.setText("支付宝 ¥" + item.getPrice_alipay());
        b.tvWechatAmount.setText("微信 ¥" + item.getPrice_wechat());
        b.itemLayout.setBackgroundColor(item.isSelected() ? 0xFFFFE0B2 : 0xFFF2F2F2);
        // INVISIBLE, unlike GONE, keeps the badge's space, so cells with and without the badge
        // keep the same layout.
        b.imgVip.setVisibility(item.isShow() ? View.VISIBLE : View.INVISIBLE);
    }
}
