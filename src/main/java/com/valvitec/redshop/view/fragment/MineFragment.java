/*
 * Shows the account page: a header with avatar and shop name, three order badges, and entry rows
 * that open other screens, with every entry sending a logged-out user to LoginActivity. When the
 * page becomes visible or resumes, initLoginView either resets the header and badges to the
 * logged-out state or, if no refresh is running, fires startGetMineInfo and startGetCount. Their
 * callbacks update the cached user, the header and the badges. A PowerUseEvent on the EventBus
 * shows or hides the order, balance and open-id rows by permission key. The shared refreshing flag
 * keeps repeated visibility events from starting overlapping fetches.
 */
package com.valvitec.redshop.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.MineUserInfo;
import com.valvitec.redshop.bean.OrderCount;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.bean.event.PowerUseEvent;
import com.valvitec.redshop.constant.PowerConst;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.ImmersionBarUtils;
import com.valvitec.redshop.view.activity.BalanceListActivity;
import com.valvitec.redshop.view.activity.LoginActivity;
import com.valvitec.redshop.view.activity.OrderFragmentActivity;
import com.valvitec.redshop.view.activity.PersonalInfoActivity;
import com.valvitec.redshop.view.activity.PersonalSetActivity;
import com.valvitec.redshop.view.activity.account.WechatOpenIdActivity;
import com.valvitec.redshop.view.base.BaseFragment;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.CircleImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_title_img)
    CircleImageView mineTitleImg;
    @BindView(R.id.mine_promptly_btn)
    TextView minePromptlyBtn;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_user_data_ll)
    LinearLayout mineUserDataLl;
    @BindView(R.id.mine_my)
    RelativeLayout mineMy;
    @BindView(R.id.shop_layout)
    LinearLayout shopLayout;
    @BindView(R.id.scan_layout)
    LinearLayout scanLayout;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.mine_set_img)
    ImageView mineSetImg;
    @BindView(R.id.mine_set)
    RelativeLayout mineSet;
    @BindView(R.id.dot_shop_layout)
    TextView dotShopLayout;
    @BindView(R.id.dot_scan_layout)
    TextView dotScanLayout;
    @BindView(R.id.dot_pay_layout)
    TextView dotPayLayout;
    @BindView(R.id.video_buniess)
    RelativeLayout videoBuniess;
    @BindView(R.id.live_sale)
    RelativeLayout liveSale;
    @BindView(R.id.ll_order_layout)
    LinearLayout ll_order_layout;
    @BindView(R.id.balance_layout)
    RelativeLayout balance_layout;
    @BindView(R.id.wechat_layout)
    RelativeLayout wechat_layout;
    @BindView(R.id.tv_openid_set)
    TextView tv_openid_set;

    private View contentView;
    private Unbinder unbinder;
    private UserInfo user;
    /**
     * Created anew in every onCreateView call; they are attached to the dot TextViews only later,
     * by initCountDot or outCount.
     */
    private QBadgeView dotShop, dotScan, dotPay;
    /**
     * Set true just before both requests start and cleared in both the success and error paths of
     * either callback, so the first of the two requests to finish reopens the gate.
     */
    private boolean refreshing=false;

    private String liveType = "1";
    private MineUserInfo mineUserInfo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so inflation happens only once per
        // fragment instance. ButterKnife binding is redone on each call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_mine, null);
        }
        unbinder = ButterKnife.bind(this, contentView);
        // When the kept view is reused it may still be attached to its previous container;
        // detaching it here lets the framework add it again without the platform's "child already
        // has a parent" exception.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);}
        dotShop = new QBadgeView(getActivity());
        dotScan = new QBadgeView(getActivity());
        dotPay = new QBadgeView(getActivity());
        // Must stay balanced with the unregister in onDestroyView, because EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);


        return contentView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBarUtils.initTranslBar(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the transition to visible triggers a refresh, through BaseFragment's postDelayed
        // with a 100 ms delay; becoming hidden does nothing here.
        if (isVisibleToUser) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLoginView();
                }
            }, 100);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Picks the header state from the application's login flag; the logged-out branch restores the
     * default avatar and zeroes all three badges through outCount.
     */
    private void initLoginView() {
        if (!MyApplication.getInstance().isLogin()) {
            GlideApp.with(getActivity())
                    .load(R.mipmap.img_default_head)
                    .into(mineTitleImg);
            minePromptlyBtn.setVisibility(View.VISIBLE);
            mineUserDataLl.setVisibility(View.GONE);
            outCount();
        } else {
            // Visibility is switched before the refreshing check, so the header shows the
            // logged-in layout even when a fetch is already running and this call returns early.
            minePromptlyBtn.setVisibility(View.GONE);
            mineUserDataLl.setVisibility(View.VISIBLE);
            if(refreshing){
                return;
            }
            refreshing=true;
            startGetMineInfo();
            startGetCount();

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // isVisible is true only when the fragment is added, not hidden and its view is attached,
        // so a resume while another tab is showing does not refetch.
        if(isVisible()) {
            initLoginView();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering happens before unbind, which nulls every bound field; any event handled
        // after unbind would see those nulls, hence the checks in onEvent.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }



    /**
     * Each order entry passes a "type" string to OrderFragmentActivity: shop_layout sends "0",
     * scan_layout "2" and pay_layout "3". Login-gated cases return instead of break, which has the
     * same effect because nothing follows the switch.
     */
    @OnClick({R.id.mine_my, R.id.shop_layout, R.id.scan_layout, R.id.pay_layout, R.id.mine_set, R.id.mine_promptly_btn,R.id.balance_layout,R.id.wechat_layout})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.mine_my:
                if (MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), PersonalInfoActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.shop_layout:
                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("type", "0");
                showActivity(getActivity(), OrderFragmentActivity.class, bundle);
                break;
            case R.id.scan_layout:
                // 扫码购
                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("type", "2");
                showActivity(getActivity(), OrderFragmentActivity.class, bundle);
                break;
            case R.id.pay_layout:

                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("type", "3");
                showActivity(getActivity(), OrderFragmentActivity.class, bundle);
                break;
            case R.id.mine_set:
                //设置
                if (MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), PersonalSetActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_promptly_btn:
                // Does nothing when already logged in; initLoginView hides this button in that
                // state anyway.
                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.balance_layout:
                if (MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), BalanceListActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.wechat_layout:
                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                showActivity(getActivity(), WechatOpenIdActivity.class);


                break;
        }
    }

    /**
     * Sends emp_id only when the current user has a non-empty one. On a response with code "0" and
     * non-null data, the returned user replaces the application user and the database row, after
     * the current session's token and login values are copied into it. Every non-null response
     * shows its msg as a toast, success included. refreshing is cleared whatever the outcome.
     */
    public void startGetMineInfo() {
        java.util.Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserInfo().getEmp_id())) {
            params.put("emp_id", MyApplication.getInstance().getUserInfo().getEmp_id());
        }
        HttpRequestUtils.getInstance().request(params, getActivity(), "https://shop.example/api/keepers/detail", new FastCallback<MineUserInfo>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();

                refreshing=false;
                ErrorHelper.getMessage(errorCode, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(MineUserInfo ufo, int code) {
                disLoadingDialog();
                if (ufo != null) {
                    DDToast.makeText(getActivity(), ufo.getMsg());
                    if (ufo.getCode().equals("0")) {
                        if (ufo.getData() != null) {
//                            保存用户信息
                            mineUserInfo=ufo;
                            user = ufo.getData();
                            user.setToken(MyApplication.getInstance().getUserInfo().getToken());
                            user.setLogin(MyApplication.getInstance().getUserInfo().getLogin());
                            MyApplication.getInstance().setUser(user);
                            UserDaoUtils.getInstance().updateUser(user);
                            initView(ufo);


                        }
                    }
                }

                refreshing=false;
            }
        });
    }
    public void startGetCount() {
        HashMap<String, Object> params = new HashMap<>();

        // Sent with an empty parameter map; only a response with code "0" updates the badges, any
        // other outcome leaves them as they were.
        HttpRequestUtils.getInstance().request(params, getActivity(),"https://shop.example/api/keepers/orders/count", new FastCallback<OrderCount>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                refreshing=false;
                ErrorHelper.getMessage(errorCode, e.getMessage(), getActivity());
            }
            @Override
            public void onResponse(OrderCount ufo, int code) {
                disLoadingDialog();
                if (ufo != null) {
                    DDToast.makeText(getActivity(), ufo.getMsg());
                    if (ufo.getCode().equals("0")) {
                        initCountDot(ufo)  ;
                    }
                }
                refreshing=false;
            }
        });
    }
    /**
     * Anchors each badge to the top-start corner of its TextView and sets the three counts from
     * the response. With exact mode off, QBadgeView shows a count above 99 as "99+" (for example
     * 120 becomes "99+"), and a count of 0 hides the badge.
     */
    private void initCountDot(OrderCount ufo) {
        dotShop.bindTarget(dotShopLayout)
                .setExactMode(false)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color._FF5151))
                .setBadgeTextSize(10, true)
                .setBadgeNumber(ufo.getData().getProduct_count());
        dotScan.bindTarget(dotScanLayout)
                .setExactMode(false)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color._FF5151))
                .setBadgeTextSize(10, true)
                .setBadgeNumber(ufo.getData().getScan_count());
        dotPay.bindTarget(dotPayLayout)
                .setExactMode(false)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color._FF5151))
                .setBadgeTextSize(10, true)
                .setBadgeNumber(ufo.getData().getPayCount());
    }
    /**
     * Uses the same styling as initCountDot but sets every count to 0, which hides the badges for
     * the logged-out state. bindTarget is called again on the same badge views each time.
     */
    public void outCount(){
        dotShop.bindTarget(dotShopLayout)
                .setExactMode(false)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color._FF5151))
                .setBadgeTextSize(10, true)
                .setBadgeNumber(0);
        dotScan.bindTarget(dotScanLayout)
                .setExactMode(false)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color._FF5151))
                .setBadgeTextSize(10, true)
                .setBadgeNumber(0);
        dotPay.bindTarget(dotPayLayout)
                .setExactMode(false)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color._FF5151))
                .setBadgeTextSize(10, true)
                .setBadgeNumber(0);
    }
    /**
     * Loads the avatar URL with the default head image as both placeholder and error fallback, so
     * an empty or failing URL still shows the default. DiskCacheStrategy.ALL keeps both the source
     * and the resized image.
     */
    private void initView(MineUserInfo ufo) {
        GlideApp.with(getActivity())
                .load(ufo.getData().getHead_img_file())
                .placeholder(R.mipmap.img_default_head)
                .error(R.mipmap.img_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mineTitleImg);
        mineName.setText(ufo.getData().getShop_name());
        // An empty or null open_id shows the "not set" label; any other value shows "set".
        tv_openid_set.setText(TextUtils.isEmpty(ufo.getData().getOpen_id())?"未设置":"已设置");

    }
    /**
     * Delivered on the main thread because it changes view visibility. Each bound field is
     * null-checked before use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerUseEvent powerUseEvent) {


        if (ll_order_layout != null) {

            boolean checkIsUse = PowerConst.checkIsUse("order_list");

            // GONE rather than INVISIBLE, so a hidden row leaves no gap in the layout.
            ll_order_layout.setVisibility(checkIsUse ? View.VISIBLE : View.GONE);
        }
        if(balance_layout!=null){
            boolean checkIsUse = PowerConst.checkIsUse("income_list");

            balance_layout.setVisibility(checkIsUse ? View.VISIBLE : View.GONE);
        }
        if (wechat_layout != null) {

            boolean checkIsUse = PowerConst.checkIsUse("wechat_income");

            wechat_layout.setVisibility(checkIsUse ? View.VISIBLE : View.GONE);
        }


    }

}
