/*
 * Shows the shop's payment-collection QR screen. onCreate sets a translucent bar, inflates the
 * layout, binds the views and calls initUi, which fills the header and builds the QR image. The QR
 * payload is built from the logged-in user's shop id: it is passed through
 * CaptureUtils.getScanCode, AES-encrypted with a fixed key, prefixed with WZSHOP@ and rendered to
 * a bitmap. The back layout closes the screen through exit().
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvitec.redshop.R;
import com.valvitec.redshop.http.AESUtil;
import com.valvitec.redshop.router.ArouterModelPath;
import com.valvitec.redshop.utils.CaptureUtils;
import com.valvitec.redshop.utils.ImmersionBarUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.CircleImageView;

/**
 * des:扫码收款页面
 */
@Route(path = ArouterModelPath.WZ_CAPTURE_CODE_PATH)
public class ScanCodeActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.scan_shop_name)
    TextView scanShopName;
    @BindView(R.id.scan_code)
    ImageView scanCode;
    @BindView(R.id.scan_head)
    CircleImageView scanHead;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.initTranslBar(this);
        setContentView(R.layout.activity_scan_code);
        // Binding must come before initUi, because initUi writes straight to the bound views.
        ButterKnife.bind(this);


        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("二维码收款");
        titleText.setTextColor(ContextCompat.getColor(this, R.color.white));
        iv_left.setImageResource(R.mipmap.back_white);

        // One try covers the avatar, shop name and QR code; any exception, such as a missing user
        // record, is only printed and leaves the later views unset.
        try {


            // The default head image serves both while loading and on failure, and
            // DiskCacheStrategy.ALL keeps the avatar cached on disk.
            GlideApp.with(this)
                    .load(ddApplication.getUserInfo().getHead_img_file())
                    .placeholder(R.mipmap.img_default_head)
                    .error(R.mipmap.img_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(scanHead);

            scanShopName.setText(ddApplication.getUserInfo().getShop_name());


            String shop_id = MyApplication.getInstance().getUserInfo().getShop_id();
            String scanCodeCS = CaptureUtils.getScanCode(shop_id);
            String AESCode = AESUtil.encrypt(scanCodeCS, "YOUR_AES_KEY_16B");
            // The prefix sits outside the encrypted text, so a reader must strip WZSHOP@ before
            // decrypting what follows.
            String shopCode = "WZSHOP@" + AESCode;
            scanCode.setImageBitmap(CaptureUtils.generateQRCode(shopCode));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        // Only the back layout is registered for this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }

}
