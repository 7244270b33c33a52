/*
 * Collects a merchant's shop details and submits them, either as a new application or as an edit
 * of an existing shop. The details are the logo and shop images, name, address, phone, category,
 * discount rate and map location. initView reads the fromflag extra: 1 starts a blank application,
 * and any other value fetches the current shop (action 11) and fills the form through
 * fillShopInfo. Each row opens an editor or picker, and onActivityResult stores the returned value
 * in a field and, in edit mode, also in shopInfo. The submit button runs validateInput, then calls
 * submitUpload (action 4) for a new shop or, after a confirmation dialog, submitSave (action 12),
 * and the matching success branch updates state and closes the screen.
 */
package com.valvitec.redshop.shops.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.image.ImageLoader;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.permission.PermissionUtil;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.dialog.AlertDialogBuilder;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.baseui.view.RoundImageView;
import com.valvitec.redshop.clipping.picker.AvatarPicker;
import com.valvitec.redshop.map.MapLauncher;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.redshop.shops.dialog.ShopTypeDialog;
import com.valvitec.redshop.shops.protocol.MyShopsR;
import com.valvitec.redshop.shops.protocol.MyShopsRequest;
import com.valvitec.redshop.shops.protocol.SaveShopsR;
import com.valvitec.redshop.shops.protocol.SaveShopsRequest;
import com.valvitec.redshop.shops.protocol.SaveShopsRequestBean;
import com.valvitec.redshop.shops.protocol.UploadShopsRequest;
import com.valvitec.redshop.shops.protocol.UploadShopsRequestBean;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.model.LocationData;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 提交资料
 */
public class UploadShopsActivity extends BaseActivity implements
		OnClickListener {
	private RelativeLayout iconLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout addrLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout typeLayout;
	private RelativeLayout bigImgLayout;
	private RelativeLayout servicePercentLayout;
	private RelativeLayout locLayout;

	private RoundImageView iconImage;
	private TextView shopNameText;
	private TextView shopAddrText;
	private TextView phoneText;
	private TextView shopTypeText;
	private ImageView bigImage;
	private TextView servicePercentText;
	private TextView locText;
	private Button submitButton;

	/**
	 * Local paths of the clipped logo and shop image, set only from a clip result, put into
	 * uploadParams on submit and deleted in onDestroy.
	 */
	private String iconPath;
	private String bigImgPath;

	/**
	 * Created on the first click of either image row and shared by both; pickTarget (1 for the
	 * logo, 2 for the shop image) records which row started the pick, so the clip result lands in
	 * the right field.
	 */
	private AvatarPicker clipHelper;
	private int pickTarget;

	/**
	 * Image paths keyed by shoplogo and shopimg, rebuilt on every submit so only images picked in
	 * this session are sent with the request.
	 */
	private Map<String, String> uploadParams;

	private int fromFlag;// 1: 上传 2 ： 修改
	private String msgCode;
	private String mobile;
	/**
	 * Set by the editor results or by fillShopInfo, and checked for emptiness by validateInput
	 * before any request is built.
	 */
	private String shopName = "";
	private String shopAddr = "";
	private String shopTel = "";
	private String shopRate;
	/**
	 * Minimum handed to the rate editor; it comes from the chosen category's shopBase or from the
	 * fetched shop's minrate, both parsed with Double.valueOf, which throws on text that is not a
	 * number.
	 */
	private double minRate;
	private String shopTypeId;
	private String shopType;
	private String shopTypeName;
	private String province;
	private String city;
	private String area;
	/**
	 * Picked map location; validateInput rejects it when it is null or its latitude is empty or
	 * the text 0.
	 */
	private LocationData location;
	/**
	 * Shop as fetched in edit mode; submitSave reads every value from it, so user edits must be
	 * copied into it, which onActivityResult does when fromFlag is 2.
	 */
	private MyShopsR shopInfo;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_shops_upload_shop_view,
				container, false);
	}

	/**
	 * Dispatches on the action ID given when each request was started: 4 from submitUpload, 11
	 * from requestShopInfo, 12 from submitSave.
	 */
	@Override
	public void onRequestSuccess(String url, int actionID, Object bizObject) {
		super.onRequestSuccess(url, actionID, bizObject);
		BaseResponse baseR;
		switch (actionID) {
		case 4:
			baseR = (BaseResponse) bizObject;
			ToastUtil.showToast(baseR.getMsg(), Toast.LENGTH_SHORT);
			ShopManager.getInstance().onShopInfoSubmitted((Context) this);
			finish();
			break;
		case 11:
			// A null result leaves shopType unset, so validateInput blocks any later submit in
			// edit mode.
			shopInfo = (MyShopsR) bizObject;
			if (shopInfo != null) {
				fillShopInfo(shopInfo);
			}
			break;

		case 12:// save shop info

			SaveShopsR r = (SaveShopsR) bizObject;
			if (r != null) {
				// Stores the returned logo and name in UserManager; a null response skips this but
				// still notifies ShopManager and closes the screen.
				UserManager.getInstance().setShopLogo(r.getShoplogo());
				UserManager.getInstance().setShopName(r.getShopname());
			}
			ShopManager.getInstance().onShopInfoSubmitted(this);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onRequestError(String url, int actionID, int errCode, String msg) {
		// Shows the server message for any failed request, then returns whatever the base class
		// decides.
		ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
		return super.onRequestError(url, actionID, errCode, msg);
	}

	@Override
	protected void initView() {
		uploadParams = new HashMap<String, String>();
		// A missing extra yields 0, which, like any value other than 1, takes the edit path below,
		// while onActivityResult mirrors edits into shopInfo only for exactly 2.
		fromFlag = getIntent().getIntExtra("fromflag", 0);
		mobile = getIntent().getStringExtra("mobile");
		msgCode = getIntent().getStringExtra("msgcode");
		iconLayout = (RelativeLayout) findView(R.id.rl_shops_icon_layout);
		nameLayout = (RelativeLayout) findView(R.id.rl_shops_name_layout);
		addrLayout = (RelativeLayout) findView(R.id.rl_shops_addr_layout);
		phoneLayout = (RelativeLayout) findView(R.id.rl_shops_phone_layout);
		typeLayout = (RelativeLayout) findView(R.id.rl_shops_type_layout);
		bigImgLayout = (RelativeLayout) findView(R.id.rl_shops_big_img_layout);
		servicePercentLayout = (RelativeLayout) findView(R.id.rl_shops_service_percent);
		locLayout = (RelativeLayout) findView(R.id.rl_shops_loc_layout);

		iconImage = (RoundImageView) findView(R.id.iv_shops_icon_img);
		shopNameText = (TextView) findView(R.id.tv_shops_shopname);
		shopAddrText = (TextView) findView(R.id.tv_shops_shopaddr);
		phoneText = (TextView) findView(R.id.tv_shops_phone);
		shopTypeText = (TextView) findView(R.id.tv_shops_shoptype);
		bigImage = (ImageView) findView(R.id.iv_shops_big_img);
		servicePercentText = (TextView) findView(R.id.tv_shops_service_percent);
		locText = (TextView) findView(R.id.tv_shops_shop_loc);
		submitButton = (Button) findView(R.id.btn_shops_sub);
		if (fromFlag == 1) {
			titleText.setText("商户申请");
			submitButton.setText("提交审核");
		} else {
			titleText.setText("编辑店铺");
			submitButton.setText("重新提交");
			// Edit mode loads the current shop at once; fields stay empty until the action 11
			// response fills them.
			requestShopInfo();
		}
	}

	@Override
	protected void initListener() {
		titleBackButton.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		addrLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		bigImgLayout.setOnClickListener(this);
		servicePercentLayout.setOnClickListener(this);
		locLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// back from the location permission request
		if (requestCode == 10) {
			// Code 10 always returns here and never reaches the result switch, even on RESULT_OK;
			// only a cancelled result opens the location picker under code 5.
			if (resultCode == RESULT_CANCELED) {
				MapLauncher.getInstance().openLocationPicker(UploadShopsActivity.this, 5);
			}
			return;
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Clip finished: pickTarget decides whether the returned path becomes the logo or the
			// shop image, and the file is decoded straight into the matching preview.
			case AvatarPicker.REQUEST_CLIP:
				if (data != null) {
					String result = data.getStringExtra("imagepath");
					if (pickTarget == 1) {
						// 店铺头像
						iconPath = result;
						Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
						iconImage.setImageBitmap(bitmap);
					} else {
						// 店铺图片
						bigImgPath = result;
						Bitmap bitmap = BitmapFactory.decodeFile(bigImgPath);
						bigImage.setImageBitmap(bitmap);
					}

				}
				break;
			case AvatarPicker.REQUEST_GALLERY:
				// picked from the gallery: resolve the file path, then clip it
				Uri result = data.getData();
				// Asks the media provider for the DATA column of the picked Uri to get a file
				// path; a null cursor, an empty result or a missing column leaves imagePath null
				// and skips clipping.
				String[] path = { Media.DATA };
				Cursor c = getContentResolver().query(result, path, null, null,
						null);
				if (c == null) break;
				String imagePath = null;
				int column = c.getColumnIndex(path[0]);
				if (c.moveToFirst() && column >= 0) imagePath = c.getString(column);
				c.close();
				if (imagePath != null) clipHelper.startClip(imagePath, pickTarget);
				break;
			case AvatarPicker.REQUEST_CAMERA:
				// The camera wrote to the picker's photoPath, which is clipped with the same
				// target as a gallery image.
				clipHelper.startClip(clipHelper.photoPath, pickTarget);
				break;
			case 1:
				if (data != null) {
					shopName = data.getStringExtra("text");
					// In edit mode each result is also written into shopInfo, because submitSave
					// sends shopInfo's values rather than these fields; the later cases follow the
					// same pattern.
					if (fromFlag == 2 && shopInfo != null) {
						shopInfo.setShopname(shopName);
					}
					shopNameText.setText(shopName);
				}
				break;
			case 2:
				if (data != null) {
					shopAddr = data.getStringExtra("addr");
					province = data.getStringExtra("pro");
					city = data.getStringExtra("city");
					area = data.getStringExtra("area");
					if (fromFlag == 2 && shopInfo != null) {
						shopInfo.setShopaddr(shopAddr);
						shopInfo.setProvince(province);
						shopInfo.setCity(city);
						shopInfo.setArea(area);
					}
					// Province, city, area and street are joined with no separator for display.
					shopAddrText.setText(province + city + area + shopAddr);
				}
				break;
			case 6:
				if (data != null) {
					shopTel = data.getStringExtra("text");
					if (fromFlag == 2 && shopInfo != null) {
						shopInfo.setShoptel(shopTel);
					}
					phoneText.setText(shopTel + "");
				}
				break;
			case 3:
				if (data != null) {
					shopRate = data.getStringExtra("text");
					if (fromFlag == 2 && shopInfo != null) {
						shopInfo.setShoprate(shopRate);
					}
					servicePercentText.setText(shopRate + "折");
				}
				break;
			case 5:
				if (data != null) {
					// The extra is cast to LocationData; edit mode copies only its lat and lon
					// into shopInfo, while its address is only displayed.
					location = (LocationData) data.getSerializableExtra("myloc");
					if (fromFlag == 2 && shopInfo != null) {
						shopInfo.setLat(location.getLat());
						shopInfo.setLon(location.getLon());
					}
					locText.setText(location.getAddress());
				}
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		case R.id.rl_shops_icon_layout:
			pickTarget = 1;
			if (clipHelper == null) {
				clipHelper = new AvatarPicker(this);
			}
			clipHelper.showPickDialog();
			break;
		case R.id.rl_shops_big_img_layout:
			pickTarget = 2;
			if (clipHelper == null) {
				clipHelper = new AvatarPicker(this);
			}
			clipHelper.showPickDialog();
			break;
		case R.id.rl_shops_name_layout:
			ShopManager.getInstance().openTextEditor(this, 1,
					1, shopName);
			break;
		case R.id.rl_shops_addr_layout:
			ShopManager.getInstance().openAddressEditor(this, 2);
			break;
		case R.id.rl_shops_phone_layout:
			// The 6 matches the onActivityResult case that stores the phone number, and the
			// current value is passed along.
			ShopManager.getInstance().openTextEditor(this, 4, 6,
					shopTel);
			break;
		case R.id.rl_shops_loc_layout:
			String[] pickLocationPermissions = {
					Manifest.permission.ACCESS_COARSE_LOCATION
			};
			// Without coarse location permission, a request under code 10 is made instead of
			// opening the picker directly.
			if (PermissionUtil.lacksPermissions(this, pickLocationPermissions)) {
				PermissionUtil.requestPermissions(
						this, 10, 1,
						pickLocationPermissions);
			} else {
				MapLauncher.getInstance().openLocationPicker(UploadShopsActivity.this, 5);
			}
			break;
		case R.id.rl_shops_type_layout:
			// The category is locked in edit mode, so only a new application can open the type
			// dialog.
			if (fromFlag == 2) {
				ToastUtil.showToast("编辑店铺不可改变店铺分类", Toast.LENGTH_SHORT);
			} else {
				ShopTypeDialog typeDialog = new ShopTypeDialog(this,
						typeListener, typeLayout);
				typeDialog.showTypes(shopTypeId, shopType);
			}

			break;
		case R.id.rl_shops_service_percent:
			// The rate editor needs minRate, which is only set together with shopType, so a
			// category must be chosen first.
			if (TextUtils.isEmpty(shopType)) {
				ToastUtil.showToast("请选择店铺分类", Toast.LENGTH_SHORT);
			} else {
				ShopManager.getInstance().openRateEditor(this,
						3, 3,
						minRate);
			}

			break;
		case R.id.btn_shops_sub:
			if (validateInput()) {
				uploadParams.clear();
				// Paths are added only when set, so an edit without new images sends neither key.
				if (!TextUtils.isEmpty(iconPath)) {
					uploadParams.put("shoplogo", iconPath);
				}
				if (!TextUtils.isEmpty(bigImgPath)) {
					uploadParams.put("shopimg", bigImgPath);
				}
				if (fromFlag == 1) {

					submitUpload();
				} else {
					// Edits go through a confirmation dialog; its negative listener is empty and
					// only the positive one calls submitSave.
					new AlertDialogBuilder(this)
							.create()
							.setTitle("确认提交修改信息？")
							.setMessage("")
							.setNegativeColor(androidx.core.content.ContextCompat.getColor(
									UploadShopsActivity.this,
									R.color.black_font_normal))
							.setNegativeButton("取消", new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							})
							.setPositiveColor(androidx.core.content.ContextCompat.getColor(
									UploadShopsActivity.this,
									R.color.black_font_normal))
							.setPositiveButton("确认", new OnClickListener() {
								@Override
								public void onClick(View v) {
									submitSave();
								}
							}).show();
				}

			}
			break;
		default:
			break;
		}
	}

	/**
	 * 选择类型listener
	 */
	ShopTypeDialog.OnTypeSelectedListener typeListener = new ShopTypeDialog.OnTypeSelectedListener() {
		// bigTypeId feeds shopTypeId and midTypeId becomes shopType, the value validateInput
		// checks and both requests send; shopBase becomes the new minRate.
		public void onTypeSelected(String bigTypeId, String midTypeId, String typeName, String shopBase) {
			shopTypeId = bigTypeId;
			shopType = midTypeId;
			shopTypeName = typeName;
			shopTypeText.setText(shopTypeName);
			minRate = Double.valueOf(shopBase);
		}
	};

	/**
	 * Copies the fetched shop into the views and form fields, loading both images through
	 * ImageLoader with a default placeholder; province, city and area stay only in shopInfo, which
	 * submitSave reads.
	 */
	private void fillShopInfo(MyShopsR r) {
		ImageLoader.withPlaceholderAndStyle(com.valvitec.redshop.R.drawable.iv_icon_default_img,
		        1).display(iconImage, r.getShoplogo());
		ImageLoader.withPlaceholder(com.valvitec.redshop.R.drawable.iv_icon_default_img).display(
				bigImage, r.getShopimg());
		shopNameText.setText(r.getShopname());
		shopAddrText.setText(r.getProvince() + r.getCity() + r.getArea()
				+ r.getShopaddr());
		// The location row shows a prompt instead of an address, while lat and lon are kept in a
		// new LocationData so validateInput passes without picking again.
		locText.setText("重新定位");
		phoneText.setText(r.getShoptel());
		shopTypeText.setText(r.getShoptypename());
		servicePercentText.setText(r.getShoprate() + "折");
		shopName = r.getShopname();
		shopAddr = r.getShopaddr();
		shopTel = r.getShoptel();
		shopRate = r.getShoprate();
		minRate = Double.valueOf(r.getMinrate());
		shopTypeId = r.getBigtypeid();
		shopType = r.getShoptype();
		location = new LocationData();
		location.setLat(r.getLat());
		location.setLon(r.getLon());
	}

	private void requestShopInfo() {
		PublicRequestBean bean = new PublicRequestBean();
		new MyShopsRequest(IntegrationManager.getInstance().getContext(), UploadShopsActivity.this,
		        bean, "getmyshops", 11).run();
	}

	/**
	 * Checks the fields in a fixed order and stops at the first missing one with a toast; the two
	 * images are required only when fromFlag is 1. Example: a new application with no logo stops
	 * at the first check even if every other field is empty.
	 */
	private boolean validateInput() {
		boolean result = false;
		if (fromFlag == 1) {
			if (TextUtils.isEmpty(iconPath)) {
				ToastUtil.showToast("请上传店铺头像", Toast.LENGTH_SHORT);
				return result;
			}
			if (TextUtils.isEmpty(bigImgPath)) {
				ToastUtil.showToast("请上传店铺图片", Toast.LENGTH_SHORT);
				return result;
			}
		}

		if (TextUtils.isEmpty(shopName)) {
			ToastUtil.showToast("请输入店铺名称", Toast.LENGTH_SHORT);
			return result;
		}
		if (TextUtils.isEmpty(shopAddr)) {
			ToastUtil.showToast("请输入店铺地址", Toast.LENGTH_SHORT);
			return result;
		}
		if (TextUtils.isEmpty(shopType)) {
			ToastUtil.showToast("请选择店铺类型", Toast.LENGTH_SHORT);
			return result;
		}
		if (TextUtils.isEmpty(shopRate)) {
			ToastUtil.showToast("请设置折扣比例", Toast.LENGTH_SHORT);
			return result;
		}
		if (TextUtils.isEmpty(shopTel)) {
			ToastUtil.showToast("请输入电话号码", Toast.LENGTH_SHORT);
			return result;
		}

		if (location == null || TextUtils.isEmpty(location.getLat())
				|| "0".equals(location.getLat())) {
			ToastUtil.showToast("请选择店铺定位", Toast.LENGTH_SHORT);
			return result;
		}

		result = true;
		return result;
	}

	/**
	 * Sends the phone number and SMS code passed from the previous screen along with the form
	 * values; province, city and area come only from the address editor result.
	 */
	private void submitUpload() {
		UploadShopsRequestBean bean = new UploadShopsRequestBean();
		bean.mobile = mobile;
		bean.msgcode = msgCode;
		bean.shopname = shopName;
		bean.shopaddr = shopAddr;
		bean.shoptype = shopType;
		bean.shoprate = shopRate;
		bean.shoptel = shopTel;
		bean.lat = location.getLat();
		bean.lon = location.getLon();
		bean.province = province;
		bean.city = city;
		bean.area = area;
		new UploadShopsRequest(UploadShopsActivity.this, UploadShopsActivity.this,
		        "uploadshops", 4, bean, uploadParams).upload();
	}

	/**
	 * Every value comes from shopInfo; appending an empty string turns a null region part into its
	 * string form before sending.
	 */
	private void submitSave() {
		SaveShopsRequestBean bean = new SaveShopsRequestBean();
		bean.shopname = shopInfo.getShopname();
		bean.shopaddr = shopInfo.getShopaddr();
		bean.shoptype = shopInfo.getShoptype();
		bean.shoprate = shopInfo.getShoprate();
		bean.shoptel = shopInfo.getShoptel();
		bean.lat = shopInfo.getLat();
		bean.lon = shopInfo.getLon();
		bean.province = shopInfo.getProvince() + "";
		bean.city = shopInfo.getCity() + "";
		bean.area = shopInfo.getArea() + "";
		new SaveShopsRequest(UploadShopsActivity.this, UploadShopsActivity.this,
		        "saveshop", 12, bean, uploadParams).upload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		deleteTempFiles();
	}

	/**
	 * Removes the clipped image files when the screen is destroyed; appending an empty string
	 * gives new File a non-null argument when a path was never set.
	 */
	private void deleteTempFiles() {
		File iconFile = new File(iconPath + "");
		if (iconFile != null && iconFile.exists()) {
			iconFile.delete();
		}
		File bigImgFile = new File(bigImgPath + "");

		if (iconFile != null && bigImgFile.exists()) {
			bigImgFile.delete();

			bigImgFile.delete();
		}
	}
}
