/*
 * Collects one SKU's form, uploads a picked image first to get its address, then posts the whole
 * form to the save endpoint; deleting posts the product and SKU ids after a confirm dialog. mImage
 * is the state shared between the upload callback and saveSku, so the image sent is the last
 * successful upload, or else the stored one, or else empty. Save and delete share the
 * finishOnSuccess callback, which closes the loading dialog and finishes the screen only on code
 * "0".
 */
package com.valvitec.redshop.view.activity.product;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.bean.UploadFileBean;
import com.valvitec.redshop.bean.goods.GoodsSkuResponse;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.dialog.HintDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.FilePathUtils;
import com.valvitec.redshop.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.MyOnClickListener;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

/**
 * Adds (type 1) or edits (type 2, with the SKU in "sku_info") one SKU of the product in
 * "product_id": spec text, original and current price, stock, sort order and an optional image.
 * A save or delete that succeeds closes the screen with RESULT_OK, so the SKU list reloads.
 */
public class SaveSKUActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before it, so initUi must
     * run after the bind.
     */
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.iv_sku_img)
    ImageView iv_sku_img;
    @BindView(R.id.et_sku_attr)
    EditText et_sku_attr;
    @BindView(R.id.et_sku_price)
    EditText et_sku_price;
    @BindView(R.id.et_sku_group_price)
    EditText et_sku_group_price;
    @BindView(R.id.et_sku_stock)
    EditText et_sku_stock;
    @BindView(R.id.et_sku_sort)
    EditText et_sku_sort;
    /**
     * Delete button, visible only in edit mode; its path reads the sku_id of mSkuInfo.
     */
    @BindView(R.id.tv_del)
    TextView tv_del;

    /**
     * 1 add, 2 edit.
     */
    private int entryType = 1;
    /**
     * Product the SKU belongs to, from the "product_id" extra; it is sent with both save and
     * delete.
     */
    private String mProductId;
    /**
     * The SKU being edited; null when adding.
     */
    private GoodsSkuResponse.DataBean mSkuInfo;
    /**
     * Address of the SKU's image, as the upload returned it (or the stored one when editing).
     */
    private String mImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_sku_view);
        // Binding must come before initUi, which writes into the bound views.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        // A missing "type" extra gives 1, so a launch without it opens the add form.
        entryType = getIntent().getIntExtra("type", 1);
        mProductId = getIntent().getStringExtra("product_id");
        // A missing extra gives null; the edit branch below then leaves every field blank.
        mSkuInfo = (GoodsSkuResponse.DataBean) getIntent().getSerializableExtra("sku_info");

        title_text.setText(entryType == 1 ? "添加规格" : "编辑规格");
        // Only an existing SKU can be deleted.
        tv_del.setVisibility(entryType == 2 ? View.VISIBLE : View.GONE);
        // Edit mode without a SKU fills nothing and keeps mImage empty.
        if (entryType == 2 && mSkuInfo != null) {
            et_sku_attr.setText(mSkuInfo.getAttr());
            et_sku_price.setText(mSkuInfo.getProduct_price());
            et_sku_group_price.setText(mSkuInfo.getGroup_price());
            et_sku_stock.setText(mSkuInfo.getTotal_num());
            et_sku_sort.setText(mSkuInfo.getSort());
            // Only a non-empty stored image replaces the empty default.
            if (!TextUtils.isEmpty(mSkuInfo.getImage())) {
                mImage = mSkuInfo.getImage();
            }
        }
        // Called in both modes, so the default image shows when there is no address.
        showImage();
    }

    /**
     * Loads mImage into the image view. While it loads, the default spec image shows as a
     * placeholder, and an empty or failing address leaves that image in place. It runs again after
     * each successful upload.
     */
    private void showImage() {
        GlideApp.with(this).load(mImage)
                .error(R.mipmap.ic_def_spec_img)
                .placeholder(R.mipmap.ic_def_spec_img)
                .into(iv_sku_img);
    }

    @OnClick({R.id.back_layout, R.id.iv_sku_img, R.id.tv_save, R.id.tv_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.iv_sku_img:
                // With both storage permissions already granted, the picker opens at once;
                // otherwise an explaining dialog comes first.
                if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePicture();
                } else {
                    showFilePreDialog();
                }
                break;
            case R.id.tv_save:
                saveSku();
                break;
            case R.id.tv_del:
                showDelDialog();
                break;
        }
    }

    /**
     * OK opens the picker without checking the permissions again; cancel does nothing.
     */
    private void showFilePreDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(this, "是否允许访问相册权限，实现图片上传和存储");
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

    /**
     * One image from the gallery, cropped square and compressed, then uploaded.
     */
    private void takePicture() {
        // One gallery image, no camera, compressed and cropped to a 1:1 square.
        PictureSelectorUtils
                .getInstance(this)
                .setIsSingle(true)
                .setmaxSelectNum(1)
                .setIsCompress(true)
                .setIsCrop(true)
                .setRatio(1, 1)
                .setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Compressed, then cropped, then original path.
                        LocalMedia media = result.get(0);
                        String path;
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        // When FilePathUtils reports a content address, it is resolved to a file
                        // path before the File is built.
                        if (FilePathUtils.isContent(path)) {
                            path = FilePathUtils.getRealFilePath(SaveSKUActivity.this, Uri.parse(path));
                        }
                        // The upload starts as soon as the image is picked; the image view changes
                        // only if the upload succeeds.
                        startPostFile(new File(path));
                    }

                    @Override
                    public void onCancel() {
                    }
                }).init();
    }

    /**
     * Uploads the file as multipart field "img" with no other parameters. On code "0" the returned
     * data becomes mImage and is shown. Any other code only shows the server message and keeps the
     * earlier image.
     */
    public void startPostFile(File file) {
        showLoading("上传中...");
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(map, this, "img", "https://shop-api.example/api/common/upload-img", file,
                new FastCallback<UploadFileBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveSKUActivity.this);
                    }

                    @Override
                    public void onResponse(UploadFileBean response, int id) {
                        disLoadingDialog();
                        if (response == null) return;
                        // The server message is shown whether the upload worked or not.
                        DDToast.makeText(SaveSKUActivity.this, response.getMsg());
                        if (!"0".equals(response.getCode())) return;
                        mImage = response.getData();
                        showImage();
                    }
                });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast.
     */
    private void saveSku() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        String attr = et_sku_attr.getText().toString().trim();
        String price = et_sku_price.getText().toString().trim();
        String groupPrice = et_sku_group_price.getText().toString().trim();
        String stock = et_sku_stock.getText().toString().trim();
        String sort = et_sku_sort.getText().toString().trim();
        if (TextUtils.isEmpty(attr)) {
            DDToast.makeText(this, "请输入规格名称");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            DDToast.makeText(this, "请输入原价");
            return;
        }
        if (TextUtils.isEmpty(groupPrice)) {
            DDToast.makeText(this, "请输入现价");
            return;
        }
        if (TextUtils.isEmpty(stock)) {
            DDToast.makeText(this, "请输入库存");
            return;
        }
        if (TextUtils.isEmpty(sort)) {
            DDToast.makeText(this, "请输入排序");
            return;
        }

        // The dialog opened here is dismissed in the finishOnSuccess callbacks.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", mProductId);
        // Only an edit names the existing SKU; an add leaves sku_id out.
        if (entryType == 2 && mSkuInfo != null) {
            map.put("sku_id", mSkuInfo.getSku_id());
        }
        map.put("attr", attr);
        map.put("product_price", price);
        map.put("group_price", groupPrice);
        map.put("total_num", stock);
        map.put("sort", sort);
        // If nothing was uploaded or stored, mImage is still empty and is sent as is.
        map.put("image", mImage);
        // Every value is sent as trimmed text and none is parsed here, so checking price and stock
        // formats is left to the server.
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/save-sku", finishOnSuccess());
    }

    /**
     * Red confirm button; only its click calls delSku, so nothing is deleted without confirming.
     */
    private void showDelDialog() {
        new HintDialog(this).setHintTitle("确定删除该规格吗？")
                .setsurebutton("确定")
                .setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                .setEnsureClick(new MyOnClickListener() {
                    @Override
                    public void onMyClick(View v) {
                        super.onMyClick(v);
                        delSku();
                    }
                }).show();
    }

    /**
     * Reached only through the confirm dialog, whose trigger is visible only in edit mode. Posts
     * the product id and the edited SKU's sku_id.
     */
    public void delSku() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", mProductId);
        map.put("sku_id", mSkuInfo.getSku_id());
        // Uses the same callback as save, so a successful delete also closes with RESULT_OK.
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/del-sku", finishOnSuccess());
    }

    /** Shows the server's message and, once it took the change, closes with RESULT_OK. */
    private FastCallback<BaseResultBean> finishOnSuccess() {
        // Each call builds a new callback, one per request.
        return new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), SaveSKUActivity.this);
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {
                disLoadingDialog();
                // A null response only closes the dialog and keeps the screen open.
                if (response == null) return;
                DDToast.makeText(SaveSKUActivity.this, response.getMsg());
                // Any other code keeps the screen and the form as they are, so the user can try
                // again.
                if ("0".equals(response.getCode())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
    }
}
