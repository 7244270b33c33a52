/*
 * Lets a shop keeper view or submit the WeChat payment account for their shop. initUi reads
 * open_id and type from the application's user info. If an id is stored, it is shown read-only;
 * otherwise two input fields appear and title_right becomes a submit button. The QR image and the
 * support phone number both come from init data cached in the InitDataMgr singleton, which is
 * fetched over HTTP only when nothing is cached yet. Submitting requires exactly one of the
 * enterprise or personal fields to be filled, posts it with the shop id, and calls outResult when
 * the server answers code "0".
 */
package com.valvitec.redshop.view.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.bean.InitDataBean;
import com.valvitec.redshop.constant.InitDataMgr;
import com.valvitec.redshop.dialog.HintDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.PhoneInfo;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.MyOnClickListener;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Screen behaviour depends on the user info at creation time; it is not re-read after a successful
 * save.
 */
public class WechatOpenIdActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.et_enterprise_id)
    EditText et_enterprise_id;
    @BindView(R.id.et_personal_id)
    EditText et_personal_id;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.ll_open_id)
    LinearLayout ll_open_id;
    @BindView(R.id.tv_open_id)
    TextView tv_open_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_openid_view);

        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();

        title_text.setText("微信收款");


        // Type 1 is treated as an enterprise account shown with a merchant-number label; every
        // other value is shown as a personal open id.
        String open_id = ddApplication.getUserInfo().getOpen_id();
        int type = ddApplication.getUserInfo().getType();
        if (!TextUtils.isEmpty(open_id)) {
            ll_open_id.setVisibility(View.GONE);
            tv_open_id.setVisibility(View.VISIBLE);
            // For example, type 1 and id "123" give "企业微信收款：商户号123". The "open id：" label carries
            // its own colon, and the merchant-number label has none.
            tv_open_id.setText((type == 1 ? "企业" : "个人") + "微信收款：" + (type == 1 ? "商户号" : "open id：") + open_id);
        } else {
            ll_open_id.setVisibility(View.VISIBLE);
            tv_open_id.setVisibility(View.GONE);
            // Only this branch relabels title_right; its click handler stays bound in both
            // branches.
            title_right.setText("保存提交");
        }

        // The request runs only when nothing is cached. Its success callback stores the data and
        // then calls initData, so the image loads in either path.
        if (InitDataMgr.getInstance().getData() == null) {
            getInitData();
        } else {
            initData();
        }
    }

    /**
     * Requires InitDataMgr data to be non-null, which both callers guarantee. bg_default is shown
     * while loading and also if the load fails.
     */
    private void initData() {
        GlideApp.with(WechatOpenIdActivity.this)
                .load(InitDataMgr.getInstance().getData().getOpen_id_img())
                .error(R.mipmap.bg_default)
                .placeholder(R.mipmap.bg_default)
                .into(iv_qr_code);
    }


    private void getInitData() {
        Map<String, Object> map = new HashMap<>();
        //获取初始化数据
        HttpRequestUtils.getInstance().request(map, this, "https://redshop.example/api/common/init-data", new FastCallback<InitDataBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), WechatOpenIdActivity.this);
            }

            @Override
            public void onResponse(InitDataBean response, int id) {
                // Data is cached only when the code is the string "0" and data is present. Any
                // other response is dropped, so the next initUi call requests it again.
                if (response != null && response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        InitDataMgr.getInstance().setData(response.getData());
                        initData();
                    }
                }
            }
        });
    }


    @OnClick({R.id.back_layout, R.id.title_right, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.title_right:
                // TextUtils.isEmpty checks only for zero length, so a field holding spaces counts
                // as filled.
                if (TextUtils.isEmpty(et_enterprise_id.getText().toString()) && TextUtils.isEmpty(et_personal_id.getText().toString())) {
                    DDToast.makeText(this, "请输入您的openid");
                    return;
                }

                // Both fields filled is rejected, so exactly one account is ever sent.
                if (!TextUtils.isEmpty(et_enterprise_id.getText().toString()) && !TextUtils.isEmpty(et_personal_id.getText().toString())) {
                    DDToast.makeText(this, "仅能提交一个收款账户");
                    return;
                }

                // The enterprise field is sent as type 1 and the personal field as type 2,
                // matching the type 1 = enterprise check in initUi.
                if (!TextUtils.isEmpty(et_enterprise_id.getText().toString())) {
                    saveOpenId(1, et_enterprise_id.getText().toString());
                } else {
                    saveOpenId(2, et_personal_id.getText().toString());
                }
                break;
            case R.id.tv_call:
                showCallDialog();
                break;
        }
    }

    /**
     * Tapping call before init data has loaded does nothing; no dialog appears.
     */
    private void showCallDialog() {
        if (InitDataMgr.getInstance().getData() == null) {
            return;
        }

        HintDialog hintdialog = new HintDialog(this);
        hintdialog.setHintTitle("拨打客服")
                .setHintText(InitDataMgr.getInstance().getData().getTel()).
                setsurebutton("确定").setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                .setEnsureClick(new MyOnClickListener() {
                    @Override
                    public void onMyClick(View v) {
                        // The number is read from the singleton again at click time rather than
                        // captured when the dialog was built.
                        super.onMyClick(v);

                        //跳转拨号界面
                        PhoneInfo.callPhone(WechatOpenIdActivity.this, InitDataMgr.getInstance().getData().getTel());
                    }
                })
                .show();

    }

    /**
     * Sends the shop id, the typed id and its type (1 or 2) to the save endpoint.
     */
    private void saveOpenId(int type, String openid) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", ddApplication.getUserInfo().getShop_id());
        map.put("open_id", openid);
        map.put("type", type);
        HttpRequestUtils.getInstance().request(map, this, "https://redshop.example/api/keepers/shops/save-open-id", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), WechatOpenIdActivity.this);
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {

                // The server message is toasted for both success and failure; only code "0"
                // continues to outResult.
                if (response == null) return;
                DDToast.makeText(WechatOpenIdActivity.this, response.getMsg());
                if (response.getCode().equals("0")) {
                    outResult();
                }

            }
        });
    }

}
