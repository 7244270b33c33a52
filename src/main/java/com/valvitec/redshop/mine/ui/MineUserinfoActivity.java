/*
 * Shows the user's avatar, nickname and phone from UserManager and lets the user change the avatar
 * or the nickname. Tapping the nickname row opens the nickname editor with request code 1; on an
 * OK result, a changed name is stored in UserManager, shown, and sent in a change-name request.
 * Tapping the avatar row opens an AvatarPicker, which is created once and kept for later results.
 * A camera or gallery result is passed back to the picker for clipping, and the clipped image is
 * decoded, saved to a fixed file and uploaded with code 2, whose reply updates the stored and
 * shown avatar.
 */
package com.valvitec.redshop.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.image.ImageLoader;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.clipping.picker.AvatarPicker;
import com.valvitec.redshop.mine.AdvNavigator;
import com.valvitec.redshop.mine.protocol.ChangeNameRequest;
import com.valvitec.redshop.mine.protocol.ChangeNameRequestBean;
import com.valvitec.redshop.mine.protocol.UploadPortraitR;
import com.valvitec.redshop.mine.protocol.UploadPortraitRequest;
import com.valvitec.redshop.mine.protocol.UploadPortraitRequestBean;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.wzshopframe.device.DeviceUtil;
import com.valvitec.wzshopframe.bitmap.BitmapUtil;

import java.io.IOException;

/**
 * 账户详情
 * 
 */
public class MineUserinfoActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView userIconView;
	private TextView nicknameView;
	private TextView phoneView;
	private RelativeLayout iconLayout;
	private RelativeLayout nicknameLayout;

	/**
	 * Created on the first avatar tap and then reused, so the camera branch of onActivityResult
	 * can read the photo path it recorded.
	 */
	private AvatarPicker avatarPicker;

	// 上传头像
	private void uploadAvatar(String imagePath) {
		try {
			Bitmap realImage = BitmapFactory.decodeFile(imagePath);
			// decodeFile returns null for a missing or undecodable file, and in that case nothing
			// is saved or uploaded.
			if (realImage != null) {
				// 保存头像
				String savePath = DeviceUtil.getStoragePath((Context) this);
				// Every upload overwrites the same file, temppic/userheader.jpg under the device
				// storage path, saved at quality 100.
				savePath += "/temppic/userheader.jpg";
				try {
					BitmapUtil.saveBitmap(savePath, realImage, 100);
				} catch (IOException e) {
					// A failed save is logged and nothing is uploaded.
					e.printStackTrace();
					return;
				}
				UploadPortraitRequestBean uploadRequestBean = new UploadPortraitRequestBean();
				UploadPortraitRequest uploadRequest = new UploadPortraitRequest(
						this, this, "uploadportrait", 2,
						uploadRequestBean, savePath);
				uploadRequest.upload();
			}
		} catch (Exception e) {
			// Any other failure while decoding, saving or starting the upload is printed and
			// swallowed, so the screen shows no error.
			e.printStackTrace();
		}
	}

	// 修改呢称
	private void changeNickname(String nickname) {
		ChangeNameRequestBean reqBean = new ChangeNameRequestBean();
		reqBean.nickname = nickname;
		// onRequestResult has no branch for code 1, so the reply to this request reaches only the
		// base class; the new name is already shown locally.
		ChangeNameRequest request = new ChangeNameRequest(IntegrationManager
				.getInstance().getAppContext(), this, reqBean, "changename", 1);
		request.run();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_mine_userinfo_view, parent, false);
	}

	@Override
	public void onRequestResult(String sequence, int requestCode,
			Object response) {
		super.onRequestResult(sequence, requestCode, response);
		switch (requestCode) {
		case 2:
			UploadPortraitR uploadPortraitR = (UploadPortraitR) response;
			// A reply with an empty getHeadsulpture value leaves the current avatar unchanged.
			if (uploadPortraitR != null && !TextUtils.isEmpty(uploadPortraitR.getHeadsulpture())) {
				// 重新设置头像
				UserManager.getInstance().setHeadImage(uploadPortraitR.getHeadsulpture());
				ImageLoader.createWithStyle(R.drawable.iv_icon_default_img, 1).display(userIconView, UserManager.getInstance().getHeadImage());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		titleView.setText("账户详情");

		iconLayout = (RelativeLayout) findView(R.id.rl_mine_icon_layout);
		nicknameLayout = (RelativeLayout) findView(R.id.rl_mine_nickname_layout);
		userIconView = (ImageView) findView(R.id.iv_mine_user_icon);
		nicknameView = (TextView) findView(R.id.tv_mine_nickname);
		phoneView = (TextView) findView(R.id.tv_mine_userphone);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		ImageLoader.createWithStyle(R.drawable.iv_icon_default_img, 1).display(userIconView, UserManager.getInstance().getHeadImage());
		nicknameView.setText(UserManager.getInstance().getNickname());
		phoneView.setText(UserManager.getInstance().getPhone());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every branch below runs only on RESULT_OK, so a cancelled editor, camera or gallery does
		// nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				String newNickname = data.getStringExtra("nickname");
				// Submitting the unchanged name sends no request.
				if (!newNickname.equals(UserManager.getInstance().getNickname())) {
					UserManager.getInstance().setNickname(newNickname);
					nicknameView.setText(newNickname);
					changeNickname(newNickname);
				}
				break;
			case AvatarPicker.REQUEST_CAMERA:
				// 拍摄照片
				avatarPicker.startClip(avatarPicker.photoPath,
                        1);
				break;
			case AvatarPicker.REQUEST_GALLERY:
			    // 本地获取照片
                Uri uri = data.getData();
                // The gallery URI is resolved to a file path through the "_data" column; if that
                // column is absent or the cursor is empty, no clipping starts.
                String[] proj = {"_data"};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

                if (cursor != null) {
                    try {
                        int column_index = cursor.getColumnIndex(proj[0]);
                        if (column_index >= 0 && cursor.moveToFirst()) {
                            String path = cursor.getString(column_index); //路径
                            avatarPicker.startClip(path,
		                            1);
                        }
                    } finally {
                        // Closed in finally so the cursor is released even if startClip throws.
                        cursor.close();
                    }
                }
                break;
			case AvatarPicker.REQUEST_CLIP:
			    // 编辑头像后返回
			    if (data != null) {
			    	uploadAvatar(data.getStringExtra("imagepath"));
			    }
			    break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_mine_icon_layout:
			// 编辑头像
			if (avatarPicker == null) {
				avatarPicker = new AvatarPicker(this);
			}
			avatarPicker.showPicker();
			
			break;
		case R.id.rl_mine_nickname_layout:
			// 跳往修改昵称页面
			AdvNavigator.getInstance().toEditNickname(this, UserManager.getInstance().getNickname(), 1);
			break;
		case R.id.btn_public_title_back:
			finish();
			break;
		default:
			break;
		}
	}
}
