/*
 * Drives the home screen: a drawer menu with login state, VIP and agreement entries, and a
 * two-column grid of class items under three header views. initData registers with EventBus and
 * WeChat, builds the grid, attaches listeners, reads the stored toggle states and starts the home
 * and settings requests. onResume refreshes the drawer from SPUtils each time the screen returns.
 * Login starts from a WeChat, phone or QQ dialog. An AuthResponse posted on EventBus refreshes the
 * drawer and fetches the profile, whose VIP flag is written back to SPUtils and gates the ad
 * toggle. onDestroy undoes the EventBus and receiver registrations.
 */
package com.rallalio.healthy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.healthy.adapter.HomeAdapter;
import com.rallalio.healthy.adapter.HomeLearnAdapter;
import com.rallalio.healthy.bean.HomeLearnBean;
import com.rallalio.healthy.databinding.ActivityMainBinding;
import com.rallalio.healthy.dialog.CustomerDialog;
import com.rallalio.healthy.login.LoginActivity;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.healthy.util.AdView;
import com.rallalio.healthy.util.Constants;
import com.rallalio.healthy.util.QqUtils;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.bean.v2.AuthResponse;
import com.rallalio.mylibrary.bean.v2.ClassItem;
import com.rallalio.mylibrary.bean.v2.PageResult;
import com.rallalio.mylibrary.bean.v2.ProfileResponse;
import com.rallalio.mylibrary.bean.v2.SettingsResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every view is reached through binding, typed by the ActivityMainBinding parameter given to
 * BaseActivity.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Holds the home class list; the item click handler reads items back from it by position.
     */
    private HomeAdapter homeAdapter;

    /**
     * Created in regToWx during initData; wxLogin and the broadcast receiver both use it.
     */
    private IWXAPI api;
    /**
     * Kept so onDestroy can unregister the same receiver instance that regToWx registered.
     */
    private BroadcastReceiver wxReceiver;
    /**
     * These three stay null until getSettings succeeds and are read by the agreement and
     * customer-service taps.
     */
    private String privacyPolicy;
    private String userAgreement;
    private String customerQq;
    /**
     * Both toggles start from the stored values (checkShow). Each tap flips the flag, swaps the
     * image and writes the flag to SPUtils.
     */
    private boolean adIsShow = true;
    private boolean tuiJianIsShow = true;
    /**
     * Time in ms of the last back press that showed the exit hint. Starting at 0 makes the first
     * press show the hint, since the current time minus 0 exceeds 2000.
     */
    private long firstTime = 0;

    /**
     * Order matters here: the recycler and adapter exist before getHomeData can fill them, and
     * regToWx creates api before any login tap can reach wxLogin.
     */
    @Override
    protected void initData() {
        // 设置版本号
        binding.leftMenu.tvVersion.setText("V" + BuildConfig.VERSION_NAME);
        // 将网页链接转为超链接形式
        Linkify.addLinks(binding.leftMenu.linkTv, Linkify.ALL);


        // 注册事件总线
        EventBus.getDefault().register(this);


        // 初始化主页列表
        initRecycleView();
        //注册到微信
        regToWx();
        // 初始化事件监听
        initListener();
        // 读取开关状态
        checkShow();
        // 获取首页数据
        getHomeData();
        // 获取配置
        getSettings();

        // 加载首页浮窗
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a login finished in LoginActivity shows up
        // here. While logged in, the profile is fetched again each time.
        if (SPUtils.isLogin(this)){
            binding.leftMenu.tvUserName.setText(SPUtils.getUserName(this));
            // Turning off clickability stops the header from opening the login dialog while a user
            // is stored.
            binding.leftMenu.loginLayout.setClickable(false);
            binding.leftMenu.loginOutLayout.setVisibility(View.VISIBLE);
            binding.leftMenu.zhanghaozhuxiao.setVisibility(View.VISIBLE);
            getUserInfo();
        }else {
            binding.leftMenu.tvUserName.setText("未登录");
            binding.leftMenu.loginLayout.setClickable(true);
            binding.leftMenu.loginOutLayout.setVisibility(View.INVISIBLE);
            binding.leftMenu.zhanghaozhuxiao.setVisibility(View.GONE);
            Glide.with(this)
                    .load(R.mipmap.ic_launcher)
                    .into(binding.leftMenu.userIcon);
        }

        // Channel visibility is checked on every resume, whatever the login state.
        checkMoveADIsShow();
    }


    /**
     * 检查开屏广告榜与推荐榜是否关闭
     */
    private void checkShow(){
        // Stored flags replace the field defaults of true. The slide_close image stands for shown
        // and slide_open for hidden, matching the tap handlers.
        adIsShow = SPUtils.isAdShow(MainActivity.this);
        tuiJianIsShow = SPUtils.isTuiJianShow(MainActivity.this);
        if (adIsShow){
            binding.leftMenu.imgSlide.setImageResource(R.mipmap.slide_close);
        }else {
            binding.leftMenu.imgSlide.setImageResource(R.mipmap.slide_open);
        }

        if (tuiJianIsShow){
            binding.leftMenu.tuiJianSlide.setImageResource(R.mipmap.slide_close);
        }else {
            binding.leftMenu.tuiJianSlide.setImageResource(R.mipmap.slide_open);
        }
    }


    /**
     * 检查二级推荐广告榜
     */
    private void checkMoveADIsShow(){
        // Only a channel equal to oppo, ignoring case, shows the recommendation toggle; any other
        // channel hides it with GONE.
        if (WalleChannelReader.getChannel(this).equalsIgnoreCase("oppo")){
            binding.leftMenu.tuiJianLayout.setVisibility(View.VISIBLE);
        }else {
            binding.leftMenu.tuiJianLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化点击事件监听
     */
    private void initListener() {
        // The root view is the drawer container; openDrawer is given the left menu's root view to
        // slide in.
        binding.mainLayout.menuImg.setOnClickListener(view -> binding.getRoot().openDrawer(binding.leftMenu.getRoot()));

        binding.leftMenu.zhanghaozhuxiao.setOnClickListener(view -> {
            showAccountDeletionDialog();
        });

        // Each agreement link checks connectivity first and shows a toast instead of the page when
        // offline.
        binding.leftMenu.agreementLayout.setOnClickListener(view -> {
            if (NetWorkUtil.currentNetConn(MainActivity.this)){
                H5Activity.startH5Activity(MainActivity.this,"用户协议",userAgreement);
            }else {
                ToastUtils.show("请确认网络连接");
            }
        });
        binding.leftMenu.privacyLayout.setOnClickListener(view -> {
            if (NetWorkUtil.currentNetConn(MainActivity.this)){
                H5Activity.startH5Activity(MainActivity.this,"隐私政策",privacyPolicy);
            }else {
                ToastUtils.show("请确认网络连接");
            }
        });

        binding.leftMenu.vipAgreementLayout.setOnClickListener(view -> {
            if (NetWorkUtil.currentNetConn(MainActivity.this)){
                H5Activity.startH5Activity(MainActivity.this,"会员服务协议","https://vendor.example/agreement/vip.html");
            }else {
                ToastUtils.show("请确认网络连接");
            }
        });

        // Vibrates for 200 ms on every tap, even when there is no QQ number to copy.
        binding.leftMenu.customerLayout.setOnClickListener(view -> {
            //得到系统管理的震动服务
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            //开启震动 参数为震动持续时间(单位是毫秒)
            vibrator.vibrate(200);
            if (!TextUtils.isEmpty(customerQq)){
                AppUtil.copyTxt(this,customerQq);
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
            }
        });

        // loginLayout is clickable only while logged out; onResume, loginOut and receiveLoginInfo
        // set this.
        binding.leftMenu.loginLayout.setOnClickListener(view -> {
            login();
        });

        binding.leftMenu.loginOutLayout.setOnClickListener(view -> {
            showLoginOutDialog();
        });

        // VIP entries require a stored login; without one they open the login dialog instead of
        // the VIP center.
        binding.leftMenu.vipLayout.setOnClickListener(view -> {
            if (!SPUtils.isLogin(this)){
                login();
                return;
            }
            startActivity(new Intent(this, VipCenterActivity.class));
        });

        binding.leftMenu.vipRemoveAd.setOnClickListener(view -> {
            if (SPUtils.isLogin(this)){
                startActivity(new Intent(this, VipCenterActivity.class));
            }else {
                login();
            }
        });

        // The ad toggle needs both a login and a stored VIP flag. Non-VIP users are sent to the
        // VIP center and the flag is left unchanged.
        binding.leftMenu.imgSlide.setOnClickListener(view -> {
            if (!SPUtils.isLogin(this)){
                login();
                return;
            }

            if (SPUtils.isVip(this)){
                if (adIsShow){
                    binding.leftMenu.imgSlide.setImageResource(R.mipmap.slide_open);
                    adIsShow = false;
                }else {
                    binding.leftMenu.imgSlide.setImageResource(R.mipmap.slide_close);
                    adIsShow = true;
                }

                // Saved right away so checkShow reads the new state the next time the activity
                // starts.
                SPUtils.setAdShow(this,adIsShow);
            }else {
                startActivity(new Intent(this, VipCenterActivity.class));
            }

        });

        // This toggle requires only a login; the VIP flag is not consulted.
        binding.leftMenu.tuiJianSlide.setOnClickListener(view -> {
            if (!SPUtils.isLogin(this)){
                login();
                return;
            }

                if (tuiJianIsShow){
                    binding.leftMenu.tuiJianSlide.setImageResource(R.mipmap.slide_open);
                    tuiJianIsShow = false;
                }else {
                    binding.leftMenu.tuiJianSlide.setImageResource(R.mipmap.slide_close);
                    tuiJianIsShow = true;
                }

                // Example: a stored true shows slide_close; one tap switches it to slide_open and
                // saves false.
                SPUtils.setTuiJianShow(this,tuiJianIsShow);
        });


    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        // Headers are added in the order banner, learn grid, item layout, and appear above the
        // class items in that order.
        homeAdapter = new HomeAdapter();
        binding.mainLayout.recycleView.setLayoutManager(new GridLayoutManager(this,2));
        binding.mainLayout.recycleView.setAdapter(homeAdapter);
        homeAdapter.addHeaderView(getBannerView());
        homeAdapter.addHeaderView(getLearnLayout());
        homeAdapter.addHeaderView(getItemView());

        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PlayActivity.goToPlayActivity(MainActivity.this,homeAdapter.getItem(position).getId());
            }
        });
    }

    private View getBannerView(){
        // Inflated with the recycler as parent for layout params but not attached, because the
        // adapter adds it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.home_banner,binding.mainLayout.recycleView, false);


        return view;
    }

    private View getItemView(){
        View view = LayoutInflater.from(this).inflate(R.layout.home_item_layout,binding.mainLayout.recycleView, false);


        return view;
    }

    /**
     * Builds a nested four-column grid of fixed categories. A tap opens LearnListActivity with
     * that entry's id and name as pid and title.
     */
    private View getLearnLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.home_learn_layout,binding.mainLayout.recycleView, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        HomeLearnAdapter homeLearnAdapter = new HomeLearnAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(homeLearnAdapter);

        homeLearnAdapter.setList(getHomeLearnList());
        homeLearnAdapter.setOnItemClickListener((adapter, view1, position) -> LearnListActivity.goToLearnListActivity(this,homeLearnAdapter.getItem(position).getId(),homeLearnAdapter.getItem(position).getName()));


        return view;
    }

    /**
     * Four fixed entries, each with a number, an image resource and a label. getLearnLayout passes
     * each entry's getId and getName on.
     */
    private List<HomeLearnBean> getHomeLearnList(){
        List<HomeLearnBean> list = new ArrayList<>();

        list.add(new HomeLearnBean(810,R.mipmap.home_hiit,"HIIT"));
        list.add(new HomeLearnBean(821,R.mipmap.home_jianfeicao,"减肥操"));
        list.add(new HomeLearnBean(835,R.mipmap.home_pulati,"普拉提"));
        list.add(new HomeLearnBean(846,R.mipmap.home_ranzhi,"燃脂"));

        return list;
    }

    private void getHomeData(){
        // Requests page 1 for the fixed id 835, the same number given to the third learn entry.
        // Failures leave the grid empty.
        HttpEngine.getClasses(835, 1, new BaseObserver<PageResult<ClassItem>>() {
            @Override
            public void onSuccess(PageResult<ClassItem> result) {
                homeAdapter.setList(result.getData());
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }



    /**
     * 获取配置
     */
    private void getSettings() {
        HttpEngine.getSettings(new BaseObserver<SettingsResponse>() {
            @Override
            public void onSuccess(SettingsResponse response) {
                privacyPolicy = response.get("agreement_privacy_url");
                userAgreement = response.get("agreement_user_url");
                customerQq = response.get("customer_service_qq");

                // The customer row's visibility is set only here, after settings arrive; until
                // then it keeps its layout default.
                if (TextUtils.isEmpty(customerQq)){
                    binding.leftMenu.customerLayout.setVisibility(View.GONE);
                }else {
                    binding.leftMenu.customerLayout.setVisibility(View.VISIBLE);
                    binding.leftMenu.customerTv.setText("QQ:" + customerQq);
                }

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Both buttons dismiss with dismissAllowingStateLoss, which does not throw if the activity
     * state was already saved. Confirming then runs loginOut.
     */
    private void showLoginOutDialog(){
        CustomerDialog customerDialog  =  new CustomerDialog();
        customerDialog.setContent("确认退出登陆?");
        customerDialog.setCancelName("取消");
        customerDialog.setSureName("确认");
        customerDialog.setDialogClickListener(new CustomerDialog.DialogClickListener() {
            @Override
            public void cancelClick() {
                customerDialog.dismissAllowingStateLoss();
            }

            @Override
            public void sureClick() {
                customerDialog.dismissAllowingStateLoss();
                loginOut();
            }
        });
        customerDialog.show(getSupportFragmentManager(),"loginOut");
    }

    /**
     * Confirming runs the same local loginOut as signing out, then shows the success toast.
     */
    private void showAccountDeletionDialog(){
        CustomerDialog customerDialog  =  new CustomerDialog();
        customerDialog.setContent("确认注销账号?");
        customerDialog.setCancelName("取消");
        customerDialog.setSureName("确认");
        customerDialog.setDialogClickListener(new CustomerDialog.DialogClickListener() {
            @Override
            public void cancelClick() {
                customerDialog.dismissAllowingStateLoss();
            }

            @Override
            public void sureClick() {
                customerDialog.dismissAllowingStateLoss();
                loginOut();
                ToastUtils.show("注销成功");
            }
        });
        customerDialog.show(getSupportFragmentManager(),"accountDeletion");
    }

    /**
     * Held in a field so the click listener can dismiss its own dialog; each login call replaces
     * it with a new instance.
     */
    LDialog dialog;

    private void login() {


        // The listener is attached only to the three ids listed after it. Each branch starts one
        // login path and then dismisses the dialog.
        dialog = LDialog.newInstance(this, R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, LDialog lDialog) {
                        if (view.getId() == R.id.wxLogin) {
                            // 微信登陆
                            wxLogin();
                            dialog.dismiss();
                        }else if (view.getId() == R.id.phoneLogin) {
                            // 手机登陆
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            dialog.dismiss();
                        }else if (view.getId() ==R.id.qqLogin){
                            QqUtils.getInstance().login(MainActivity.this);
                            dialog.dismiss();
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin,R.id.qqLogin);

        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to QqUtils after the base handling, whatever the
        // request code.
        QqUtils.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    /**
     * AdView is given the window's decor view as its container.
     */
    private void loadAd() {
        ViewGroup viewGroup = (ViewGroup) this.getWindow().getDecorView();
        AdView.loadDialogAd(this,viewGroup);
    }

    public void regToWx() {

        // The true argument asks the SDK to check the app signature; api is then reused by wxLogin
        // and the receiver.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);


        // Registered as not exported, so only this app or the system can deliver to it. Each
        // refresh broadcast calls registerApp again with the same id.
        ContextCompat.registerReceiver(this,wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(Constants.APP_ID);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void wxLogin() {
        // Stops with a toast when the WeChat client is missing, since no request can be sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }

        // snsapi_userinfo requests the user-info scope; state is an opaque value that WeChat
        // returns with the response.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }

    /**
     * Runs on the main thread for any AuthResponse posted to the default EventBus while this
     * activity is registered, between initData and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginInfo(AuthResponse loginInfo) {
        ToastUtils.show("登陆成功");

        // 登陆成功，获取用户信息
        binding.leftMenu.loginLayout.setClickable(false);
        // The account-deletion entry is left as is here; onResume shows it when a stored login is
        // found.
        binding.leftMenu.loginOutLayout.setVisibility(View.VISIBLE);
        getUserInfo();
    }

    private void getUserInfo(){
        HttpEngine.getProfile(new BaseObserver<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse response) {
                binding.leftMenu.tvUserName.setText(response.getNickname());
                // The VIP flag is written as 1 or 0 on every successful profile fetch. On failure
                // the stored flag and the drawer stay as they were.
                SPUtils.setVip(MainActivity.this,response.isVip()?1:0);
                if (response.isVip()){
                    binding.leftMenu.tvExpiredTime.setVisibility(View.VISIBLE);
                    binding.leftMenu.tvExpiredTime.setText(AppUtil.formatTime(response.getVip_due_time()) + "到期");
                }else {
                    binding.leftMenu.tvExpiredTime.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    private void loginOut(){
        // 删除本地缓存数据
        SPUtils.clearUser(this);
        // Resets the drawer to the same logged-out state onResume shows, and also hides the VIP
        // expiry line.
        binding.leftMenu.tvUserName.setText("未登录");
        binding.leftMenu.loginLayout.setClickable(true);
        binding.leftMenu.loginOutLayout.setVisibility(View.INVISIBLE);
        binding.leftMenu.zhanghaozhuxiao.setVisibility(View.GONE);
        binding.leftMenu.tvExpiredTime.setVisibility(View.INVISIBLE);
        Glide.with(this)
                .load(R.mipmap.ic_launcher)
                .into(binding.leftMenu.userIcon);
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册事件总线
        EventBus.getDefault().unregister(this);
        // Unregisters the receiver set up in regToWx; the field still holds that instance here.
        unregisterReceiver(wxReceiver);
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: presses at 10,000 ms and 11,500 ms differ by 1,500, so the second one finishes
        // the activity. A press at 13,000 after one at 10,000 only shows the hint again.
        if (secondTime - firstTime > 2000) {
            // 显示提示信息
            Toast.makeText(MainActivity.this,getString(R.string.exit_hint),Toast.LENGTH_SHORT).show();
            // Only a press that shows the hint updates firstTime, so the two-second window counts
            // from the last hint.
            firstTime = secondTime;
        } else {
            // 两次点击间隔小于2秒，退出应用
            finish();
        }
    }
}
