/*
 * Shows the videos for one id passed in by goToPlayActivity, plays a tapped item in the embedded
 * player, and sends locked items either to a login sheet or to VipCenterActivity. initData
 * registers with WeChat, reads pid, builds the list and then loads the first page of videos, so
 * the adapter already exists when getData's callback fills it. The lifecycle overrides pause,
 * resume and release the player, and onDestroy unregisters the receiver that regToWx registered.
 * Back is offered to the player first; if the player does not handle it, the user is asked to
 * confirm leaving.
 */
package com.rallalio.healthy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.healthy.adapter.PlayListAdapter;
import com.rallalio.healthy.databinding.ActivityPlayBinding;
import com.rallalio.healthy.dialog.CustomerDialog;
import com.rallalio.healthy.login.LoginActivity;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.healthy.util.Constants;
import com.rallalio.healthy.util.QqUtils;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.bean.v2.PageResult;
import com.rallalio.mylibrary.bean.v2.VideoItem;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;

import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayActivity extends BaseActivity<ActivityPlayBinding> {
    private PlayListAdapter playListAdapter;
    /**
     * WeChat API handle created in regToWx; wxLogin relies on regToWx having run first.
     */
    private IWXAPI api;
    /**
     * Kept so onDestroy can unregister the same receiver instance that was registered.
     */
    private BroadcastReceiver wxReceiver;
    /**
     * Login bottom sheet built in login(); its click handler dismisses it through this field, not
     * through the listener's own dialog parameter.
     */
    LDialog dialog;
    /**
     * Read from the intent extra, 0 when the extra is absent, and passed unchanged to getVideos.
     */
    private long pid;

    /**
     * Starts this screen with the id stored under the "pid" extra, which initData reads back.
     */
    public static void goToPlayActivity(Context context, long id) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("pid", id);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        regToWx();
        pid = getIntent().getLongExtra("pid", 0);
        Log.e("devlog",pid+"");
        initRecycleView();
        getData();

    }

    private void initRecycleView() {
        playListAdapter = new PlayListAdapter();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(playListAdapter);
        // Unlocked items play at once; a locked item opens the login sheet for a guest and opens
        // the VIP center for a logged-in user.
        playListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!playListAdapter.getItem(position).isLocked()) {
                    playVideo(position);
                } else {
                    if (!SPUtils.isLogin(PlayActivity.this)) {
                        login();
                    } else {
                        Intent intent = new Intent(PlayActivity.this, VipCenterActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Creates the API handle and registers a non-exported receiver. Each ACTION_REFRESH_WXAPP
     * broadcast makes it register the app id with WeChat again, until onDestroy removes it.
     */
    public void regToWx() {
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);

        ContextCompat.registerReceiver(this, wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(Constants.APP_ID);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void login() {

        // Each of the three buttons starts one login route and then closes the sheet; clicks are
        // wired only for the three ids listed after the listener.
        dialog = LDialog.newInstance(PlayActivity.this, R.layout.login_dialog).setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, LDialog dialog) {

                        int id = view.getId();
                        if (id == R.id.wxLogin) {
                            wxLogin();
                            PlayActivity.this.dialog.dismiss();
                        } else if (id == R.id.phoneLogin) {
                            Intent intent = new Intent(PlayActivity.this, LoginActivity.class);
                            startActivity(intent);
                            PlayActivity.this.dialog.dismiss();
                        } else if (id == R.id.qqLogin) {
                            QqUtils.getInstance().login(PlayActivity.this);
                            PlayActivity.this.dialog.dismiss();
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the QQ login started from the sheet can receive its reply.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a toast and stops when WeChat is not installed; otherwise sends an auth request with
     * the user-info scope.
     */
    public void wxLogin() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Requests page 1 of the videos for pid; a successful result replaces the adapter's list, and
     * a failure does nothing, so the list stays as it was.
     */
    private void getData() {
        HttpEngine.getVideos(pid, 1, new BaseObserver<PageResult<VideoItem>>() {
            @Override
            public void onSuccess(PageResult<VideoItem> result) {
                playListAdapter.setList(result.getData());
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    /**
     * Marks only the tapped item as playing, clears the flag on all others and redraws the whole
     * list. Example: tapping position 2 of 5 items sets item 2 to true and items 0, 1, 3 and 4 to
     * false, then starts item 2's url.
     */
    private void playVideo(int position) {
        List<VideoItem> data = playListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setPlaying(true);
                playVideo(data.get(i).getUrl(), data.get(i).getTitle()); // 播放视频
            } else {
                data.get(i).setPlaying(false);
            }
        }
        playListAdapter.notifyDataSetChanged(); // 更新列表
    }

    /**
     * Called only from playVideo(int), with the tapped item's url and title.
     */
    private void playVideo(String url, String title) {
        // A new controller is built on every call so the title shown matches the new video.
        // A paused, preparing or finished player must be released too, or start keeps its old video.
        if (binding.videoPlayer.getCurrentPlayState() != VideoView.STATE_IDLE) {
            binding.videoPlayer.release(); // 释放当前播放器资源
        }
        binding.videoPlayer.setUrl(url); // 设置播放地址
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(title, false);
        binding.videoPlayer.setVideoController(controller);
        binding.videoPlayer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pausing in onPause and resuming here ties playback to whether the screen is in front.
        if (binding.videoPlayer != null) {
            binding.videoPlayer.resume(); // 恢复播放
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.videoPlayer != null) {
            binding.videoPlayer.pause(); // 暂停播放
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in regToWx.
        unregisterReceiver(wxReceiver);
        // Releases the player's resources when the screen is destroyed.
        if (binding.videoPlayer != null) {
            binding.videoPlayer.release(); // 释放资源
        }
    }

    @Override
    public void onBackPressed() {
        // The player's onBackPressed returns true when it handles back itself; only otherwise does
        // the exit dialog appear.
        if (binding.videoPlayer == null || !binding.videoPlayer.onBackPressed()) {
            showExitDialog();
        }
    }

    /**
     * Cancel only dismisses the dialog and confirm finishes the activity; dismissAllowingStateLoss
     * keeps the dismiss from failing after state has been saved.
     */
    private void showExitDialog() {
        CustomerDialog customerDialog = new CustomerDialog();
        customerDialog.setContent("正在学习视频,确认要退出吗?");
        customerDialog.setCancelName("取消");
        customerDialog.setSureName("确定");
        customerDialog.setDialogClickListener(new CustomerDialog.DialogClickListener() {
            @Override
            public void cancelClick() {
                customerDialog.dismissAllowingStateLoss();
            }

            @Override
            public void sureClick() {
                finish();
            }
        });
        customerDialog.show(getSupportFragmentManager(), "exit");
    }
}
