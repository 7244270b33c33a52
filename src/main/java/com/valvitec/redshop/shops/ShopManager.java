package com.valvitec.redshop.shops;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvitec.redshop.shops.ui.CouponMgrActivity;
import com.valvitec.redshop.shops.ui.EditShopsAddrActivity;
import com.valvitec.redshop.shops.ui.EditShopsInfoActivity;
import com.valvitec.redshop.shops.ui.InvoiceRecordActivity;
import com.valvitec.redshop.shops.ui.SaveShopSuccessActivity;
import com.valvitec.redshop.shops.ui.SelectFrontNumActivity;
import com.valvitec.redshop.shops.ui.SelectSendRedActivity;
import com.valvitec.redshop.shops.ui.SelectSendRedUserActivity;
import com.valvitec.redshop.shops.ui.SelectShopTypeActvity;
import com.valvitec.redshop.shops.ui.ShopCheckingActivity;
import com.valvitec.redshop.shops.ui.ShopPaymentActivity;
import com.valvitec.redshop.shops.ui.ShopSendQuanActivity;
import com.valvitec.redshop.shops.ui.ShopSendRedActivity;
import com.valvitec.redshop.shops.ui.ShopSendRedDetailActivity;
import com.valvitec.redshop.shops.ui.UploadShopsActivity;
import com.valvitec.redshop.usermgr.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Navigator of the older chain's shop screens (shops.ui): the shop application and its review,
 * the shop info editors, payment of a scanned customer, red packets, coupons and invoices.
 */
public class ShopManager {

    private static ShopManager instance;

    private ShopManager() {
    }

    public static synchronized ShopManager getInstance() {
        if (instance == null) {
            instance = new ShopManager();
        }
        return instance;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The signed-in merchant's shop id. */
    public String getShopId() {
        return UserManager.getInstance().getShopId();
    }

    // ---- shop application and shop info ----

    /** A shop whose application is under review (is_shop "1"): the review page. */
    public void openShopPage(Activity activity) {
        activity.startActivity(new Intent(activity, ShopCheckingActivity.class));
    }

    /**
     * The shop form: fromFlag 1 a new application (mobile and msgcode, as verified, are sent with
     * it), 2 edits the shop.
     */
    public void openUploadShops(Activity activity, String mobile, String msgCode, int fromFlag) {
        Intent intent = new Intent(activity, UploadShopsActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("msgcode", msgCode);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivity(intent);
    }

    /**
     * After the shop form was sent: a new application waits for review, an edit shows that it
     * took effect. The form tells which by the fromflag it was opened with.
     */
    public void onShopInfoSubmitted(Context context) {
        int fromFlag = context instanceof Activity
                ? ((Activity) context).getIntent().getIntExtra("fromflag", 0) : 0;
        start(context, new Intent(context, fromFlag == 1 ? ShopCheckingActivity.class : SaveShopSuccessActivity.class));
    }

    /**
     * The text editor for one shop field, for a result ("text"). fromFlag: 1 shop name, 2 address,
     * 4 phone, 5 advert text.
     */
    public void openTextEditor(Activity activity, int fromFlag, int requestCode, String text) {
        Intent intent = new Intent(activity, EditShopsInfoActivity.class);
        intent.putExtra("fromflag", fromFlag);
        intent.putExtra("text", text);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Same as {@link #openTextEditor}. */
    public void toEditShopInfo(Activity activity, int fromFlag, int requestCode, String text) {
        openTextEditor(activity, fromFlag, requestCode, text);
    }

    /** The discount editor (fromFlag 3), which accepts at most percent (折). */
    public void openRateEditor(Activity activity, int fromFlag, int requestCode, double percent) {
        Intent intent = new Intent(activity, EditShopsInfoActivity.class);
        intent.putExtra("fromflag", fromFlag);
        intent.putExtra("percent", percent);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The address editor, for a result ("pro", "city", "area", "addr"). */
    public void openAddressEditor(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditShopsAddrActivity.class), requestCode);
    }

    /** A scanned customer: the payment page that charges this user. */
    public void openUserPage(Activity activity, String userId) {
        Intent intent = new Intent(activity, ShopPaymentActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    // ---- red packets ----

    /** The red-packet kinds to choose from; the caller reloads on its requestCode. */
    public void openSendRed(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectSendRedActivity.class), requestCode);
    }

    /** Sending a red packet of kind fromFlag (1, 2 or 3), for a result. */
    public void startSendRedActivity(Activity activity, int fromFlag, int requestCode) {
        Intent intent = new Intent(activity, ShopSendRedActivity.class);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The receivers of a red packet of kind fromFlag, ids already chosen, for a result
     * ("send_red_bean").
     */
    public void openSelect(Activity activity, int fromFlag, String ids, int requestCode) {
        Intent intent = new Intent(activity, SelectSendRedUserActivity.class);
        intent.putExtra("fromflag", fromFlag);
        intent.putExtra("ids", ids);
        activity.startActivityForResult(intent, requestCode);
    }

    /** One sent red packet and who grabbed it. */
    public void openRedDetail(Activity activity, String redId) {
        Intent intent = new Intent(activity, ShopSendRedDetailActivity.class);
        intent.putExtra("redid", redId);
        activity.startActivity(intent);
    }

    /** The shop categories of an area, for a result ("smaillids"). */
    public void startSelectTypeForResult(Activity activity, int requestCode, String province, String city,
                                         String area) {
        Intent intent = new Intent(activity, SelectShopTypeActvity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The number prefixes to choose from, for a result ("stor", "number"). */
    public void startSelectNumForResult(Activity activity, int requestCode, List<?> frontNums) {
        Intent intent = new Intent(activity, SelectFrontNumActivity.class);
        intent.putExtra("front_num_list", (Serializable) new ArrayList<Object>(frontNums));
        activity.startActivityForResult(intent, requestCode);
    }

    // ---- coupons and invoices ----

    /** Setting up a cash coupon. */
    public void toCouponSetting(Activity activity, int fromFlag) {
        Intent intent = new Intent(activity, ShopSendQuanActivity.class);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivity(intent);
    }

    /** The shop's cash coupons, opened or cancelled there. */
    public void toCouponManage(Activity activity, int fromFlag) {
        Intent intent = new Intent(activity, CouponMgrActivity.class);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivity(intent);
    }

    /** The invoices applied for. */
    public void openInvoiceRecord(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceRecordActivity.class));
    }
}
