/*
 * Shows a marketing dashboard whose four counters are fetched from the server on each resume while
 * the user is logged in, and turns taps on its rows into navigation. The product, red, staff, live
 * and video rows send a logged-out user to LoginActivity instead. The live row first asks the
 * server for the shop's live status, then opens a type picker, a live screen or the camera and
 * microphone permission flow. The video row goes to that flow directly. The flow passes through
 * MarketingFragmentPermissionsDispatcher and ends in needpermission, which reads the liveType
 * field set by the last tap. Row visibility follows PowerUseEvent posts on the EventBus; the
 * fragment registers in onCreateView and unregisters in onDestroy.
 */
package com.valvitec.redshop.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.LiveStatusBean;
import com.valvitec.redshop.bean.MarketResultBean;
import com.valvitec.redshop.bean.event.PowerUseEvent;
import com.valvitec.redshop.constant.PowerConst;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.dialog.PermissionDialog2;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.ImmersionBarUtils;
import com.valvitec.redshop.view.activity.BroadcastLiveActivity;
import com.valvitec.redshop.view.activity.BroadcastLiveTypeActivity;
import com.valvitec.redshop.view.activity.LivePublishActivity;
import com.valvitec.redshop.view.activity.LoginActivity;
import com.valvitec.redshop.view.activity.product.GoodsManagerActivity;
import com.valvitec.redshop.view.activity.red.RedManagerActivity;
import com.valvitec.redshop.view.activity.staffmgr.StaffListActivity;
import com.valvitec.redshop.view.activity.video.ProductVideoListActivity;
import com.valvitec.redshop.view.base.BaseFragment;
import com.valvitec.integration.MyApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class MarketingFragment extends BaseFragment {
    /**
     * ButterKnife.bind in onCreateView fills the view fields below. They are null before that call
     * and again once the bindings are cleared.
     */
    @BindView(R.id.back_layout)
    RelativeLayout back_layout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_product_num)
    TextView tv_product_num;
    @BindView(R.id.tv_red_num)
    TextView tv_red_num;
    @BindView(R.id.tv_staff_num)
    TextView tv_staff_num;
    @BindView(R.id.tv_video_num)
    TextView tv_video_num;

    @BindView(R.id.rl_video_goods_layout)
    RelativeLayout rl_video_goods_layout;
    @BindView(R.id.rl_product_mgr)
    RelativeLayout rl_product_mgr;
    @BindView(R.id.rl_red_mgr)
    RelativeLayout rl_red_mgr;
    @BindView(R.id.rl_staff_mgr)
    RelativeLayout rl_staff_mgr;
    @BindView(R.id.rl_video_layout)
    RelativeLayout rl_video_layout;
    @BindView(R.id.rl_live_layout)
    RelativeLayout rl_live_layout;

    /**
     * Mode handed to LivePublishActivity under the key liveType. The live row sets it to 2 and the
     * video row sets it to 1 before the permission flow starts. It is read later in
     * needpermission, possibly after an asynchronous permission result, so the value from the most
     * recent tap wins.
     */
    private String liveType = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing_view, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance when the view is recreated, and EventBus
        // throws on a second register of the same subscriber, so the check keeps registration
        // single.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initUi();
        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBarUtils.initBaseBar(getActivity());
    }

    @Override
    public void initUi() {
        // Hides the back control and sets the fixed title text.
        back_layout.setVisibility(View.GONE);
        title_text.setText("营销");
    }


    /**
     * Handles all six rows and dispatches on the view id. Every case except the video-goods row
     * checks login first. The return in the first three cases skips the management screen after
     * opening LoginActivity.
     */
    @OnClick({R.id.rl_product_mgr, R.id.rl_red_mgr, R.id.rl_staff_mgr,R.id.rl_video_layout,R.id.rl_live_layout,R.id.rl_video_goods_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_video_goods_layout:
                showActivity(getActivity(), ProductVideoListActivity.class);
                break;
            case R.id.rl_product_mgr:
                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                    showActivity(getActivity(), GoodsManagerActivity.class);
                break;
            case R.id.rl_red_mgr:
                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                    showActivity(getActivity(), RedManagerActivity.class);
                break;
            case R.id.rl_staff_mgr:
                if (!MyApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                    showActivity(getActivity(), StaffListActivity.class);
                break;
            case R.id.rl_live_layout:
                // liveType is set before the login check, so a logged-out tap still changes it to
                // 2.
                liveType = "2";
                if (MyApplication.getInstance().isLogin()) {
                    startGetLiveStatus(MyApplication.getInstance().getUserInfo().getShop_id());
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.rl_video_layout:
                liveType = "1";
                if (MyApplication.getInstance().isLogin()) {
                    // The explanation dialog appears only when either permission is missing. With
                    // both granted, requestpermission goes through the dispatcher, which finds
                    // them granted and calls needpermission at once.
                    if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                        showCameraPreDialog();
                    } else {
                        requestpermission();
                    }
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }

                break;
        }
    }

    /**
     * Explains the camera and microphone request before the system prompt appears. Only OK
     * continues into requestpermission; cancel does nothing.
     */
    private void showCameraPreDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(getActivity(),
                "是否允许访问相机、麦克风权限，实现录制画面、录入声音功能");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                requestpermission();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counters refresh on every resume, but only while logged in. A logged-out user keeps
        // whatever the text views already show.
        if (MyApplication.getInstance().isLogin()) {
            getData();
        }
    }

    public void requestpermission() {
        MarketingFragmentPermissionsDispatcher.needpermissionWithPermissionCheck(this);
    }

    /**
     * The dispatcher calls this once both permissions are granted, either straight from its check
     * or from the permission result. It forwards the current liveType in a Bundle.
     */
    void needpermission() {
        Bundle b = new Bundle();
        b.putString("liveType", liveType);
        showActivity(getActivity(), LivePublishActivity.class,b);
    }

    void permissionDenied() {

    }

    /**
     * The dispatcher calls this when the request was denied and no rationale may be shown, the
     * state Android reports after the user chose not to be asked again. PermissionDialog2 receives
     * the same two permissions.
     */
    void neverAsk() {
        String[] permissions = new String[] {Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};
        PermissionDialog2 dialog2 = new PermissionDialog2(getActivity(),permissions);
        dialog2.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which ignores any request code other than its
        // own.
        MarketingFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Posts the logged-in user's shop id. On code 0 it copies four counts from the data object
     * into the counters. A null response leaves the counters unchanged, and any other code is
     * ignored without a message. Both callbacks dismiss the loading dialog.
     */
    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        HttpRequestUtils.getInstance().request(params, getActivity(), "https://shop-api.example/api/keepers/shop/market-enter", new FastCallback<MarketResultBean>() {

            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), getActivity());

            }

            @Override
            public void onResponse(MarketResultBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                // Comparing with the literal first means a null code simply fails the test instead
                // of throwing.
                if ("0".equals(response.getCode())) {
                    tv_product_num.setText(response.getData().getProduct_num_onsale());
                    tv_red_num.setText(response.getData().getRed_num_pub());
                    tv_staff_num.setText(response.getData().getEmployee_num());
                    tv_video_num.setText(response.getData().getVideo_num());
                }
            }
        });
    }

    /*************
     * 获取直播状态
     ***********/
    public void startGetLiveStatus(String shopId) {
        // Unlike getData, neither callback here touches the loading dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopId);
        HttpRequestUtils.getInstance().request(params, getActivity(), "https://shop-api.example/api/keepers/live/book-info", new FastCallback<LiveStatusBean>() {

            @Override
            public void onError(Call call, Exception e, int i) {
                ErrorHelper.getMessage(i, e.getMessage(), getActivity());

            }

            @Override
            public void onResponse(LiveStatusBean response, int id) {
                if (response == null) {
                    return;
                }
                if (response.getCode().equals("0")) {
                    // If is_book is anything other than 0, BroadcastLiveActivity opens. If is_book
                    // is 0 and is_live is 0, BroadcastLiveTypeActivity opens with the data under
                    // the key data. For example, is_book 0 with is_live 1 starts the permission
                    // flow with liveType 2. A null data object or field lands in the catch, which
                    // logs the stack trace and navigates nowhere.
                    try {
                        if (response.getData().getIs_book().equals("0")) {
                            if (response.getData().getIs_live().equals("0")) {
                                Bundle b = new Bundle();
                                b.putSerializable("data", response.getData());
                                showActivity(getActivity(), BroadcastLiveTypeActivity.class, b);
                            } else {
                                requestpermission();
                            }
                        } else {
                            showActivity(getActivity(), BroadcastLiveActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-zero code shows the server's message as a toast.
                    DDToast.makeText(getActivity(), response.getMsg());
                }
            }
        });
    }
    /**
     * Re-applies row visibility from PowerConst on each PowerUseEvent, on the main thread because
     * it touches views. Registration happens after ButterKnife.bind, so the rows are bound when
     * the first event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerUseEvent event){
        rl_product_mgr.setVisibility(PowerConst.checkIsUse("manage_product")?View.VISIBLE:View.GONE);
        rl_red_mgr.setVisibility(PowerConst.checkIsUse("manage_red")?View.VISIBLE:View.GONE);
        rl_staff_mgr.setVisibility(PowerConst.checkIsUse("staff_manage")?View.VISIBLE:View.GONE);

        /*--------------移除视频和直播相关--------------*/
        boolean isVideoList = PowerConst.checkIsUse("video_list");
        rl_video_goods_layout.setVisibility(isVideoList?View.VISIBLE:View.GONE);

        // The video and live rows are hidden on every event, whatever the permissions say.
        rl_video_layout.setVisibility(View.GONE);
        rl_live_layout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView, so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
