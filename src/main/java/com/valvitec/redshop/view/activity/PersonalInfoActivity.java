/*
 * Shows the profile held by ddApplication.getUserInfo(): avatar, city, trade type, shop name,
 * address and phone. The avatar row starts a photo pick. A tap on that row first shows an
 * AlertPermissionDialog, and only its OK button opens the picker. The picker is set up for one
 * image with a circular crop and compression. The chosen list is stored in selectList while a
 * loading message is shown.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.personal_img)
    CircleImageView personalImg;
    @BindView(R.id.personal_city)
    TextView personalCity;
    @BindView(R.id.personal_kind)
    TextView personalKind;
    @BindView(R.id.personal_store_name)
    TextView personalStoreName;
    @BindView(R.id.person_address)
    TextView personAddress;
    @BindView(R.id.person_phone)
    TextView personPhone;
    @BindView(R.id.person_address_tv)
    TextView personAddressTv;
    @BindView(R.id.personal_img_rl)
    RelativeLayout personalImgRl;
    /**
     * Read once in initUi; the shown code does not re-read it, so later changes to the stored
     * profile do not appear on this screen.
     */
    private UserInfo userInfo;
    /**
     * Replaced, not appended to, by each picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        initUi();

    }

    @Override
    public void initUi() {
        super.initUi();
        // Any exception, such as a null userInfo, is printed, and the fields not yet reached keep
        // what the layout gave them; fields filled before the failure keep their new text.
        try {
            titleText.setText(getResources().getText(R.string.personal_info_title_tvs));
            userInfo = ddApplication.getUserInfo();
            // The same default head image serves as the placeholder while loading and as the
            // fallback on a load error.
            GlideApp.with(this).load(userInfo.getHead_img_file()).error(R.mipmap.img_default_head).placeholder(R.mipmap.img_default_head).into(personalImg);
            personalCity.setText(userInfo.getCity_name());
            personalKind.setText(userInfo.getTrade_type_name());
            personalStoreName.setText(userInfo.getShop_name());
            personAddress.setText(userInfo.getAddress());
            personPhone.setText(userInfo.getContact_number());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back_layout, R.id.personal_img_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.personal_img_rl:
                showFilePreDialog();
                break;
        }
    }

    private void showFilePreDialog() {
        // The cancel callback does nothing, so the picker opens only after the user accepts this
        // prompt.
        AlertPermissionDialog dialog = new AlertPermissionDialog(PersonalInfoActivity.this, "是否允许访问相册权限，实现图片视频上传和存储");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                takePicture();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void takePicture() {
        // One image, cropped to a circle and compressed, is returned to the callback below.
        PictureSelectorUtils.getInstance(this)
                .setIsSingle(true)
                .setmaxSelectNum(1)
                .setIsCircleCrop(true)
                .setIsCompress(true)
                .setIsCrop(true)
                .setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        selectList = list;
                        // The loading message appears only once a selection arrives; cancelling
                        // the picker shows nothing.
                        showLoading("上传中...");
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .init();
    }
}
