/*
 * Runs the cash-coupon and invoice screens under Robolectric and checks both the visible text and
 * the records StandInServer holds after each step. The coupon tests reach their screens through
 * the advert management screen opened from the mine tab, while the invoice tests open their
 * activities directly. Each flow first submits with a field missing or wrong, checks the toast
 * that this raises, then fills that field and submits again. The order of taps therefore follows
 * the order in which each screen validates its fields. Actions that open web pages are checked
 * through the intent they start and by fetching that page with Ui.page.
 */
package com.valvitec.redshop.sendred;

import static com.valvitec.redshop.Ui.rowText;
import static com.valvitec.redshop.Ui.rowsOf;
import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.type;
import static com.valvitec.redshop.sendred.Steps.tapRow;
import static com.valvitec.redshop.sendred.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.h5.ProcotolActivity;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.mine.ui.AdvMagActivity;
import com.valvitec.redshop.shops.ui.ApplyInvoiceActivity;
import com.valvitec.redshop.shops.ui.CouponMgrActivity;
import com.valvitec.redshop.shops.ui.ExchangeQuanActivity;
import com.valvitec.redshop.shops.ui.InvoiceRecordActivity;
import com.valvitec.redshop.shops.ui.ShopSendQuanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Cash coupons (set up, opened and closed, exchanged) and invoices (applied for, their records). */
@RunWith(RobolectricTestRunner.class)
public class CouponInvoiceTest {

    /**
     * Set by the coupon tests from adverts(); the invoice tests leave it unset.
     */
    private AdvMagActivity adverts;

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
    }

    /** The advert management screen, as the mine tab opens it. */
    private AdvMagActivity adverts() {
        // The main screen is put on the mine tab, with the shop name view passed to Ui.onTab,
        // before the advert row on that tab is tapped.
        MainActivity main = Ui.onTab(Ui.open(MainActivity.class), R.id.ll_main_bottom_mine, R.id.tv_oldmine_shopname);
        tap(main, R.id.rl_oldmine_adv);
        return Ui.follow(AdvMagActivity.class);
    }

    /** Sets up a coupon of money yuan through the coupon setting screen. */
    private static void setCoupon(AdvMagActivity adverts, String money, String rule) {
        // The coupon setting screen is filled with both the amount and the rule, so it passes
        // every check and publishes on the first tap.
        tap(adverts, R.id.ll_advmgr_quan_setting_layout);
        ShopSendQuanActivity setting = Ui.follow(ShopSendQuanActivity.class);
        type(setting, R.id.et_quan_money, money);
        type(setting, R.id.et_quan_rule, rule);
        tap(setting, R.id.tv_public_title_option);
        // The setting screen finishes only after a successful publish, so waiting on isFinishing
        // means the coupon has been stored.
        Ui.waitFor("the coupon set up", setting::isFinishing);
    }

    @Test
    public void couponIsSetUpWithItsAmountAndRule() {
        adverts = adverts();
        tap(adverts, R.id.ll_advmgr_quan_setting_layout);
        ShopSendQuanActivity setting = Ui.follow(ShopSendQuanActivity.class);
        // The first tap is made with nothing typed, so the amount check fires before the rule
        // check.
        tap(setting, R.id.tv_public_title_option);
        toast("请填写代金券金额");
        // An amount of 0.00 raises the same toast as an empty field, so zero counts as missing.
        type(setting, R.id.et_quan_money, "0.00");
        tap(setting, R.id.tv_public_title_option);
        toast("请填写代金券金额");
        // 12.5 passes the amount check and is later stored as 12.50, and the rule check then
        // fires.
        type(setting, R.id.et_quan_money, "12.5");
        tap(setting, R.id.tv_public_title_option);
        toast("请填写代金券规则");
        type(setting, R.id.et_quan_rule, "满100可用");
        // The counter shows the rule's length over a limit of 20: the rule typed here is 6
        // characters long.
        assertEquals("6/20", text(setting, R.id.tv_quan_number));
        tap(setting, R.id.tv_public_title_option);
        Ui.waitFor("the coupon set up", setting::isFinishing);
        toast("发布成功");
        JsonObject coupon = StandInServer.records("coupons").get(0);
        assertEquals("12.50", coupon.get("cash_coupon_money").getAsString());
        assertEquals("满100可用", coupon.get("cash_coupon_notes").getAsString());
    }

    @Test
    public void couponIsClosedAndOpenedAndOnlyAnOpenOneIsExchanged() {
        adverts = adverts();
        setCoupon(adverts, "20", "满200可用");
        tap(adverts, R.id.ll_advmgr_quan_mgr_layout);
        CouponMgrActivity coupons = Ui.follow(CouponMgrActivity.class);
        // The coupon set up above is the only row, and its text ends with its state followed by
        // the action the option button offers.
        ListView list = rowsOf(coupons, R.id.lv_listview, 1);
        assertEquals("￥20.00 代金券 满200可用 已开启 关闭", rowText(list, 0));
        // The option button is clicked on a view taken from the adapter for row 0, and the row is
        // then read again until it shows the closed state and the opposite action.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_coupon_option).performClick();
        toast("已关闭");
        Ui.waitFor("the closed coupon", () -> rowText(list, 0).endsWith("已关闭 开启"));
        // Closing the coupon stores status 2.
        assertEquals("2", StandInServer.records("coupons").get(0).get("status").getAsString());

        ExchangeQuanActivity exchange = Ui.open(ExchangeQuanActivity.class);
        Ui.waitFor("the counts", () -> "累计兑换0张".equals(text(exchange, R.id.tv_quan_total_num)));
        // Two spaces count as no code, so the field is trimmed before the empty check.
        type(exchange, R.id.et_exchange_code, "  ");
        tap(exchange, R.id.iv_exchange);
        toast("请输入兑换码");
        // The coupon's id is used as its exchange code.
        String code = StandInServer.records("coupons").get(0).get("cash_coupon_id").getAsString();
        type(exchange, R.id.et_exchange_code, code);
        tap(exchange, R.id.iv_exchange);
        // The code exists but the coupon is closed, so the exchange is refused and the screen
        // stays open.
        toast("兑换码无效");
        assertFalse(exchange.isFinishing());

        // The coupon is reopened from the same list while the exchange screen stays open, and the
        // code typed earlier is still in its field for the next tap.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_coupon_option).performClick();
        toast("已开启");
        tap(exchange, R.id.iv_exchange);
        Ui.waitFor("the coupon exchanged", exchange::isFinishing);
        toast("核销成功");

        // A new exchange screen shows the counts after the exchange, one for both the total and
        // the month, and one use row ending with the coupon's 20.00.
        ExchangeQuanActivity again = Ui.open(ExchangeQuanActivity.class);
        ListView uses = rowsOf(again, R.id.lv_listview, 1);
        assertEquals("累计兑换1张", text(again, R.id.tv_quan_total_num));
        assertEquals("本月兑换1张", text(again, R.id.tv_quan_month_num));
        assertTrue(rowText(uses, 0), rowText(uses, 0).startsWith("顾客 满200可用") && rowText(uses, 0).endsWith("-￥20.00"));
    }

    @Test
    public void invoiceIsCheckedAppliedForAndShownInTheRecords() {
        ApplyInvoiceActivity apply = Ui.open(ApplyInvoiceActivity.class);
        // 500.00 is the invoiceable amount before any application, and it loads after the screen
        // opens.
        Ui.waitFor("the invoiceable money", () -> "500.00".equals(text(apply, R.id.tv_invoice_money)));
        // The company type is checked field by field: first the name, then the tax number, then
        // the phone, which fails its format check even though the address is filled.
        tap(apply, R.id.btn_submit);
        toast("请输入公司名称");
        type(apply, R.id.et_invoice_per_name, "某某公司");
        tap(apply, R.id.btn_submit);
        toast("请输入纳税人识别号");
        type(apply, R.id.et_invoice_company_code, "91110000MA01");
        type(apply, R.id.et_invoice_company_addr, "北京市海淀区1号");
        type(apply, R.id.et_invoice_company_phone, "01012345");
        tap(apply, R.id.btn_submit);
        toast("电话格式错误");

        // Switching to the personal type hides the company block and relabels the name field,
        // which is emptied so that the personal name check fires.
        tap(apply, R.id.rl_invoice_type_per);
        assertEquals(View.GONE, apply.findViewById(R.id.ll_invoice_company).getVisibility());
        assertEquals("个人姓名", ((EditText) apply.findViewById(R.id.et_invoice_per_name)).getHint().toString());
        type(apply, R.id.et_invoice_per_name, "");
        tap(apply, R.id.btn_submit);
        toast("请输入个人姓名");
        type(apply, R.id.et_invoice_per_name, "张三");
        type(apply, R.id.et_invoice_user_name, "李四");
        type(apply, R.id.et_invoice_user_addr, "北京市朝阳区2号");
        tap(apply, R.id.btn_submit);
        // The recipient's name and address pass, so the recipient's phone is the next required
        // field.
        toast("请输入收件人电话");
        type(apply, R.id.et_invoice_user_phone, "13800000000");
        tap(apply, R.id.btn_submit);
        Ui.waitFor("the invoice applied for", apply::isFinishing);
        toast("申请已提交");
        // A successful application opens a receipt page through ProcotolActivity, with a URL that
        // carries order id 1 and the session token.
        Intent receipt = Ui.started();
        assertEquals(ProcotolActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("https://shop.example/shop/receipt.html?orderid=1&token=test-token", receipt.getStringExtra("url"));
        assertTrue(Ui.page(receipt.getStringExtra("url")).contains("发票抬头：张三</p><p>金额：￥500.00"));
        JsonObject invoice = StandInServer.records("invoices").get(0);
        // The personal type is stored as 2, with the full 500.00 and the personal name as the
        // title; any bank name stored is empty.
        assertEquals("2", invoice.get("type").getAsString());
        assertEquals("500.00", invoice.get("invoice_money").getAsString());
        assertEquals("张三", invoice.get("invoice_title").getAsString());
        assertFalse(invoice.has("bank_name") && !invoice.get("bank_name").getAsString().isEmpty());

        ApplyInvoiceActivity again = Ui.open(ApplyInvoiceActivity.class);
        // Once the 500.00 has been applied for, nothing is left, and submitting with zero is
        // refused before any field is checked.
        Ui.waitFor("nothing left", () -> "0.00".equals(text(again, R.id.tv_invoice_money)));
        tap(again, R.id.btn_submit);
        toast("可开发票金额为0");

        tap(again, R.id.tv_public_title_option);
        InvoiceRecordActivity records = Ui.follow(InvoiceRecordActivity.class);
        ListView list = rowsOf(records, R.id.lv_record_list, 1);
        // The new record starts with its amount and ends with its review state.
        assertTrue(rowText(list, 0), rowText(list, 0).startsWith("￥500.00") && rowText(list, 0).endsWith("审核中"));
        tapRow(list, 0);
        Intent detail = Ui.started();
        assertEquals(ProcotolActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("详情", detail.getStringExtra("title"));
        assertEquals("https://shop.example/httpswzred/receipt.html?orderid=1&token=test-token", detail.getStringExtra("url"));
        assertTrue(Ui.page(detail.getStringExtra("url")).contains("收件人：李四 13800000000</p><p>状态：审核中"));
        // An order id with no record gives a page that says so.
        assertTrue(Ui.page(detail.getStringExtra("url").replace("orderid=1", "orderid=2")).contains("发票记录不存在"));
    }

    @Test
    public void noInvoiceYetShowsTheEmptyRecords() {
        InvoiceRecordActivity records = Ui.open(InvoiceRecordActivity.class);
        // With no invoice applied for, the records screen shows its empty view instead of rows.
        Ui.waitFor("the empty view", () -> records.findViewById(R.id.ll_base_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无记录", text(records, R.id.tv_base_empty_text));
    }
}
