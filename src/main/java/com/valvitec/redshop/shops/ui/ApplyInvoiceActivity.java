/*
 * Lets a shop request an invoice for the amount the server says can be invoiced, as either a
 * company or a personal invoice. On start it fetches that amount, which is request 1; a successful
 * reply stores it in invoiceMoney and shows it with the server's notes. The type tabs set
 * invoiceType and switch the form between full company details and a single name field. Submit
 * runs validateInput and then submitInvoice, which is request 2. Both replies come back through
 * onRequestSuccess and are told apart by request id; success on request 2 opens a receipt web page
 * and closes this screen.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.h5.H5Launcher;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.redshop.shops.protocol.ApplyInvoiceR;
import com.valvitec.redshop.shops.protocol.ApplyInvoiceRequest;
import com.valvitec.redshop.shops.protocol.ApplyInvoiceRequestBean;
import com.valvitec.redshop.shops.protocol.CanBeInvoiceR;
import com.valvitec.redshop.shops.protocol.CanBeInvoiceRequest;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class ApplyInvoiceActivity extends BaseActivity implements
        View.OnClickListener {

    private RelativeLayout rlCompanyType;
    private RelativeLayout rlPersonType;
    private LinearLayout companyInfoLayout;


    private TextView tvInvoiceMoney;
    private TextView tvInvoiceNotes;
    private TextView tvCompanyType;
    private TextView tvPersonType;
    private TextView tvCompanyTypeLine;
    private TextView tvPersonTypeLine;
    private RelativeLayout rlPersonName;
    private EditText etPersonName;
    private EditText etCompanyCode;
    private EditText etCompanyAddress;
    private EditText etCompanyPhone;
    private EditText etBankName;
    private EditText etBankCode;
    private EditText etRecipientName;
    private EditText etRecipientAddress;
    private EditText etRecipientPhone;
    private Button btnSubmit;

    /**
     * Raw amount string from the request 1 reply. It stays null until that reply arrives, so
     * validateInput blocks submission before then. It is sent back unchanged as invoice_money.
     */
    private String invoiceMoney;
    /**
     * 1 means company invoice and 2 means personal. onClick switches it, and both validateInput
     * and submitInvoice branch on it, so the form shown and the data sent stay in step.
     */
    private int invoiceType = 1;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_apply_invoice_view, container, false);
    }

    @Override
    protected void initViews() {
        titleText.setText("申请发票");

        // The title-bar option is reused as a "records" link; onClick routes its id to the invoice
        // record screen.
        optionText.setText("记录");
        optionText.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
        optionText.setVisibility(View.VISIBLE);

        tvInvoiceMoney = findView(R.id.tv_invoice_money);
        rlCompanyType = findView(R.id.rl_invoice_type_company);
        rlPersonType = findView(R.id.rl_invoice_type_per);
        tvInvoiceNotes = findView(R.id.tv_invoice_notes);
        tvCompanyType = findView(R.id.tv_invoice_type_company);
        tvPersonType = findView(R.id.tv_invoice_type_per);
        tvCompanyTypeLine = findView(R.id.tv_invoice_type_company_line);
        tvPersonTypeLine = findView(R.id.tv_invoice_type_per_line);
        rlPersonName = findView(R.id.rl_invoice_per);
        etPersonName = findView(R.id.et_invoice_per_name);
        companyInfoLayout = findView(R.id.ll_invoice_company);
        etCompanyCode = findView(R.id.et_invoice_company_code);
        etCompanyAddress = findView(R.id.et_invoice_company_addr);
        etCompanyPhone = findView(R.id.et_invoice_company_phone);
        etBankName = findView(R.id.et_invoice_company_bank_name);
        etBankCode = findView(R.id.et_invoice_company_bank_code);
        etRecipientName = findView(R.id.et_invoice_user_name);
        etRecipientAddress = findView(R.id.et_invoice_user_addr);
        etRecipientPhone = findView(R.id.et_invoice_user_phone);
        btnSubmit = findView(R.id.btn_submit);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        optionText.setOnClickListener(this);
        rlCompanyType.setOnClickListener(this);
        rlPersonType.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The amount must be known before any submission can pass validation, so it is fetched as
        // soon as the screen starts.
        requestCanBeInvoice();
    }

    private void requestCanBeInvoice() {
        PublicRequestBean bean = new PublicRequestBean();
        // Request id 1 must match case 1 in onRequestSuccess, which reads the reply as a
        // CanBeInvoiceR.
        CanBeInvoiceRequest request = new CanBeInvoiceRequest(IntegrationManager
                .getInstance().getRequestContext(), this, bean, "canbe_invoice", 1);
        request.run();
    }

    private void submitInvoice() {
        // etPersonName serves as the invoice title for both types: the company name for type 1 and
        // the person's name for type 2.
        ApplyInvoiceRequestBean bean = new ApplyInvoiceRequestBean();
        bean.shopid = UserManager.getInstance().getShopId();
        // Sent as text, so invoiceType 1 becomes "1" and 2 becomes "2".
        bean.type = "" + invoiceType;
        bean.invoice_money = invoiceMoney;
        // Company fields go out only for type 1. With type 2 they stay at the bean's defaults,
        // even if the user typed into them before switching tabs.
        if (invoiceType == 1) {
            bean.invoice_title = etPersonName.getText().toString().trim();
            bean.invoice_number = etCompanyCode.getText().toString().trim();
            bean.company_addr = etCompanyAddress.getText().toString().trim();
            bean.company_tel = etCompanyPhone.getText().toString().trim();
            bean.bank_name = etBankName.getText().toString().trim();
            bean.bank_card = etBankCode.getText().toString().trim();
        } else {
            bean.invoice_title = etPersonName.getText().toString().trim();
        }
        bean.addressee = etRecipientName.getText().toString().trim();
        bean.mobile = etRecipientPhone.getText().toString().trim();
        bean.post_addr = etRecipientAddress.getText().toString().trim();
        // Request id 2 must match case 2 in onRequestSuccess, which reads the reply as an
        // ApplyInvoiceR.
        ApplyInvoiceRequest request = new ApplyInvoiceRequest(IntegrationManager
                .getInstance().getRequestContext(), this, bean, "invoice", 2);
        request.run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back:
                finish();
                break;
            case R.id.btn_submit:
                // Nothing is sent unless every check passes. validateInput has already shown a
                // toast for the first field that fails.
                if (validateInput()) {
                    submitInvoice();
                }
                break;
            case R.id.tv_public_title_option:
                ShopManager.getInstance().openInvoiceRecord(this);
                break;
            case R.id.rl_invoice_type_company:
                // Switching tabs only changes the visuals and invoiceType; text already typed into
                // any field is kept.
                invoiceType = 1;
                resetInvoiceTypeViews();
                tvCompanyType.setTextColor(ContextCompat.getColor(this, R.color.red_font_normal));
                tvCompanyTypeLine.setVisibility(View.VISIBLE);
                etPersonName.setHint("公司名称，必填");
                companyInfoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_invoice_type_per:
                invoiceType = 2;
                resetInvoiceTypeViews();
                tvPersonType.setTextColor(ContextCompat.getColor(this, R.color.red_font_normal));
                tvPersonTypeLine.setVisibility(View.VISIBLE);
                etPersonName.setHint("个人姓名");
                // Hiding the company block matches validateInput and submitInvoice, which ignore
                // the company fields for type 2.
                companyInfoLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its own toast. The method returns
     * true only when every check passes. The amount check compares text, so only an empty value or
     * exactly "0" is blocked.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(invoiceMoney) || "0".equals(invoiceMoney)) {
            // No return inside this branch; control falls through to the final return false.
            ToastUtil.show("可开发票金额为0", 0);
        } else {
            if (invoiceType == 1) {
                if (TextUtils.isEmpty(etPersonName.getText().toString().trim())) {
                    ToastUtil.show("请输入公司名称", 0);
                    return false;
                } else if (TextUtils.isEmpty(etCompanyCode.getText().toString().trim())) {
                    ToastUtil.show("请输入纳税人识别号", 0);
                    return false;
                } else if (TextUtils.isEmpty(etCompanyAddress.getText().toString().trim())) {
                    ToastUtil.show("请输入公司地址", 0);
                    return false;
                } else if (TextUtils.isEmpty(etCompanyPhone.getText().toString().trim())) {
                    ToastUtil.show("请输入公司电话", 0);
                    return false;
                } else if (etCompanyPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.show("电话格式错误", 0);
                    return false;
                } else if (TextUtils.isEmpty(etBankName.getText().toString().trim())) {
                    ToastUtil.show("请输入开户银行名称", 0);
                    return false;
                } else if (TextUtils.isEmpty(etBankCode.getText().toString().trim())) {
                    ToastUtil.show("请输入开户银行卡号", 0);
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(etPersonName.getText().toString().trim())) {
                    ToastUtil.show("请输入个人姓名", 0);
                    return false;
                }
            }
            // Recipient fields are required for both invoice types. A failing check here only
            // toasts and falls through to the final return false.
            if (TextUtils.isEmpty(etRecipientName.getText().toString().trim())) {
                ToastUtil.show("请输入收件人姓名", 0);
            } else if (TextUtils.isEmpty(etRecipientAddress.getText().toString().trim())) {
                ToastUtil.show("请输入收件人地址", 0);
            } else if (TextUtils.isEmpty(etRecipientPhone.getText().toString().trim())) {
                ToastUtil.show("请输入收件人电话", 0);
            } else if (etRecipientPhone.getText().toString().trim().length() != 11) {
                ToastUtil.show("电话格式错误", 0);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onRequestError(String className, int requestID, int error_code, String msg) {
        // Shows the server message for either request before the base class handles the error.
        ToastUtil.show(msg, 0);
        return super.onRequestError(className, requestID, error_code, msg);
    }

    @Override
    public void onRequestSuccess(String className, int requestID, Object obj) {
        super.onRequestSuccess(className, requestID, obj);
        switch (requestID) {
            case 1:
                CanBeInvoiceR result1 = (CanBeInvoiceR) obj;
                if (result1 != null) {
                    // The raw string is kept for validation and submission; MoneyFormatter is
                    // applied only to the displayed copy.
                    invoiceMoney = result1.getCan_invoice_money();
                    tvInvoiceMoney.setText(MoneyFormatter.format(invoiceMoney));
                    tvInvoiceNotes.setText(result1.getNotes());
                }
                break;
            case 2:
                ApplyInvoiceR result2 = (ApplyInvoiceR) obj;
                if (result2 != null) {
                    ToastUtil.show(result2.getMsg(), 0);
                    String url;
                    if ("http://shop.example".contains("shop.example")) {
                        // The receipt page address combines the returned order id with the current
                        // user's token, as query parameters.
                        url = "https://shop.example/shop/receipt.html?orderid=" + result2.getOrder_id()+ "&token=" + UserManager.getInstance().getUserInfo().getToken();
                    } else {
                        url = "http://203.0.113.75:9696/shop/receipt.html?orderid=" + result2.getOrder_id()+ "&token=" + UserManager.getInstance().getUserInfo().getToken();
                    }
                    H5Launcher.getInstance().openWebPage(this, "详情", url);
                    // Closing after opening the receipt means returning from the web page does not
                    // show the submitted form again.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts both type tabs back to the unselected look, with black text and hidden underline.
     * Callers then highlight the chosen tab.
     */
    private void resetInvoiceTypeViews() {
        tvCompanyType.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
        tvPersonType.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
        tvCompanyTypeLine.setVisibility(View.INVISIBLE);
        tvPersonTypeLine.setVisibility(View.INVISIBLE);
    }
}
