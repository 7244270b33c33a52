/*
 * Edits the single full-screen ad image. initData tags the visit with advUuid and loads the
 * current ad info (flag 1). showAdvImage displays it and sets opType to add or replace depending
 * on whether an image url exists. The user picks and crops an image with AvatarPicker, a local
 * preview is shown, and OK uploads it through ModifyAdvImgRequest (flag 2) with adv_type "1". A
 * successful reply shows the server's message and closes the screen. The cropped temp file is
 * deleted when the activity is destroyed.
 */
package com.valvitec.redshop.mine.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valvitec.image.ImageLoader;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.clipping.picker.AvatarPicker;
import com.valvitec.redshop.mine.protocol.GetAdvShopInfoR;
import com.valvitec.redshop.mine.protocol.GetAdvShopInfoRequest;
import com.valvitec.redshop.mine.protocol.ModifyAdvImgR;
import com.valvitec.redshop.mine.protocol.ModifyAdvImgRequest;
import com.valvitec.redshop.mine.protocol.ModifyAdvImgRequestBean;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.wzshopframe.device.DeviceUtil;

import java.io.File;

/**
 * 霸屏广告图片
 *
 */
public class EditAdvRedImgActivity extends BaseActivity implements View.OnClickListener {

    private ImageView advImageView;
    private Button uploadButton;
    private Button okButton;

    private GetAdvShopInfoR advShopInfo;
    private int opType;    // 操作类型（1 增加；2更新）
    private String imagePath;
    private String advUuid;
    private AvatarPicker imagePicker;

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                                       ViewGroup rootView, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_adv_red_img_view, rootView, false);
    }

    @Override
    public void onResult(String threadName, int threadFlag, Object response) {
        super.onResult(threadName, threadFlag, response);
        // Flags match the requests: 1 for the ad info load, 2 for the image upload.
        switch (threadFlag) {
            case 1: // 请求广告信息列表
                advShopInfo = (GetAdvShopInfoR) response;
                // A null reply leaves the image view and button label as they were.
                if (advShopInfo != null) {
                    showAdvImage();
                }

                break;
            case 2: // 上传图片
                ModifyAdvImgR modifyAdvImgR = (ModifyAdvImgR) response;
                // A null upload reply leaves the screen open so the user can retry.
                if (modifyAdvImgR != null) {
                    ToastUtil.show(modifyAdvImgR.getMsg(), Toast.LENGTH_SHORT);
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(String threadName, int threadFlag, int errorCode, String msg) {
        // Every error message is shown to the user before the base class handles the error.
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
        return super.onError(threadName, threadFlag, errorCode, msg);
    }

    @Override
    protected void initView() {
        titleView.setText("霸屏广告图片");
        advImageView = (ImageView) findView(R.id.iv_adv_red_img);
        uploadButton = (Button) findView(R.id.btn_adv_upload);
        okButton = (Button) findView(R.id.btn_ok);
        // Width is the screen width minus dp_40; height is 1.25 times that, truncated. A width of
        // 960 px gives a height of 1200 px.
        int width = (int)(DeviceUtil.getScreenWidth(this) - getResources().getDimension(R.dimen.dp_40));
        int height = (int)(width * 1.25);
        RelativeLayout.LayoutParams advParams = new RelativeLayout.LayoutParams(width, height);
        advImageView.setLayoutParams(advParams);

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Seconds since the epoch as text, e.g. 1500000000999 ms gives "1500000000".
        advUuid = ""+System.currentTimeMillis()/1000;
        requestAdvShopInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case AvatarPicker.REQUEST_CAMERA: // 拍照
                // Crops with argument 3, the same value given to the picker constructor and to
                // gallery crops.
                imagePicker.cropImage(imagePicker.photoPath, 3);
                break;
            case AvatarPicker.REQUEST_CLIP: // 照片裁切完成
                if(data!=null){
                    // The cropped file becomes the preview and the upload source; OK turns red to
                    // show there is something to submit.
                    imagePath = data.getStringExtra("imagepath");
                    // 显示图片
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    advImageView.setImageBitmap(bitmap);
                    uploadButton.setText("替换");
                    okButton.setBackgroundResource(R.color.red_font_normal);
                    // Recomputed from the server's info at crop time: no reply yet, or an empty
                    // url, means add; otherwise replace.
                    if (advShopInfo == null || TextUtils.isEmpty(advShopInfo.getAdvpic_url()))
                        opType = 1; // 增加
                    else
                        opType = 2; // 替换
                }
                break;
            case AvatarPicker.REQUEST_GALLERY:// 相册
                Uri localUri = data.getData();
                String infos[] = { MediaStore.Images.Media.DATA };
                Cursor cursor = this.getContentResolver().query(localUri, infos, null, null, null);
                if (cursor == null) break;
                String urlstr = null;
                int column = cursor.getColumnIndex(infos[0]);
                if (cursor.moveToFirst() && column >= 0) urlstr = cursor.getString(column);
                cursor.close();
                if (urlstr != null) imagePicker.cropImage(urlstr, 3);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back:
                this.finish();
                break;
            case R.id.btn_adv_upload: // 上传图片
                if (imagePicker == null) {
                    // Built once with argument 3 and reused for later picks.
                    imagePicker = new AvatarPicker(this, 3);
                    imagePicker.setTitle("请选择图片");
                }
                imagePicker.show();
                break;
            case R.id.btn_ok: // 完成
                // OK acts only after a crop has set imagePath.
                if (!TextUtils.isEmpty(imagePath)){
                    submitAdvImg();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求广告信息
     */
    private void requestAdvShopInfo(){
        PublicRequestBean publicRequestBean = new PublicRequestBean();
        GetAdvShopInfoRequest request = new GetAdvShopInfoRequest(IntegrationManager.getInstance().getRequestQueue(),
                this,publicRequestBean,"getadvshopinfo",1);
        request.run();
    }

    private void submitAdvImg() {
        ModifyAdvImgRequestBean requestBean = new ModifyAdvImgRequestBean();
        // The operation code comes from opType as text; this single image sends a blank sort.
        requestBean.type = opType+"";
        requestBean.adv_type = "1";
        requestBean.adv_uuid = advUuid;
        requestBean.sort = "";

        // Flag 2 routes the outcome to the upload branch of onResult.
        ModifyAdvImgRequest request = new ModifyAdvImgRequest(this, this, "modify_adv_img", 2, requestBean,imagePath);
        request.upload();
    }

    private void showAdvImage() {

        // The placeholder drawable is given to ImageLoader along with the server's url.
        ImageLoader.withPlaceholder(R.drawable.iv_big_default_img).display(advImageView,advShopInfo.getAdvpic_url());

        // An empty url means there is no image yet: add, labelled "上传"; otherwise replace,
        // labelled "替换".
        if (TextUtils.isEmpty(advShopInfo.getAdvpic_url())) {
            opType = 1;
            uploadButton.setText("上传");
        }
        else {
            opType = 2; // 更改
            uploadButton.setText("替换");
        }

    }

    private void deleteTempImage() {
        // Concatenation turns a null path into the name "null", so the File constructor never
        // receives null.
        File file = new File(""+imagePath);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cropped temp file is removed whenever the screen is destroyed, whether or not it was
        // uploaded.
        deleteTempImage();
    }
}
