/*
 * Hosts the main screen: a pager with home, marketing and mine fragments driven by a bottom tab
 * bar. On create it registers with EventBus, asks the server whether a forced update is due and,
 * if logged in, sends the push client id. The mine tab needs a login, and a login event
 * re-initialises push and re-sends the id. New intents can switch to the home tab or open the
 * order list. Two back presses within 2 s cancel notifications and kill the process.
 */
package com.valvitec.redshop.view.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.igexin.sdk.PushManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.MainPagerAdapter;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.bean.UpdateBean;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.listener.LoginSuggessEvent;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.updatehttp.UpdateUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.view.base.HomeTabConfig;
import com.valvitec.redshop.view.fragment.HomeFragment;
import com.valvitec.redshop.view.fragment.MarketingFragment;
import com.valvitec.redshop.view.fragment.MineFragment;
import com.valvitec.redshop.widget.NoScrollViewPager;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentActivity extends BaseActivity {

    @BindView(R.id.vp_home)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    private MainPagerAdapter mMainViewPagerAdapter;
    /**
     * Time of the last back press that showed the exit toast; 0 means the first press always shows
     * it.
     */
    private long mExitTime = 0;

    private HomeFragment home_fragment;
    private MineFragment mine_fragment;
    private MarketingFragment market_fragment;

    // 主页面存放fragment之间的容器，只用容器存放三个fragment就可以解决fragment重复创建的问题
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_fragment);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTabHost();
        startUpdate();
        // A user not yet logged in gets the client id sent later, from onEvent after a login
        // event.
        if (ddApplication.isLogin()) {
            bindShopClienId();
        }
    }

    /**
     * Only notify_type 1 does anything: it opens the order list with type "0", or the login screen
     * if no user is logged in.
     */
    private void notifyJump(int notify_type) {
        switch (notify_type) {
            case 1:
                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(HomeFragmentActivity.this, LoginActivity.class);
                    return;
                }
                Bundle data = new Bundle();
                data.putString("type", "0");
                showActivity(HomeFragmentActivity.this, OrderFragmentActivity.class, data);
                break;
        }
    }


    /**
     * The add order fixes tab positions: 0 home, 1 marketing, 2 mine, which is what the login
     * check in initTablayout relies on.
     */
    private void initTabHost() {
        home_fragment = new HomeFragment();
        mine_fragment = new MineFragment();
        market_fragment = new MarketingFragment();
        fragments.add(home_fragment);
        fragments.add(market_fragment);
        fragments.add(mine_fragment);
        initTablayout();
        mMainViewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMainViewPagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive whichever page is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }


    public void initTablayout() {
        tabLayout.setTabData(HomeTabConfig.getInstance().getTabEntities());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (!ddApplication.isLogin() && position == 2) {
                    // The tab bar is put back on the pager's page, so the highlighted tab does not
                    // move to mine while the login screen is shown.
                    tabLayout.setCurrentTab(mViewPager.getCurrentItem());
                    showActivity(HomeFragmentActivity.this, LoginActivity.class);
                } else {
                    tabLayout.setCurrentTab(position);
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Sends an empty request; the update dialog appears only when code is "0", data is present and
     * is_update is "1". Failures are ignored.
     */
    public void startUpdate() {
        Map<String, Object> rMap = new HashMap<>();
        HttpRequestUtils.getInstance().request(rMap, this, "https://shop.example/api/keepers/force-update", new FastCallback<UpdateBean>() {

            @Override
            public void onResponse(UpdateBean bean, int id) {
                disLoadingDialog();
                if (null != bean && bean.getCode().equals("0") && null != bean.getData()) {
                    UpdateBean.DataBean data = bean.getData();
                    if (data.getIs_update().equals("1")) {
                        new UpdateUtils().showUpdate(HomeFragmentActivity.this, data);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * A null extras bundle throws here and is caught, so such an intent is ignored. type "1"
     * returns to the home tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            String type = bundle.getString("type", "");
            switch (type) {
                case "1"://切换到首页
                    showHome();
                    break;
            }
            // getInt returns 0 when the key is absent, which matches no case in notifyJump.
            notifyJump(bundle.getInt("notify_type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onNewIntent(intent);
    }

    Runnable showHomeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (tabLayout != null) {
                    tabLayout.setCurrentTab(0);
                    mViewPager.setCurrentItem(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posting with zero delay runs the switch on a later pass of the UI queue, after the current
     * intent handling returns.
     */
    public void showHome() {
        try {
            tabLayout.postDelayed(showHomeRunnable, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: a press at 10000 ms toasts and stores 10000. A press at 11500 differs
                // by 1500, which is not over 2000, so the app exits. A press at 12500 instead
                // differs by 2500 and only toasts again.
                if (currentTime - mExitTime > 2000) {
                    DDToast.makeText(this, getResources().getString(R.string.exit_system));
                    mExitTime = currentTime;
                } else {
                    try {
                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        manager.cancelAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The process is killed outright, after all of the app's notifications are
                    // cancelled.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread; when logged in, push is initialised first and the client id is
     * sent 3000 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuggessEvent event) {
        if (ddApplication.isLogin()) {
            ddApplication.initPush();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindShopClienId();
                }
            }, 3000);
        }
    }


    /**
     * Sends the push SDK client id, plus shop_id and emp_id only when each is non-empty, to the
     * save-cid endpoint. The reply is not inspected beyond dismissing the loading dialog.
     */
    private void bindShopClienId() {
        if (!MyApplication.getInstance().isLogin()) {
            return;
        }
        String cid = PushManager.getInstance().getClientid(this);
        Map<String, Object> rMap = new HashMap<>();
        rMap.put("client_id", cid);
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserInfo().getShop_id())) {
            rMap.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        }
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserInfo().getEmp_id())) {
            rMap.put("emp_id", MyApplication.getInstance().getUserInfo().getEmp_id());
        }
        HttpRequestUtils.getInstance().request(rMap, this, "https://shop.example/api/keepers/save_getui_cid", new FastCallback<BaseResultBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
            }

            @Override
            public void onResponse(BaseResultBean bean, int id) {
                disLoadingDialog();
            }
        });
    }

}
