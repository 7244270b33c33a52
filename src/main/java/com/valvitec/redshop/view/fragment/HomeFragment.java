/*
 * Drives the shop home screen: it shows the logged-in store name, sends logged-out users to the
 * login screen, and turns the scan, collection and order rows on or off from the employee's
 * permission list. onCreateView registers for EventBus, binds the views and calls initUi, which
 * runs executeLogin and then getInitData. When the user is logged in, executeLogin fetches
 * permissions, and a successful reply then updates row visibility. Login and logout events rerun
 * executeLogin, so the screen follows session changes. Tapping the scan image goes through
 * HomeFragmentPermissionsDispatcher, which calls back into needPermission, neverAskAgain or
 * permissionDenied after the camera check.
 */
package com.valvitec.redshop.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.EmployeeInfoBean;
import com.valvitec.redshop.bean.InitDataBean;
import com.valvitec.redshop.bean.event.PowerUseEvent;
import com.valvitec.redshop.constant.InitDataMgr;
import com.valvitec.redshop.constant.PowerConst;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.dialog.PermissionDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.listener.LoginOutEvent;
import com.valvitec.redshop.listener.LoginSuggessEvent;
import com.valvitec.redshop.utils.ImmersionBarUtils;
import com.valvitec.redshop.view.activity.LoginActivity;
import com.valvitec.redshop.view.activity.OrderFragmentActivity;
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

public class HomeFragment extends BaseFragment {


    @BindView(R.id.hexiao_shop_arrow)
    ImageView hexiaoShopArrow;
    @BindView(R.id.home_scan_image)
    ImageView homeScanImage;
    @BindView(R.id.collect_shop_arrow)
    ImageView collectShopArrow;
    @BindView(R.id.home_collec_scan)
    ImageView homeCollecScan;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.home_store_name)
    TextView homeStoreName;
    /**
     * Neither rl_scan nor rlCollection has a click handler here; setEmpoyeeShow only changes their
     * visibility.
     */
    @BindView(R.id.rl_scan)
   RelativeLayout rl_scan;
    @BindView(R.id.hexiao_shop_layout)
    RelativeLayout hexiao_shop_layout;
    @BindView(R.id.collect_shop_layout)
    RelativeLayout collect_shop_layout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Registration is paired with the unregister in onDestroyView; EventBus rejects
        // registering the same subscriber twice, so a recreated view would fail without that
        // unregister.
        EventBus.getDefault().register(this);
        // Binding has to happen before initUi, because executeLogin writes to homeStoreName and
        // setEmpoyeeShow writes to the row layouts.
        ButterKnife.bind(this, rootView);
        initUi();
        return rootView;
    }

    @Override
    public void initUi() {
        super.initUi();
        // executeLogin may start LoginActivity and finish the host activity, and getInitData still
        // runs afterwards in that case.
        executeLogin();
        getInitData();
    }

    /**
     * Shared by initUi and both session events. When logged in, it shows the shop name from the
     * stored user info and starts the permission fetch. When logged out, it shows a not-logged-in
     * label, opens LoginActivity and finishes the host activity, so a logout event also closes the
     * screen holding this fragment.
     */
    public  void  executeLogin(){
        if (MyApplication.getInstance().isLogin()) {
            MyApplication.getInstance().getUserInfo();
            homeStoreName.setText(MyApplication.getInstance().getUserInfo().getShop_name());
            getEmployeePer();
        } else {
            homeStoreName.setText("您暂未登录");
            showActivity(getActivity(), LoginActivity.class);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * One handler for the four clickable views, told apart by id. Both order rows and the collect
     * scan icon check login first and open LoginActivity instead when logged out. The two order
     * rows differ only in the "type" extra: "0" for the hexiao row and "1" for the collect row.
     */
    @OnClick({R.id.collect_shop_layout, R.id.hexiao_shop_layout, R.id.home_collec_scan, R.id.home_scan_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.hexiao_shop_layout:
                boolean isLogin = MyApplication.getInstance().isLogin();
                if (!isLogin) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                showActivity(getActivity(), OrderFragmentActivity.class, bundle);
                break;
            case R.id.collect_shop_layout:
                boolean isLogin1 = MyApplication.getInstance().isLogin();
                if (!isLogin1) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "1");
                showActivity(getActivity(), OrderFragmentActivity.class, bundle1);
                break;
            case R.id.home_collec_scan:
                if (MyApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/scan/user/capturecode/path").navigation();
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.home_scan_image:
                // With camera permission already held, the dispatcher goes straight to
                // needPermission; otherwise the explanatory dialog is shown first, and only its OK
                // button starts the system permission request.
                if (PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA)) {
                    HomeFragmentPermissionsDispatcher.needPermissionWithPermissionCheck(this);
                }else {
                    showCameraPreDialog();
                }
                break;
        }
    }

    //显示告知对话框
    private void showCameraPreDialog() {
        // Cancel leaves the permission untouched and requests nothing; OK hands off to the
        // dispatcher, which asks the system for CAMERA.
        AlertPermissionDialog alertPermissionDialog = new AlertPermissionDialog(getActivity(), "是否允许访问相机权限，实现拍照扫描订单核销码");
        alertPermissionDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                HomeFragmentPermissionsDispatcher.needPermissionWithPermissionCheck(HomeFragment.this);
            }

            @Override
            public void onCancel() {

            }
        });
        alertPermissionDialog.show();
    }

    /**
     * MAIN thread mode keeps executeLogin's view updates on the UI thread, whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuggessEvent loginSuccessEvent) {
      executeLogin();
    }

    /**
     * A logout lands in executeLogin's logged-out branch, which opens LoginActivity and finishes
     * the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent loginSuccessEvent) {
        executeLogin();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result must reach the dispatcher, since it chooses between needPermission,
        // neverAskAgain and permissionDenied; without this forwarding, a granted camera request
        // would open nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 必须加
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so the dispatcher can call it once CAMERA is held. It checks login again and
     * opens the capture route only for a logged-in user, and the login screen otherwise.
     */
    void needPermission() {
        if (MyApplication.getInstance().isLogin()) {
            ARouter.getInstance().build("/scan/user/capture/path").navigation();
        } else {
            showActivity(getActivity(), LoginActivity.class);
        }
    }

    /**
     * Reached when the request was denied and the system no longer shows a rationale, as after the
     * user chose not to be asked again. PermissionDialog is given the CAMERA permission it refers
     * to.
     */
    void neverAskAgain() {
        String[] perms = {Manifest.permission.CAMERA};
        PermissionDialog dialog = new PermissionDialog(getActivity(), perms);
        dialog.show();
    }

    void permissionDenied() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBarUtils.initBaseBar(getActivity());
    }

    /**
     * 获取员工权限
     */
    private void getEmployeePer(){
        // emp_id comes from the stored user info, so this relies on executeLogin having confirmed
        // login first.
        Map<String, Object> params = new HashMap<>();
        params.put("emp_id",MyApplication.getInstance().getUserInfo().getEmp_id());

        HttpRequestUtils.getInstance().request(params, getActivity(), "https://shop.example/api/keepers/employee/init", new FastCallback<EmployeeInfoBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id,e.getMessage(),getActivity());
            }

            @Override
            public void onResponse(EmployeeInfoBean response, int id) {
                disLoadingDialog();
                // Only code "0" with a data payload counts as success; any other reply leaves the
                // previous permission list and row visibility unchanged.
                if(response != null && response.getCode().equals("0") && response.getData() != null){
                    // The list is stored before PowerUseEvent is posted, so subscribers reading
                    // PowerConst see the new actions; setEmpoyeeShow then applies them to this
                    // screen.
                    PowerConst.setPerList(response.getData().getActions());
                    EventBus.getDefault().post(new PowerUseEvent());
                    setEmpoyeeShow();
                }
            }
        });
    }

    /**
     * 员工权限设置
     */
    private void setEmpoyeeShow(){
        // Each row is VISIBLE when its action key is allowed and GONE otherwise, so hidden rows
        // take no layout space; the "order_list" key controls both order rows together.
        rl_scan.setVisibility(PowerConst.checkIsUse("scan_check")? View.VISIBLE:View.GONE);
        rlCollection.setVisibility(PowerConst.checkIsUse("qrcode_pay")? View.VISIBLE:View.GONE);
        hexiao_shop_layout.setVisibility(PowerConst.checkIsUse("order_list")? View.VISIBLE:View.GONE);
        collect_shop_layout.setVisibility(PowerConst.checkIsUse("order_list")? View.VISIBLE:View.GONE);
    }

    private void getInitData(){
        HashMap<String, Object> params = new HashMap<>();
        // Sent with no parameters and with no loading-dialog handling, unlike getEmployeePer;
        // failures go to ErrorHelper with the request id.
        HttpRequestUtils.getInstance().request(params, getActivity(), "https://shop.example/api/common/init-data", new FastCallback<InitDataBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id,e.getMessage(),getActivity());
            }

            @Override
            public void onResponse(InitDataBean response, int id) {
                if(response != null && response.getCode().equals("0")&& response.getData() != null){
                    // Only a code "0" reply with data replaces what InitDataMgr holds.
                    InitDataMgr.getInstance().setData(response.getData());
                }
            }
        });
    }
}
