/*
 * Binds each VideoItem to a course_item row through CourseItemBinding. The row number comes from
 * the item's list position, and the title and button are styled from the item's playing and locked
 * flags.
 */
package com.rallalio.healthy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.healthy.R;
import com.rallalio.healthy.databinding.CourseItemBinding;
import com.rallalio.healthy.util.TimeUtil;
import com.rallalio.mylibrary.bean.v2.VideoItem;

/**
 * Video row: number, title, duration, a lock for locked videos; the playing one is highlighted.
 */
public class PlayListAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    public PlayListAdapter() {
        super(R.layout.course_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItem item) {
        CourseItemBinding b = CourseItemBinding.bind(holder.itemView);
        // Numbers are 1-based: the third video shows "3".
        b.tvNumber.setText(String.valueOf(getItemPosition(item) + 1));
        b.tvTitle.setText(item.getTitle());
        // ARGB colors: opaque orange for the playing video, dark gray otherwise.
        b.tvTitle.setTextColor(item.isPlaying() ? 0xFFFF8800 : 0xFF333333);
        b.videoTime.setText(TimeUtil.getTime(item.getDuration()));
        // GONE removes the lock's space, so unlocked rows close the gap.
        b.vipIcon.setVisibility(item.isLocked() ? View.VISIBLE : View.GONE);
        // The labels are "playing" and "play".
        b.playButton.setText(item.isPlaying() ? "播放中" : "播放");
    }
}
