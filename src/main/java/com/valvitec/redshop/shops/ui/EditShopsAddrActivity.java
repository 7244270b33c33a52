/*
 * Lets the user pick a province, city and area through an AddressPicker and type a detailed
 * address, then hands all four back to the calling activity as a result. The picker is created in
 * loadData and writes its selection into the province, city and area fields and the summary text.
 * The save button in the title bar reads those fields plus the detail text. Tapping the address
 * row opens the picker, so loadData must have run before that row is tapped, or addrPicker is
 * still null.
 */
package com.valvitec.redshop.shops.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.widget.AddressPicker;
import com.valvitec.redshop.baseui.activity.BaseActivity;

public class EditShopsAddrActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout addrLayout;
    private TextView addrText;
    private EditText detailEdit;
    private AddressPicker addrPicker;

    /**
     * Hold the picker's last selection; they stay null until the picker reports one, which is what
     * the save check relies on.
     */
    private String province;
    private String city;
    private String area;
    private String address;

    private void initAddrPicker(){
        addrPicker = new AddressPicker(this,new AddressPicker.AddressSelectListener(){

            @Override
            public void onAddressSelected(String province, String city, String area) {
                EditShopsAddrActivity.this.province = province;
                EditShopsAddrActivity.this.city = city;
                EditShopsAddrActivity.this.area = area;
                // Joins the three parts with no separator between them, so the row shows one
                // unbroken string.
                addrText.setText(EditShopsAddrActivity.this.province +
                        EditShopsAddrActivity.this.city + EditShopsAddrActivity.this.area);
            }

        });
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_shop_addr_view, container, false);
    }

    @Override
    protected void initViews() {
        titleView.setText("店铺地址");
        optionButton.setVisibility(View.VISIBLE);
        optionButton.setText(getResources().getString(R.string.save));
        optionButton.setBackgroundResource(R.drawable.shape_red_square_border);

        addrLayout = (RelativeLayout) findView(R.id.rl_shops_addr_layout);
        addrText = (TextView) findView(R.id.tv_shops_shopaddr);
        detailEdit = (EditText) findView(R.id.et_shops_addr_info);
    }

    @Override
    protected void bindListeners() {
        addrLayout.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        initAddrPicker();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_public_title_back:
            EditShopsAddrActivity.this.finish();
            break;
        case R.id.tv_public_title_option:
            // Only city is checked; the picker sets all three fields at once, so an empty city
            // means nothing has been picked yet.
            if(TextUtils.isEmpty(city)){
                ToastUtil.show("请选择省市区",Toast.LENGTH_SHORT);
                return;
            }
            // Stored in the field after trimming, so text made only of spaces counts as empty and
            // is rejected.
            address = detailEdit.getText().toString().trim();
            if(TextUtils.isEmpty(address)){
                ToastUtil.show("请输入详细地址",Toast.LENGTH_SHORT);
                return;
            }
            // The caller reads the result under the keys pro, city, area and addr; renaming a key
            // here breaks the reader.
            Intent intent = new Intent();
            intent.putExtra("pro", province);
            intent.putExtra("city", city);
            intent.putExtra("area",area);
            intent.putExtra("addr", address);
            this.setResult(Activity.RESULT_OK, intent);
            finish();
            break;
        case R.id.rl_shops_addr_layout:
            addrPicker.show();
            break;
        default:
            break;
        }

    }

}
