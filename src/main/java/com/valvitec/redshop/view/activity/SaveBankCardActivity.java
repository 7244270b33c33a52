/*
 * A screen for entering or editing a withdrawal account: the holder's name, card number and
 * opening bank. Earlier values arrive as intent extras and fill the fields when both name and
 * account are present. Saving checks that each field is non-empty, then posts the values with the
 * current user's shop id. A success code returns the saved values to the caller through setResult
 * and closes the screen; any other code shows the server's message.
 */
package com.valvitec.redshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.widget.LoadingLayout;
import com.valvitec.redshop.widget.NumSpaceTextWatcher;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SaveBankCardActivity extends BaseActivity implements LoadingLayout.RetryListener {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_bankcard)
    EditText et_bankcard;
    @BindView(R.id.et_open_bank)
    EditText et_open_bank;

    /**
     * These values are taken from the extras user_name, user_account and card_bank, and are used
     * only to prefill the form.
     */
    private String mOldName;
    private String mOldAccount;
    private String mOldCardBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_bankcard);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("提现账户");
        title_right.setText("保存");
        // The card field may show spaces, so the save handler removes all spaces before it
        // validates or sends the number.
        et_bankcard.addTextChangedListener(new NumSpaceTextWatcher(et_bankcard, 4));

        mOldName = getIntent().getStringExtra("user_name");
        mOldAccount = getIntent().getStringExtra("user_account");
        mOldCardBank = getIntent().getStringExtra("card_bank");

        // Prefilling needs both name and account; the bank field is then filled from its extra
        // even when that extra is absent.
        if (!TextUtils.isEmpty(mOldName) && !TextUtils.isEmpty(mOldAccount)) {
            et_name.setText(mOldName);
            et_bankcard.setText(mOldAccount);
            et_open_bank.setText(mOldCardBank);
        }
    }

    @OnClick({R.id.back_layout, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                // The checks run in order (name, number, bank), and the first empty field shows
                // its toast and stops the save. For example, the card entry "1234 5678" becomes
                // "12345678" before it is checked.
                String name = et_name.getText().toString().trim();
                String nuber = et_bankcard.getText().toString().replace(" ", "").trim();
                if (TextUtils.isEmpty(name)) {
                    DDToast.makeText(SaveBankCardActivity.this, getResources().getString(R.string.add_card_name));
                    return;
                }
                if (TextUtils.isEmpty(nuber)) {
                    DDToast.makeText(SaveBankCardActivity.this, getResources().getString(R.string.add_card_number));
                    return;
                }
                if (TextUtils.isEmpty(et_open_bank.getText().toString())) {
                    DDToast.makeText(SaveBankCardActivity.this, getResources().getString(R.string.input_open_bank));
                    return;
                }
                saveAccount(name, nuber);
                break;
        }
    }

    @Override
    public void onErrorclick() {
        // The retry callback from LoadingLayout only shows the loading indicator.
        showLoading();
    }

    /**
     * The request map has four keys: shop_id from the logged-in user's info, real_name, card_no
     * without spaces, and the trimmed card_bank.
     */
    public void saveAccount(final String name, final String account) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        map.put("real_name", name);
        map.put("card_no", account);
        map.put("card_bank", et_open_bank.getText().toString().trim());
        HttpRequestUtils.getInstance().request(map, this, "https://shop.example/api/withdraw/save_account", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure, loading is dismissed and the exception's message is shown;
                // the screen stays open so the user can retry.
                disLoadingDialog();
                DDToast.makeText(SaveBankCardActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {
                disLoadingDialog();
                // A null response only dismisses the loading indicator, with no message and no
                // result.
                if (response != null) {
                    // Code "0" is treated as success. The result intent carries name, account and
                    // card_bank, with the bank re-read from the field when the response arrives,
                    // and is returned as RESULT_OK before finish.
                    if (response.getCode().equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("account", account);
                        intent.putExtra("card_bank", et_open_bank.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        DDToast.makeText(SaveBankCardActivity.this, response.getMsg());
                    }
                }
            }
        });
    }
}
