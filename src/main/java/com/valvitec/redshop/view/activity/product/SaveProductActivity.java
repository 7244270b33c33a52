/*
 * Lets a user create a new product or edit an existing one: pick a platform category and a shop
 * category, enter price and stock, and upload a cover image, a small image, banner images, detail
 * images and an optional video. The intent extra "type" picks add mode (1) or edit mode (2). In
 * edit mode the product detail is fetched and written into both the form and mGoodsInfo, which the
 * pickers, uploads and save then read and update. Each picked image or video is uploaded on its
 * own, and the returned string is appended to one of four lists that are shared with their
 * adapters. saveProduct validates the form and submit posts it. Delete and shelf toggling post
 * separately. All three close the screen with RESULT_OK when the server answers with code "0".
 */
package com.valvitec.redshop.view.activity.product;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.goods.SelectImgAdapter;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.bean.ProductTypeBean;
import com.valvitec.redshop.bean.ProductTypeResponse;
import com.valvitec.redshop.bean.StringResultBean;
import com.valvitec.redshop.bean.UploadFileBean;
import com.valvitec.redshop.bean.goods.GoodsInfoBean;
import com.valvitec.redshop.bean.goods.GoodsInfoResponse;
import com.valvitec.redshop.bean.goods.GoodsTypeBean;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.dialog.HintDialog;
import com.valvitec.redshop.dialog.TipsDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.FilePathUtils;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.widget.MyOnClickListener;
import com.valvitec.redshop.widget.SwitchButton;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

public class SaveProductActivity extends BaseActivity {

    @BindView(R.id.switch_ship)
    SwitchButton switch_ship;
    @BindView(R.id.ll_bottom_add)
    LinearLayout ll_bottom_add;
    @BindView(R.id.ll_bottom_edit)
    LinearLayout ll_bottom_edit;
    @BindView(R.id.ll_goods_sku_layout)
    LinearLayout ll_goods_sku_layout;
    @BindView(R.id.et_goods_title)
    EditText et_goods_title;
    @BindView(R.id.et_goods_type)
    TextView et_goods_type;
    @BindView(R.id.et_shop_goods_type)
    TextView et_shop_goods_type;
    @BindView(R.id.et_goods_apec_attr)
    EditText et_goods_apec_attr;
    @BindView(R.id.et_goods_price)
    EditText et_goods_price;
    @BindView(R.id.et_lump_price)
    EditText et_lump_price;
    @BindView(R.id.et_goods_stock)
    EditText et_goods_stock;
    @BindView(R.id.home_img_recycler)
    RecyclerView home_img_recycler;
    @BindView(R.id.small_img_recycler)
    RecyclerView small_img_recycler;
    @BindView(R.id.banner_recycler)
    RecyclerView banner_recycler;
    @BindView(R.id.goods_detail_recycler)
    RecyclerView goods_detail_recycler;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_close_video)
    ImageView iv_close_video;
    @BindView(R.id.tv_off_self)
    TextView tv_off_self;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_left)
    TextView title_right_left;
    /**
     * Each adapter is built over the matching list below. The activity changes the list itself and
     * then calls notifyDataSetChanged, so a list and its adapter must stay paired.
     */
    private SelectImgAdapter homeImgAdapter, smallImgAdapter, bannerAdapter, goodsDetailAdapter;
    /**
     * Upload results for the cover slot (code 1). Only element 0 is used by saveProduct and
     * submit, as big_img_file.
     */
    private List<String> homeImgList = new ArrayList<>();
    /**
     * Upload results for the small-image slot (code 2). Only element 0 is sent, as small_img_file.
     */
    private List<String> smallImgList = new ArrayList<>();
    /**
     * Banner uploads (slot code 3), sent comma-joined as show_images.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Detail-image uploads (slot code 4), sent comma-joined as detail_images.
     */
    private List<String> goodsDetailList = new ArrayList<>();
    /**
     * Two-level picker for the platform category. Its data is attached from typeOptions1 and
     * typeOptions2 each time it is shown.
     */
    private OptionsPickerView<ProductTypeBean> typeOptions;
    private OptionsPickerView<GoodsTypeBean.DataBean> shopTypeOptions;
    /**
     * 1 for adding, 2 for editing, read from the intent extra "type" in initUi. It switches which
     * controls are visible and which fields saveProduct checks and submit sends.
     */
    private int entryType = 1;
    /**
     * Product state being built. In add mode initUi creates an empty bean. In edit mode it stays
     * null until getGoodsDetail succeeds, which is why several click cases return early on null.
     */
    private GoodsInfoBean mGoodsInfo;
    /**
     * Taken from the "product_id" extra. It is used to fetch details, to save with opr_type 3, to
     * delete, to toggle shelf status and to open the SKU list.
     */
    private String mProductId;
    /**
     * First-level categories, kept parallel to typeOptions2: the entry at index i here owns the
     * sub-list at index i there. Both lists are filled only by getProductType.
     */
    private List<ProductTypeBean> typeOptions1 = new ArrayList<>();
    private List<List<ProductTypeBean>> typeOptions2 = new ArrayList<>();
    /**
     * Shop categories. The whole list is replaced on each successful getShopsType.
     */
    private List<GoodsTypeBean.DataBean> shopTypeOptions1 = new ArrayList<>();

    /**
     * Tip text cached after the first successful getTips call, so later taps show it without a new
     * request.
     */
    private String mTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_goods_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        initTypeOptions();
        initRecyclerView();
        // The mode is read after the adapters exist, because getGoodsDetail below writes into them
        // once its response arrives.
        entryType = getIntent().getIntExtra("type", 1);
        mProductId = getIntent().getStringExtra("product_id");

        title_text.setText(entryType == 1 ? "添加商品" : "编辑商品");
        title_right.setText("保存");
        title_right_left.setText("删除");
        //编辑商品-调接口拿到商品数据转化为商品信息
        if (entryType == 2) {
            // Edit mode: mGoodsInfo stays null until the detail request answers. The SKU block is
            // hidden and the title bar offers save and delete.
            getGoodsDetail(mProductId);
            title_right.setVisibility(View.VISIBLE);
            title_right_left.setVisibility(View.VISIBLE);
            ll_goods_sku_layout.setVisibility(View.GONE);
        } else {
            // Add mode starts from an empty bean, so the pickers and uploads can write into it at
            // once.
            mGoodsInfo = new GoodsInfoBean();
            title_right.setVisibility(View.GONE);
            title_right_left.setVisibility(View.GONE);
            ll_goods_sku_layout.setVisibility(View.VISIBLE);
        }

        // One bottom bar is shown for mode 1 or 2; any other extra value hides both.
        ll_bottom_add.setVisibility(entryType == 1 ? View.VISIBLE : View.GONE);
        ll_bottom_edit.setVisibility(entryType == 2 ? View.VISIBLE : View.GONE);

        switch_ship.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            }
        });
    }

    /**
     * Sets up four horizontal image strips. They differ only in their list, their adapter, the
     * number passed to the adapter, and the slot code (1 to 4) passed to takePicture or
     * showFilePreDialog.
     */
    private void initRecyclerView() {
        home_img_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        homeImgAdapter = new SelectImgAdapter(this, homeImgList, 1);
        homeImgAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() {
                // If both storage permissions are granted, go straight to the picker for slot 1.
                // Otherwise show the explanation dialog, whose OK button continues to the same
                // picker.
                if (PermissionUtils.hasSelfPermissions(SaveProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePicture(1);
                } else {
                    showFilePreDialog(1);
                }
            }

            @Override
            public void delImg(int position) {
                // Removes by adapter position and redraws the whole strip, so position must be a
                // current index of homeImgList. The other three strips follow the same add and
                // delete pattern with their own slot codes.
                homeImgList.remove(position);
                homeImgAdapter.notifyDataSetChanged();
            }
        });
        home_img_recycler.setAdapter(homeImgAdapter);

        small_img_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        smallImgAdapter = new SelectImgAdapter(this, smallImgList, 1);
        smallImgAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() {
                if (PermissionUtils.hasSelfPermissions(SaveProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePicture(2);
                } else {
                    showFilePreDialog(2);
                }
            }

            @Override
            public void delImg(int position) {
                smallImgList.remove(position);
                smallImgAdapter.notifyDataSetChanged();
            }
        });
        small_img_recycler.setAdapter(smallImgAdapter);

        banner_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bannerAdapter = new SelectImgAdapter(this, bannerList, 5);
        bannerAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() {
                if (PermissionUtils.hasSelfPermissions(SaveProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePicture(3);
                } else {
                    showFilePreDialog(3);
                }
            }

            @Override
            public void delImg(int position) {
                bannerList.remove(position);
                bannerAdapter.notifyDataSetChanged();
            }
        });
        banner_recycler.setAdapter(bannerAdapter);

        goods_detail_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        goodsDetailAdapter = new SelectImgAdapter(this, goodsDetailList, 10);
        goodsDetailAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() {
                if (PermissionUtils.hasSelfPermissions(SaveProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePicture(4);
                } else {
                    showFilePreDialog(4);
                }
            }

            @Override
            public void delImg(int position) {
                goodsDetailList.remove(position);
                goodsDetailAdapter.notifyDataSetChanged();
            }
        });
        goods_detail_recycler.setAdapter(goodsDetailAdapter);
    }

    /**
     * Builds both pickers once with the same styling. Data is attached by setPicker only when a
     * picker is shown, so the lists can be loaded from the network on first use.
     */
    private void initTypeOptions() {
        typeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Turns the chosen pair into an id and a label. A parent whose sub-list holds only
                // the blank placeholder from getProductType keeps its own values: parent "Fruit"
                // with id 10 gives id 10 and label "Fruit". A real child "Apple" with id 21 gives
                // id 21 and label "Fruit Apple".
                String type_name = typeOptions1.get(options1).getProduct_type_name();
                String type_id = null;
                // With no sub-list at that index, both the id and the label end up null, which
                // clears the field.
                if (typeOptions2.get(options1) == null || typeOptions2.get(options1).size() <= 0) {
                    type_name = null;
                } else {
                    if (TextUtils.isEmpty(typeOptions2.get(options1).get(options2).getProduct_type_id())) {
                        type_id = typeOptions1.get(options1).getProduct_type_id();
                    } else {
                        type_id = typeOptions2.get(options1).get(options2).getProduct_type_id();
                        type_name = type_name + " " + typeOptions2.get(options1).get(options2).getProduct_type_name();
                    }
                }
                // The label goes into both mGoodsInfo and the TextView. saveProduct later checks
                // the TextView text, not the id.
                mGoodsInfo.setProduct_type_id(type_id);
                mGoodsInfo.setProduct_type_cn(type_name);
                et_goods_type.setText(type_name);
            }
        })
                .setCancelColor(ContextCompat.getColor(this, R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();

        shopTypeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Shop categories have one level, so only options1 is used, as an index into
                // shopTypeOptions1.
                GoodsTypeBean.DataBean item = shopTypeOptions1.get(options1);
                mGoodsInfo.setShop_product_type_id(item.getId());
                mGoodsInfo.setShop_product_type_cn(item.getType_name());
                et_shop_goods_type.setText(item.getType_name());
            }
        })
                .setCancelColor(ContextCompat.getColor(this, R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Fetches the product by id. On success the response bean replaces mGoodsInfo before
     * writeGoodsData fills the form, so later edits update that object. A null body or null data
     * leaves mGoodsInfo null and the form empty.
     */
    public void getGoodsDetail(String productId) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/detail",
                new FastCallback<GoodsInfoResponse>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveProductActivity.this);
                    }

                    @Override
                    public void onResponse(GoodsInfoResponse response, int id) {
                        disLoadingDialog();
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        mGoodsInfo = response.getData();
                        writeGoodsData(response.getData());
                    }
                });
    }

    /**
     * Loads the platform categories, builds the two parallel picker lists and opens the picker. It
     * appends without clearing; onClick calls it only while typeOptions1 is empty.
     */
    public void getProductType() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/common/product-type",
                new FastCallback<ProductTypeResponse>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveProductActivity.this);
                    }

                    @Override
                    public void onResponse(ProductTypeResponse response, int id) {
                        disLoadingDialog();
                        if (response != null && response.getData() != null) {
                            for (ProductTypeBean bean : response.getData()) {
                                // The category with this fixed name is left out together with its
                                // sub-list, so the two lists stay aligned.
                                if ("今日特价".equals(bean.getProduct_type_name())) {
                                    continue;
                                }
                                typeOptions1.add(bean);
                                if (bean.getSecond_type() != null && bean.getSecond_type().size() > 0) {
                                    typeOptions2.add(bean.getSecond_type());
                                } else {
                                    // A parent with no children still needs one entry in
                                    // typeOptions2 to keep the indexes aligned. So a placeholder
                                    // with a blank name and id is added, and the picker listener
                                    // treats a blank child id as "use the parent".
                                    List<ProductTypeBean> temp = new ArrayList<>();
                                    ProductTypeBean bean1 = new ProductTypeBean();
                                    bean1.setProduct_type_name("");
                                    bean1.setProduct_type_id("");
                                    temp.add(bean1);
                                    typeOptions2.add(temp);
                                }
                            }
                            // The picker opens only when the response has data; otherwise only the
                            // loading dialog closes.
                            showTypeDialog();
                        }
                    }
                });
    }

    /**
     * Loads the current user's shop categories for the shop picker. The list is cleared first so
     * that a repeat fetch does not duplicate entries.
     */
    public void getShopsType() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/get-type",
                new FastCallback<GoodsTypeBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveProductActivity.this);
                    }

                    @Override
                    public void onResponse(GoodsTypeBean response, int id) {
                        disLoadingDialog();
                        if (response != null && response.getData() != null) {
                            shopTypeOptions1.clear();
                            shopTypeOptions1.addAll(response.getData());
                            showShopTypeDialog();
                        }
                    }
                });
    }

    //商品信息设置为上架或下架 1 - 上架 2- 下架
    public void goodsUpDown(int oprType, String productId) {
        // Sends the shelf change. Only code "0" shows the server message and finishes with
        // RESULT_OK; any other code leaves the screen open with no message.
        Map<String, Object> map = new HashMap<>();
        map.put("opr_type", oprType);
        map.put("product_id", productId);
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/up-down",
                new FastCallback<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveProductActivity.this);
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id) {
                        disLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        if ("0".equals(response.getCode())) {
                            DDToast.makeText(SaveProductActivity.this, response.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    //商品信息删除
    public void delProduct(String productId) {
        // Deletes the product. Code "0" shows the server message and returns RESULT_OK to the
        // caller; any other code does nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/delete",
                new FastCallback<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveProductActivity.this);
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id) {
                        disLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        if ("0".equals(response.getCode())) {
                            DDToast.makeText(SaveProductActivity.this, response.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Copies a fetched product into the form. The prices pass through FormatUtils.format before
     * display.
     */
    private void writeGoodsData(GoodsInfoBean response) {
        if (response == null) return;
        if (TextUtils.isEmpty(response.getVideo_file())) {
            iv_video.setImageResource(R.mipmap.ic_select_img);
        } else {
            // With frame(0), Glide decodes the video's first frame and shows it center-cropped in
            // iv_video as a thumbnail.
            Glide.with(SaveProductActivity.this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(0)
                            .centerCrop())
                    .load(response.getVideo_file())
                    .into(iv_video);
        }
        et_goods_title.setText(response.getProduct_title());
        et_goods_type.setText(response.getProduct_type_cn());
        et_shop_goods_type.setText(response.getShop_product_type_cn());
        et_goods_price.setText(FormatUtils.format(response.getProduct_price()));
        et_lump_price.setText(FormatUtils.format(response.getGroup_price()));
        et_goods_stock.setText(response.getTotal_num());

        // The shelf button offers the opposite of the current state: status 1 shows the take-down
        // label, and any other status shows the put-up label. onClick reads the same status to
        // choose the request.
        if (mGoodsInfo.getStatus() == 1)
            tv_off_self.setText("下架");
        else
            tv_off_self.setText("上架");

        // Server images are appended rather than substituted, so anything already in the lists
        // stays ahead of them. The cover and the small image each add one entry.
        homeImgList.add(response.getBig_img_file());
        smallImgList.add(response.getSmall_img_file());
        bannerList.addAll(response.getShow_images());
        goodsDetailList.addAll(response.getDetail_images());

        homeImgAdapter.notifyDataSetChanged();
        smallImgAdapter.notifyDataSetChanged();
        bannerAdapter.notifyDataSetChanged();
        goodsDetailAdapter.notifyDataSetChanged();
        // The close button appears only when a video exists, matching the thumbnail choice above.
        if (!TextUtils.isEmpty(response.getVideo_file())) {
            iv_close_video.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back_layout, R.id.iv_video, R.id.iv_close_video,
            R.id.tv_save_upload, R.id.tv_save,
            R.id.title_right, R.id.title_right_left,
            R.id.tv_off_self, R.id.et_goods_type,
            R.id.tv_goods_spec, R.id.et_shop_goods_type,
            R.id.iv_switch_ship_tip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Edit mode leaves at once. Add mode asks for confirmation first, because unsaved
                // input would be lost.
                if (entryType == 2)
                    exit();
                else
                    exitFinish();
                break;
            case R.id.et_goods_type:
                //产品分类
                if (mGoodsInfo == null) break;
                // Categories are fetched on first use and reused afterwards. getProductType opens
                // the picker itself when its data arrives.
                if (typeOptions1 == null || typeOptions1.size() <= 0) {
                    getProductType();
                } else {
                    showTypeDialog();
                }
                break;
            case R.id.et_shop_goods_type:
                //店铺分类
                if (mGoodsInfo == null) break;
                // Same lazy loading for shop categories; getShopsType opens its picker on success.
                if (shopTypeOptions1 == null || shopTypeOptions1.size() <= 0) {
                    getShopsType();
                } else {
                    showShopTypeDialog();
                }
                break;
            case R.id.iv_close_video:
                // Clearing the video string makes submit leave out video_file, and lets a tap on
                // iv_video pick a new video.
                mGoodsInfo.setVideo_file("");
                iv_close_video.setVisibility(View.GONE);
                iv_video.setImageResource(R.mipmap.ic_select_img);
                break;
            case R.id.iv_switch_ship_tip:
                // An empty cache means fetch. getTips shows the dialog itself on success.
                if (TextUtils.isEmpty(mTips)) {
                    getTips();
                } else {
                    new TipsDialog(SaveProductActivity.this, mTips).show();
                }
                break;
            case R.id.iv_video:
                if (mGoodsInfo == null) break;
                // A new video can be picked only while none is set. An existing video must be
                // removed with the close button first.
                if (TextUtils.isEmpty(mGoodsInfo.getVideo_file())) {
                    if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        takeVideo();
                    } else {
                        showFilePreDialog(5);
                    }
                }
                break;
            // Edit-mode save. It is guarded because mGoodsInfo is null until the details have
            // loaded.
            case R.id.title_right:
                if (mGoodsInfo == null) break;
                saveProduct(3);//1 新增商品；2 新增商品并上架；3 编辑商品
                break;
            case R.id.title_right_left:
                showDelDialog(mProductId);
                break;
            case R.id.tv_save_upload:
                saveProduct(2);//1 新增商品；2 新增商品并上架；3 编辑商品
                break;
            case R.id.tv_save:
                saveProduct(1);//1 新增商品；2 新增商品并上架；3 编辑商品
                break;
            case R.id.tv_off_self:
                if (mGoodsInfo == null) break;
                // Status 1 requests opr_type 2 and any other status opr_type 1, matching the label
                // set in writeGoodsData.
                if (mGoodsInfo.getStatus() == 1) {
                    showUpDownDialog(2, mProductId);
                } else {
                    showUpDownDialog(1, mProductId);
                }
                break;
            case R.id.tv_goods_spec:
                // The SKU list receives the same product id this screen was opened with.
                Bundle args = new Bundle();
                args.putString("product_id", mProductId);
                showActivity(SaveProductActivity.this, ProductSkuListActivity.class, args);
                break;
        }
    }

    /**
     * Explains why storage access is needed. OK continues with the slot code it was given, where 5
     * means video and 1 to 4 the image strips; cancel does nothing.
     */
    private void showFilePreDialog(int type) {
        AlertPermissionDialog dialog = new AlertPermissionDialog(this, "是否允许访问相册权限，实现图片视频上传和存储");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                if (type == 5)
                    takeVideo();
                else
                    takePicture(type);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Confirmation before leaving add mode; only the confirm button calls exit().
     */
    private void exitFinish() {
        new HintDialog(this).setHintTitle("确定要放弃添加商品吗？将不会保存数据")
                .setsurebutton("确定")
                .setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                .setEnsureClick(new MyOnClickListener() {
                    @Override
                    public void onMyClick(View v) {
                        super.onMyClick(v);
                        SaveProductActivity.this.exit();
                    }
                }).show();
    }

    /**
     * Opens the picker for one item, with compression and cropping off and the camera on, through
     * initVideo. The choice is uploaded as slot 5.
     */
    private void takeVideo() {
        PictureSelectorUtils
                .getInstance(this)
                .setIsSingle(false)
                .setmaxSelectNum(1)
                .setIsCompress(false)
                .setIsCrop(false)
                .setIsCamera(true)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first result is used, since the picker is limited to one item.
                        // The path prefers the compressed file, then the cropped one, then the
                        // original; a content-style path is turned into a file path before upload.
                        LocalMedia media = result.get(0);
                        String path = "";
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        if (FilePathUtils.isContent(path)) {
                            path = FilePathUtils.getRealFilePath(SaveProductActivity.this, Uri.parse(path));
                        }
                        //上传视频
                        startPostFile(5, new File(path));
                    }

                    @Override
                    public void onCancel() {
                    }
                }).initVideo();
    }

    /**
     * Fetches tip text with request type "3". Only code "0" with non-empty data caches the text in
     * mTips and shows it; otherwise the next tap fetches again.
     */
    public void getTips() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "3");
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/users/pop_copywrite",
                new FastCallback<StringResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveProductActivity.this);
                    }

                    @Override
                    public void onResponse(StringResultBean response, int id) {
                        disLoadingDialog();
                        if (response == null) return;
                        if (response.getCode().equals("0")) {
                            if (TextUtils.isEmpty(response.getData())) return;
                            mTips = response.getData();
                            new TipsDialog(SaveProductActivity.this, mTips).show();
                        }
                    }
                });
    }

    /**
     * Hands the current lists to the picker each time it is shown, so data loaded later is picked
     * up.
     */
    private void showTypeDialog() {
        typeOptions.setPicker(typeOptions1, typeOptions2);
        typeOptions.show();
    }

    private void showShopTypeDialog() {
        shopTypeOptions.setPicker(shopTypeOptions1);
        shopTypeOptions.show();
    }

    private void showShipTipDialog() {

    }

    /**
     * Confirmation for delete. The click listener captures the product id and passes it to
     * delProduct.
     */
    private void showDelDialog(String productId) {
        String hintText = "确定删除该商品吗？删除后无法恢复";
        new HintDialog(this).setHintTitle(hintText)
                .setsurebutton("确定")
                .setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                .setEnsureClick(new MyOnClickListener() {
                    @Override
                    public void onMyClick(View v) {
                        super.onMyClick(v);
                        delProduct(productId);
                    }
                }).show();
    }

    /**
     * type 1 asks to put the product on shelf and any other value asks to take it down.
     * goodsUpDown sends the same type as opr_type.
     */
    private void showUpDownDialog(int type, String productId) {
        String hintText;
        if (type == 1) {
            hintText = "确定上架该商品吗";
        } else {
            hintText = "确定下架该商品吗";
        }
        new HintDialog(this).setHintTitle(hintText)
                .setsurebutton("确定")
                .setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                .setEnsureClick(new MyOnClickListener() {
                    @Override
                    public void onMyClick(View v) {
                        super.onMyClick(v);
                        goodsUpDown(type, productId);
                    }
                }).show();
    }

    /**
     * Picks and crops one image for slots 1 to 4. Slot 1, the cover, uses a 690:388 crop ratio and
     * every other slot uses 1:1. Compression is on and the camera is off.
     */
    private void takePicture(int type) {
        int ratioX, ratioY;
        if (type == 1) {
            ratioX = 690;
            ratioY = 388;
        } else {
            ratioX = 1;
            ratioY = 1;
        }

        PictureSelectorUtils
                .getInstance(this)
                .setIsSingle(true)
                .setmaxSelectNum(1)
                .setIsCompress(true)
                .setIsCrop(true)
                .setRatio(ratioX, ratioY)
                .setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        String path = "";
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        if (FilePathUtils.isContent(path)) {
                            path = FilePathUtils.getRealFilePath(SaveProductActivity.this, Uri.parse(path));
                        }

                        // Uploads with the same slot code, so startPostFile knows which list
                        // receives the result.
                        startPostFile(type, new File(path));
                    }

                    @Override
                    public void onCancel() {
                    }
                }).init();
    }

    /**
     * Uploads one file under the form field "img"; images and video use the same upload address.
     * On code "0" the returned string is stored by slot: slots 1 to 4 append it to the matching
     * list and redraw that strip, and slot 5 sets the video in mGoodsInfo and shows its first
     * frame with the close button. Any other code leaves the state unchanged.
     */
    public void startPostFile(int type, File file) {
        showLoading("上传中...");
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(map, this, "img", "https://shop-api.example/api/common/upload-img", file,
                new FastCallback<UploadFileBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveProductActivity.this);
                    }

                    @Override
                    public void onResponse(UploadFileBean response, int id) {
                        disLoadingDialog();
                        if (response == null) return;
                        // The toast is shown before the code check. For a successful video upload
                        // the text is fixed; otherwise it is the server message.
                        if (type == 5 && "0".equals(response.getCode())) {
                            DDToast.makeText(SaveProductActivity.this, "视频上传成功");
                        } else {
                            DDToast.makeText(SaveProductActivity.this, response.getMsg());
                        }
                        if (!response.getCode().equals("0")) return;
                        switch (type) {
                            case 1:      //首页图片
                                homeImgList.add(response.getData());
                                homeImgAdapter.notifyDataSetChanged();
                                break;
                            case 2:      //商品小图
                                smallImgList.add(response.getData());
                                smallImgAdapter.notifyDataSetChanged();
                                break;
                            case 3:      //商品轮播图
                                bannerList.add(response.getData());
                                bannerAdapter.notifyDataSetChanged();
                                break;
                            case 4:      //商品详情图
                                goodsDetailList.add(response.getData());
                                goodsDetailAdapter.notifyDataSetChanged();
                                break;
                            case 5://视频
                                mGoodsInfo.setVideo_file(response.getData());
                                Glide.with(SaveProductActivity.this)
                                        .setDefaultRequestOptions(new RequestOptions()
                                                .frame(0)
                                                .centerCrop())
                                        .load(response.getData())
                                        .into(iv_video);
                                iv_close_video.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
    }

    /**
     * Checks the form in a fixed order and stops at the first gap with a toast. Fields checked
     * before the gap are already written into mGoodsInfo. Category checks read the TextView text,
     * so in edit mode a label loaded from the server counts as selected.
     */
    private void saveProduct(int type) {
        if (TextUtils.isEmpty(et_goods_title.getText().toString().trim())) {
            DDToast.makeText(this, "请输入商品标题");
            return;
        }
        mGoodsInfo.setProduct_title(et_goods_title.getText().toString().trim());
        if (TextUtils.isEmpty(et_goods_type.getText().toString().trim())) {
            DDToast.makeText(this, "请选择商品分类");
            return;
        }
        if (TextUtils.isEmpty(et_shop_goods_type.getText().toString().trim())) {
            DDToast.makeText(this, "请选择店铺分类");
            return;
        }
        // Specification, price, group price and stock are required and stored only in add mode. In
        // edit mode those fields are shown but neither checked nor sent.
        if (entryType == 1) {
            if (TextUtils.isEmpty(et_goods_apec_attr.getText().toString().trim())) {
                DDToast.makeText(this, "请输入商品规格");
                return;
            }
            if (TextUtils.isEmpty(et_goods_price.getText().toString().trim())) {
                DDToast.makeText(this, "请输入商品现价");
                return;
            }
            mGoodsInfo.setProduct_price(et_goods_price.getText().toString().trim());
            if (TextUtils.isEmpty(et_lump_price.getText().toString().trim())) {
                DDToast.makeText(this, "请输入商品团购价");
                return;
            }
            mGoodsInfo.setGroup_price(et_lump_price.getText().toString().trim());
            if (TextUtils.isEmpty(et_goods_stock.getText().toString().trim())) {
                DDToast.makeText(this, "请输入商品库存");
                return;
            }
            mGoodsInfo.setTotal_num(et_goods_stock.getText().toString().trim());
        }

        if (homeImgList.size() == 0) {
            DDToast.makeText(this, "请上传首页商品图片");
            return;
        }
        // Only the first cover image and the first small image are kept; the banner and detail
        // lists are passed on whole.
        mGoodsInfo.setBig_img_file(homeImgList.get(0));

        if (smallImgList.size() == 0) {
            DDToast.makeText(this, "请上传商品小图");
            return;
        }
        mGoodsInfo.setSmall_img_file(smallImgList.get(0));

        if (bannerList.size() == 0) {
            DDToast.makeText(this, "请上传商品轮播图");
            return;
        }
        mGoodsInfo.setShow_images(bannerList);

        if (goodsDetailList.size() == 0) {
            DDToast.makeText(this, "请上传商品详情图");
            return;
        }
        mGoodsInfo.setDetail_images(goodsDetailList);
        submit(type);
    }

    /**
     * Posts the product with opr_type taken from saveProduct, and adds product_id only for
     * opr_type 3. Lists are comma-joined: a banner list of a.jpg and b.jpg is sent as
     * "a.jpg,b.jpg".
     */
    private void submit(int type) {
        showLoading();
        Map map = new HashMap<>();
        map.put("opr_type", type);
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        if (type == 3) {
            map.put("product_id", mProductId);
        }
        map.put("product_title", mGoodsInfo.getProduct_title());
        map.put("product_type_id", mGoodsInfo.getProduct_type_id());
        map.put("shop_product_type_id", mGoodsInfo.getShop_product_type_id());
        map.put("send_support", mGoodsInfo.getSend_support());
        if (entryType == 1) {
            map.put("attr", et_goods_apec_attr.getText().toString().trim());
            map.put("product_price", mGoodsInfo.getProduct_price());
            map.put("group_price", mGoodsInfo.getGroup_price());
            map.put("total_num", mGoodsInfo.getTotal_num());
        }
        // The video is optional; an empty string from the close button leaves the key out.
        if (!TextUtils.isEmpty(mGoodsInfo.getVideo_file())) {
            map.put("video_file", mGoodsInfo.getVideo_file());
        }
        // The image fields are read from the lists again rather than from mGoodsInfo. saveProduct
        // has already made sure each list is non-empty.
        map.put("small_img_file", smallImgList.get(0));
        map.put("big_img_file", homeImgList.get(0));
        map.put("show_images", TextUtils.join(",", bannerList));
        map.put("detail_images", TextUtils.join(",", goodsDetailList));
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/save-product",
                new FastCallback<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SaveProductActivity.this);
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id) {
                        disLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        // The server message is shown for any code, but only "0" closes the screen
                        // with RESULT_OK.
                        DDToast.makeText(SaveProductActivity.this, response.getMsg());
                        if ("0".equals(response.getCode())) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
