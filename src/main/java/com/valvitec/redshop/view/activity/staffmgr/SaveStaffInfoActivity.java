/*
 * Lets the user add a new staff member or edit an existing one; the intent extra "type" picks the
 * mode, with 1 meaning add and any other value meaning edit the staff member named by "staff_id".
 * One StaffDetailResponse.DataBean holds the form state. Add mode creates it with defaults, and
 * edit mode replaces it with the fetched detail. The radio listeners, the avatar upload and the
 * permission screen's result all write into it. Save copies the text fields into that bean, checks
 * them and posts everything in one request, while delete posts only the staff id. A response code
 * of "0" on save or delete returns RESULT_OK and closes the screen.
 */
package com.valvitec.redshop.view.activity.staffmgr;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import com.valvitec.redshop.bean.staff.StaffDetailResponse;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.dialog.HintDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.FilePathUtils;
import com.valvitec.redshop.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.CircleImageView;
import com.valvitec.redshop.widget.MyOnClickListener;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

public class SaveStaffInfoActivity extends BaseActivity {

    /**
     * Request code for StaffPerActivity; onActivityResult matches on it to read the chosen
     * "actions" string back.
     */
    public final static int REQUEST_TO_PER_CODE = 0x2;

    @BindView(R.id.iv_user_header)
    CircleImageView iv_user_header;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_job)
    EditText et_job;
    @BindView(R.id.rg_account)
    RadioGroup rg_account;
    @BindView(R.id.tv_per)
    TextView tv_per;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.title_text)
    TextView title_text;

    /**
     * Set from the "type" extra, which defaults to 1 (add mode) when the extra is missing.
     */
    private int entryType;
    /**
     * Form state shared by every handler. In edit mode it stays null until the detail request
     * returns a bean, which is why the listeners and the permission and save handlers check for
     * null first.
     */
    private StaffDetailResponse.DataBean mStaffDetaiBean;
    /**
     * Only set in edit mode, and its presence decides whether submit sends "emp_id".
     */
    private String staffId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_edit_view);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind so the bound view fields are filled before initUi sets
        // texts and listeners.
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        entryType = getIntent().getIntExtra("type", 1);
        if (entryType == 1) {
            tv_del.setVisibility(View.GONE);
            tv_save.setText("确定");
            title_text.setText("添加员工");
            // In add mode the bean exists at once, so the user can fill the form without any
            // request.
            mStaffDetaiBean = new StaffDetailResponse.DataBean();
            initDefData();
        } else {
            tv_del.setVisibility(View.VISIBLE);
            tv_save.setText("保存");
            title_text.setText("编辑员工资料");
            staffId = getIntent().getStringExtra("staff_id");
            // The form stays empty until the asynchronous detail response calls setStaffData.
            getStaffDetail();
        }

        rg_account.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mStaffDetaiBean == null) {
                    return;
                }
                // rb_open maps to status 1, and any other checked id maps to 0.
                if (checkedId == R.id.rb_open) {
                    mStaffDetaiBean.setStatus(1);
                } else {
                    mStaffDetaiBean.setStatus(0);
                }
            }
        });

        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mStaffDetaiBean == null) {
                    return;
                }
                // Gender 1 is male and 2 is female. The default head image is only swapped while
                // header_img is empty, so an uploaded photo survives a gender change.
                if (checkedId == R.id.rb_male) {
                    mStaffDetaiBean.setGender(1);
                    if (TextUtils.isEmpty(mStaffDetaiBean.getHeader_img())) {
                        iv_user_header.setImageResource(R.mipmap.ic_male_head);
                    }
                } else {
                    mStaffDetaiBean.setGender(2);
                    if (TextUtils.isEmpty(mStaffDetaiBean.getHeader_img())) {
                        iv_user_header.setImageResource(R.mipmap.ic_female_head);
                    }
                }
            }
        });
    }

    /**
     * Shows loading and posts "emp_id". On success it replaces the bean with the server's data and
     * fills the form. If the response or its data is null, the bean and form are left as they
     * were.
     */
    public void getStaffDetail() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("emp_id", staffId);
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/employee/detail", new FastCallback<StaffDetailResponse>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // The loading dialog is dismissed before the error is reported, so the error is
                // not shown under it.
                ErrorHelper.getMessage(id, e.getMessage(), SaveStaffInfoActivity.this);
            }

            @Override
            public void onResponse(StaffDetailResponse response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getData() != null) {
                        mStaffDetaiBean = response.getData();
                        setStaffData();
                    }
                }
            }
        });
    }

    /**
     * Add-mode defaults are status 1 and gender 1. The avatar is set by hand because no radio
     * listener fires here.
     */
    private void initDefData() {
        mStaffDetaiBean.setStatus(1);
        mStaffDetaiBean.setGender(1);
        iv_user_header.setImageResource(R.mipmap.ic_male_head);
    }


    private void setStaffData() {
        // The gender-based default head is shown while header_img loads and again if it fails, for
        // example when it is empty.
        GlideApp.with(this)
                .load(mStaffDetaiBean.getHeader_img())
                .error(mStaffDetaiBean.getGender() == 1 ? R.mipmap.ic_male_head : R.mipmap.ic_female_head)
                .placeholder(mStaffDetaiBean.getGender() == 1 ? R.mipmap.ic_male_head : R.mipmap.ic_female_head)
                .into(iv_user_header);

        et_user_name.setText(mStaffDetaiBean.getNick_name());
        // RadioGroup.check fires the sex listener when the selection changes, and that listener
        // writes the same gender back into the bean.
        rg_sex.check(mStaffDetaiBean.getGender() == 1 ? R.id.rb_male : R.id.rb_female);
        et_phone.setText(mStaffDetaiBean.getMobile());
        et_job.setText(mStaffDetaiBean.getPosition());
        // The label is only marked when actions is non-empty; otherwise it keeps its layout text.
        if (!TextUtils.isEmpty(mStaffDetaiBean.getActions())) {
            tv_per.setText("已设置");
        }
        rg_account.check(mStaffDetaiBean.getStatus() == 1 ? R.id.rb_open : R.id.rb_close);
    }


    @OnClick({R.id.back_layout, R.id.tv_per, R.id.tv_save, R.id.tv_del, R.id.ll_user_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.ll_user_header:
                // If both storage permissions are already granted, the picker opens directly;
                // otherwise an explanation dialog is shown first.
                if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePicture();
                } else {
                    showFilePreDialog();
                }
                break;
            case R.id.tv_del: //删除
                showDelDialog();
                break;
            case R.id.tv_per:   //权限设置
                // Ignored until a bean exists. The current actions string is passed under
                // "actions" so StaffPerActivity receives the existing setting.
                if (mStaffDetaiBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("actions", mStaffDetaiBean.getActions());
                showActivityForResult(this, StaffPerActivity.class, bundle, REQUEST_TO_PER_CODE);
                break;
            case R.id.tv_save:
                checkInputInfo();
                break;
        }
    }

    /**
     * Agreeing calls takePicture, and cancelling does nothing.
     */
    private void showFilePreDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(this, "是否允许访问相册权限，实现图片视频上传和存储");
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
        // Configures a single gallery image that is compressed and cropped to a 1:1 square, with
        // the camera turned off.
        PictureSelectorUtils.getInstance(this)
                .setIsSingle(true)
                .setmaxSelectNum(1)
                .setIsCompress(true)
                .setIsCrop(true)
                .setRatio(1, 1)
                .setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // With single selection and a maximum of 1, the first entry is the only
                        // one.
                        LocalMedia localMedia = result.get(0);
                        String path = localMedia.getPath();
                        //判断是压缩还是剪切完的还是原图 优先级 压缩 》 剪切》 原图
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        }
                        // A content URI is turned into a real file path because the upload needs a
                        // File.
                        if (FilePathUtils.isContent(path)) {
                            String realPath = FilePathUtils.getRealFilePath(SaveStaffInfoActivity.this, Uri.parse(path));
                            path = realPath;
                        }
                        File file = new File(path);
                        startPostFile(file);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .init();
    }

    /**
     * Uploads the file under the multipart field "img". Any non-null response shows its message,
     * but only code "0" stores the returned data as header_img and reloads the avatar.
     */
    public void startPostFile(File file) {
        showLoading("上传中...");
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(params, this, "img", "https://shop-api.example/api/common/upload-img", file, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), SaveStaffInfoActivity.this);
            }

            @Override
            public void onResponse(UploadFileBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(SaveStaffInfoActivity.this, response.getMsg());
                    if (!response.getCode().equals("0")) {
                        return;
                    }
                    mStaffDetaiBean.setHeader_img(response.getData());
                    GlideApp.with(SaveStaffInfoActivity.this)
                            .load(mStaffDetaiBean.getHeader_img())
                            .error(mStaffDetaiBean.getGender() == 1 ? R.mipmap.ic_male_head : R.mipmap.ic_female_head)
                            .placeholder(mStaffDetaiBean.getGender() == 1 ? R.mipmap.ic_male_head : R.mipmap.ic_female_head)
                            .into(iv_user_header);
                }
            }
        });
    }


    /**
     * Only the confirm button runs delStaff; cancelling just closes the dialog.
     */
    private void showDelDialog() {
        new HintDialog(this).setHintTitle("此操作将会删除员工数据，员工将无法登录，确定删除吗")
                .setcancelbutton("取消")
                .setsurebutton("确定")
                .setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                .setEnsureClick(new MyOnClickListener() {
                    @Override
                    public void onMyClick(View v) {
                        super.onMyClick(v);
                        delStaff();
                    }
                }).show();
    }

    /**
     * Sends staffId as "emp_id". On code "0" it returns RESULT_OK so the caller can refresh, and
     * then finishes.
     */
    public void delStaff() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("emp_id", staffId);
        HttpRequestUtils.getInstance().request(params, this, "https://shop-api.example/api/keepers/employee/delete", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), SaveStaffInfoActivity.this);
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                DDToast.makeText(SaveStaffInfoActivity.this, response.getMsg());
                if (response.getCode().equals("0")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }


    /**
     * Checks name, phone, position and then actions, in that order. Each field that passes is
     * copied into the bean before the next check, so a later failure leaves earlier fields stored.
     * For example, name "Li" with an empty phone stores nick_name, shows the phone prompt and
     * stops. Text is not trimmed, so whitespace-only input passes.
     */
    private void checkInputInfo() {
        if (mStaffDetaiBean == null) {
            return;
        }
        if (TextUtils.isEmpty(et_user_name.getText().toString())) {
            DDToast.makeText(this, "请填写姓名");
            return;
        }
        mStaffDetaiBean.setNick_name(et_user_name.getText().toString());
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            DDToast.makeText(this, "请填写员工登录手机号");
            return;
        }
        mStaffDetaiBean.setMobile(et_phone.getText().toString());
        if (TextUtils.isEmpty(et_job.getText().toString())) {
            DDToast.makeText(this, "请填写员工职位");
            return;
        }
        mStaffDetaiBean.setPosition(et_job.getText().toString());
        if (TextUtils.isEmpty(mStaffDetaiBean.getActions())) {
            DDToast.makeText(this, "请设置员工权限");
            return;
        }
        submit();
    }

    /**
     * "emp_id" is only sent in edit mode, so its absence marks a new staff member. header_img is
     * omitted while empty. gender and status are sent as strings, so gender 2 becomes "2".
     */
    private void submit() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(staffId)) {
            params.put("emp_id", staffId);
        }
        params.put("nick_name", mStaffDetaiBean.getNick_name());
        params.put("mobile", mStaffDetaiBean.getMobile());
        if (!TextUtils.isEmpty(mStaffDetaiBean.getHeader_img())) {
            params.put("header_img", mStaffDetaiBean.getHeader_img());
        }
        params.put("gender", mStaffDetaiBean.getGender() + "");
        params.put("status", mStaffDetaiBean.getStatus() + "");
        params.put("position", mStaffDetaiBean.getPosition());
        params.put("actions", mStaffDetaiBean.getActions());
        HttpRequestUtils.getInstance().request(params, this, "https://shop-api.example/api/keepers/employee/save-emp", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), SaveStaffInfoActivity.this);
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                DDToast.makeText(SaveStaffInfoActivity.this, response.getMsg());
                if (response.getCode().equals("0")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }


    /**
     * Results that are not OK are ignored. An empty actions string clears the label and stores the
     * empty value, so checkInputInfo will then block saving.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TO_PER_CODE) {
            String actions = data.getStringExtra("actions");
            if (TextUtils.isEmpty(actions)) {
                tv_per.setText("");
                mStaffDetaiBean.setActions(actions);
            } else {
                mStaffDetaiBean.setActions(actions);
                tv_per.setText("已设置");
            }
        }
    }

}
