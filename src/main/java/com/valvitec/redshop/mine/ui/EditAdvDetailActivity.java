/*
 * Edits the ordered list of detail-page ad images and confirms the result as one batch. initData
 * tags the visit with advUuid and loads the current list (flag 1). The upload button adds an image
 * (opType 1), tapping an item replaces it (2), and deleting an item removes it (3). Adds and
 * replaces pass through AvatarPicker's pick and crop before ModifyAdvImgRequest sends the change
 * (flag 2). The local list is then edited from the reply using opType and opPosition, which are
 * set before the request and read when it returns. After one successful change, OK sends
 * ConfirmAdvImgRequest (flag 3) with the same advUuid and closes the screen.
 */
package com.valvitec.redshop.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.clipping.picker.AvatarPicker;
import com.valvitec.redshop.mine.adapter.AdvDetailAdapter;
import com.valvitec.redshop.mine.protocol.ConfirmAdvImgRequest;
import com.valvitec.redshop.mine.protocol.ConfirmAdvImgRequestBean;
import com.valvitec.redshop.mine.protocol.GetAdvShopInfoR;
import com.valvitec.redshop.mine.protocol.GetAdvShopInfoRequest;
import com.valvitec.redshop.mine.protocol.ModifyAdvImgR;
import com.valvitec.redshop.mine.protocol.ModifyAdvImgRequest;
import com.valvitec.redshop.mine.protocol.ModifyAdvImgRequestBean;
import com.valvitec.wzshopframe.device.DeviceUtil;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditAdvDetailActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private Button uploadButton;
    private TextView uploadBgView;
    private Button okButton;

    private AdvDetailAdapter adapter;
    private GetAdvShopInfoR advShopInfo;
    /**
     * Backing list handed to AdvDetailAdapter. It is changed in place and never replaced, so the
     * adapter keeps seeing the current contents.
     */
    private List<GetAdvShopInfoR.AdvDetailBean> advDetails;
    private AvatarPicker imagePicker;
    private String advUuid;
    private String imagePath;
    private int opType;     // 操作类型（1 增加；2更新；3 删除）
    /**
     * Index into advDetails for a replace or delete; read again when the reply arrives.
     */
    private int opPosition; // 操作item的位置
    /**
     * Set after the first successful change and never reset; it gates the OK button.
     */
    private boolean uploaded;
    /**
     * True while a modify request has been sent and its reply has not yet arrived.
     */
    private boolean modifyPending;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_adv_detail_view, rootView, false);
    }

    @Override
    public void onResult(String threadName, int threadFlag, Object response) {
        super.onResult(threadName, threadFlag, response);

        // Flags match the ones passed when each request was built: 1 is the list load, 2 a modify,
        // 3 the confirm.
        switch (threadFlag) {
            case 1:
                advShopInfo = (GetAdvShopInfoR) response;
                // A null reply or missing list leaves the current list untouched.
                if (advShopInfo == null || advShopInfo.getDatalist() == null) return;
                advDetails.clear();
                advDetails.addAll(advShopInfo.getDatalist());
                adapter.notifyDataSetChanged();
                break;
            case 2: // 上传广告图片
                // Cleared first, so a later delete tap is accepted again even if the reply body is
                // null.
                modifyPending = false;
                // Every modify reply removes the cropped temp file and clears imagePath.
                deleteTempImage();
                // uploaded turns true, and OK turns red, even when the reply object is null.
                uploaded = true;
                setOkButtonEnabled(uploaded);
                ModifyAdvImgR modifyAdvImgR = (ModifyAdvImgR) response;
                if (modifyAdvImgR==null) return;
                // opType and opPosition still hold what was set before the request was sent. For
                // example, a replace at position 2 writes the server's url and sort into
                // advDetails[2].
                switch (opType) {
                    case 1: // 增加
                        GetAdvShopInfoR.AdvDetailBean advDetailBean = new GetAdvShopInfoR.AdvDetailBean();
                        advDetailBean.setAdv_url(modifyAdvImgR.getHeadsulpture());
                        advDetailBean.setSort(modifyAdvImgR.getSort());
                        // A new image is appended at the end with the url and sort the server
                        // returned.
                        advDetails.add(advDetailBean);
                        adapter.notifyDataSetChanged();
                        break;
                    case 2: // 更新
                        advDetails.get(opPosition).setAdv_url(modifyAdvImgR.getHeadsulpture());
                        advDetails.get(opPosition).setSort(modifyAdvImgR.getSort());
                        adapter.notifyDataSetChanged();
                        break;
                    case 3: // 删除
                        advDetails.remove(opPosition);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;
            case 3: // 图片确认
                // The confirm reply's message is shown and the screen closes; a confirm error
                // stays on the screen through onError.
                ToastUtil.show(((BaseResponse)response).getMsg(), Toast.LENGTH_SHORT);
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(String threadName, int threadFlag, int errorCode, String msg) {
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
        // Only a failed modify clears the pending flag, so the user can try a delete again.
        if (threadFlag == 2) modifyPending = false;
        return super.onError(threadName, threadFlag, errorCode, msg);
    }

    @Override
    protected void initView() {
        // Created before the adapter that wraps it, and before onResult can fill it.
        advDetails = new ArrayList<GetAdvShopInfoR.AdvDetailBean>();
        titleView.setText("广告详情图片");
        listView = (ListView) findView(R.id.lv_listview);
        uploadButton = (Button) findView(R.id.btn_upload);
        okButton = (Button) findView(R.id.btn_ok);
        uploadBgView = (TextView) findView(R.id.tv_upload_bg);

        adapter = new AdvDetailAdapter(this, advDetails, advDetailListener);
        listView.setAdapter(adapter);
        // Square upload area: screen width minus dp_40, placed with dp_20 margins on the left and
        // top. If dp_40 resolves to 120 px on a 1080 px screen, the area is 960 × 960.
        int width = (int)(DeviceUtil.getScreenWidth((Activity) context) - getResources().getDimension(R.dimen.dp_40));
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(width, width);
        int margins = (int) getResources().getDimension(R.dimen.dp_20);
        bgParams.setMargins(margins, margins, 0, 0);
        uploadBgView.setLayoutParams(bgParams);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Seconds since the epoch as text, e.g. 1500000000999 ms gives "1500000000". All modify
        // and confirm requests from this visit share it.
        advUuid = ""+System.currentTimeMillis()/1000;
        requestAdvShopInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera, crop or gallery results are ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case AvatarPicker.REQUEST_CAMERA: // 拍照
                // The camera photo goes to cropping with the same argument 1 used for gallery
                // picks; the crop result arrives as REQUEST_CLIP.
                imagePicker.cropImage(imagePicker.photoPath, 1);
                break;
            case AvatarPicker.REQUEST_CLIP: // 照片裁切完成
                if(data!=null){
                    // The cropped path is kept for the upload and for deletion once the server
                    // replies.
                    imagePath = data.getStringExtra("imagepath");
                    String realPath = "";
                    // An add sends a blank sort, and a replace sends the sort of the item being
                    // replaced. A delete never opens the picker, so it does not arrive here.
                    switch (opType) {
                        case 1:
                            uploadAdvImg(opType, realPath);
                            break;
                        case 2:
                            uploadAdvImg(opType, advDetails.get(opPosition).getSort());
                            break;
                        default:
                            break;
                    }


                }
                break;
            case AvatarPicker.REQUEST_GALLERY:// 相册
                Uri localUri = data.getData();
                // The gallery Uri is resolved to a file path through the MediaStore DATA column.
                String infos[] = { MediaStore.Images.Media.DATA };
                Cursor cursor = this.getContentResolver().query(localUri, infos, null, null, null);
                if (cursor == null) break;
                String urlstr = null;
                int column = cursor.getColumnIndex(infos[0]);
                // The path is read only when a row exists and the column is present; otherwise
                // nothing is cropped.
                if (cursor.moveToFirst() && column >= 0) urlstr = cursor.getString(column);
                cursor.close();
                if (urlstr != null) imagePicker.cropImage(urlstr, 1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back: // 返回
                this.finish();
                break;
            case R.id.btn_upload:  // 上传图片
                // The upload button always means adding a new image.
                opType = 1;
                // The picker is built once and reused by both the upload button and item taps.
                if (imagePicker == null) {
                    imagePicker = new AvatarPicker(this);
                    imagePicker.setTitle("请选择图片");
                }
                imagePicker.show();
                break;
            case R.id.btn_ok:   // 完成
                // OK does nothing until a change has succeeded; its colour is only a hint.
                if (uploaded) {
                    confirmAdv();
                }
                break;
            default:
                break;
        }
    }

    private void uploadAdvImg(int type, String sort) {
        ModifyAdvImgRequestBean requestBean = new ModifyAdvImgRequestBean();
        // The operation code travels as text: "1", "2" or "3".
        requestBean.type = "" + type;
        requestBean.adv_type = "2";
        requestBean.adv_uuid = advUuid;
        requestBean.sort = sort;

        // For a delete, imagePath is blanked before it is passed along, so no cropped path goes
        // with the request.
        if (type==3)
            imagePath = "";

        // The activity is both context and callback, and flag 2 routes the outcome to case 2 of
        // onResult and the flag check in onError.
        ModifyAdvImgRequest request = new ModifyAdvImgRequest(this,this,"modify_adv_img",2,requestBean, imagePath);
        // Set before sending so onDeleteItem ignores taps until the reply arrives.
        modifyPending = true;
        request.upload();
    }

    AdvDetailAdapter.AdvItemListener advDetailListener = new AdvDetailAdapter.AdvItemListener() {
        @Override
        public void onPickImage(int position) {
            opType = 2;
            opPosition = position;
            if (imagePicker == null) {
                imagePicker = new AvatarPicker(EditAdvDetailActivity.this);
                imagePicker.setTitle("请选择图片");
            }
            imagePicker.show();
        }

        @Override
        public void onDeleteItem(int position) {
            // Only deletes check this flag; while a modify is pending, a delete tap does nothing.
            if (modifyPending) return;
            opType = 3;
            opPosition = position;
            uploadAdvImg(opType, advDetails.get(position).getSort());
        }
    };

    /**
     * Only the background colour changes; whether OK acts is decided by uploaded in onClick.
     */
    private void setOkButtonEnabled(boolean enabled) {
        if (enabled) {
            okButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red_font_normal));
        } else {
            okButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_font_normal));
        }
    }

    private void requestAdvShopInfo(){
        PublicRequestBean publicRequestBean = new PublicRequestBean();
        // Flag 1 sends the reply to the list-loading branch of onResult.
        GetAdvShopInfoRequest request = new GetAdvShopInfoRequest(IntegrationManager.getInstance().getRequestQueue(),
                this,publicRequestBean,"getadvshopinfo",1);
        request.run();
    }

    private void confirmAdv() {
        ConfirmAdvImgRequestBean requestBean = new ConfirmAdvImgRequestBean();
        requestBean.adv_uuid = advUuid;
        // Flag 3, with the same advUuid the modify requests carried, confirms this visit's
        // changes.
        ConfirmAdvImgRequest request = new ConfirmAdvImgRequest(
                IntegrationManager.getInstance().getRequestQueue(),this, requestBean,"confirm", 3);
        request.run();
    }

    private void deleteTempImage() {
        // Concatenation turns a null path into the name "null", so the File constructor never
        // receives null.
        File file = new File(""+imagePath);
        if (file != null && file.exists()) {
            file.delete();
        }
        // Cleared so the next crop result sets a new path.
        imagePath = "";
    }
}
