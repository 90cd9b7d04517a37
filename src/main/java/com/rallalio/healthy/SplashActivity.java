/*
 * Shows the splash screen, then opens MainActivity and finishes, either after a three-second delay
 * or, when ConsentGate reports that consent is needed, once the consent dialog calls back.
 */
package com.rallalio.healthy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallalio.healthy.databinding.ActivitySplashBinding;
import com.rallalio.healthy.dialog.ConsentGate;
import com.rallalio.mylibrary.base.BaseActivity;

/**
 * 启动页，3 秒后跳 MainActivity。
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    private static final long SPLASH_DELAY_MS = 3000;
    /**
     * A single Runnable instance, so onDestroy can remove exactly the callback that was posted.
     */
    private final Runnable startMainTask = this::startMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A splash started when the task already has a root activity closes at once instead of
        // stacking on top of it.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // 隐藏 logo 区域
        findViewById(R.id.logoLayout).setVisibility(View.GONE);
        if (ConsentGate.needed(this)) {
            // 需要时先弹同意框，同意后继续
            ConsentGate.show(this, this::startMain);
        } else {
            binding.splashLayout.postDelayed(startMainTask, SPLASH_DELAY_MS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before the delay, e.g. by back, must not open MainActivity.
        binding.splashLayout.removeCallbacks(startMainTask);
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
