/*
 * Shows a two-column grid of class items fetched for one category id and opens a player screen for
 * the tapped item. Callers start it through goToLearnListActivity, which puts the id and a title
 * into the Intent. initData reads them back, wires the back button and builds the adapter before
 * requesting the first page, so the success callback finds the adapter already in place.
 */
package com.rallalio.healthy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.healthy.adapter.LearnListAdapter;
import com.rallalio.healthy.databinding.ActivityLearnListBinding;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.bean.v2.ClassItem;
import com.rallalio.mylibrary.bean.v2.PageResult;
import com.rallalio.mylibrary.net.observer.BaseObserver;

public class LearnListActivity extends BaseActivity<ActivityLearnListBinding>{

    private LearnListAdapter learnListAdapter;
    private long pid;


    /**
     * The extra keys "pid" and "title" must match the names initData reads back.
     */
    public static void goToLearnListActivity(Context context, long pid, String title){
        Intent intent = new Intent(context, LearnListActivity.class);
        intent.putExtra("pid" , pid);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        binding.title.setText(getIntent().getStringExtra("title"));
        // A missing pid extra falls back to 0, which is still sent to getClasses.
        pid = getIntent().getLongExtra("pid",0);
        initListener();
        initRecycleView();
        getData();
    }

    private void initRecycleView() {
        learnListAdapter = new LearnListAdapter();
        binding.recycleView.setLayoutManager(new GridLayoutManager(this,2));
        binding.recycleView.setAdapter(learnListAdapter);

        learnListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped class item's id is what PlayActivity receives.
                PlayActivity.goToPlayActivity(LearnListActivity.this,learnListAdapter.getItem(position).getId());
            }
        });
    }

    private void initListener() {
        binding.imgBack.setOnClickListener(view -> finish());
    }

    private void getData() {
        // Only page 1 is requested. On failure the grid stays empty because onFail does nothing.
        HttpEngine.getClasses(pid, 1, new BaseObserver<PageResult<ClassItem>>() {
            @Override
            public void onSuccess(PageResult<ClassItem> result) {
                learnListAdapter.setList(result.getData());
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }
}
