package com.valvitec.redshop.agency;

import android.app.Activity;
import android.content.Intent;

/**
 * Navigator of the older chain's agent screens (agency.ui): the agent application (level, then
 * the applicant's info), paying the fee or the difference still due, the bank-card transfer and
 * the page that waits for the agent status.
 * <p>
 * The screens are named by class name, as ShopManager does, so that this navigator does not
 * depend on the code of each screen it opens.
 */
public class AgencyManager {

    private static final String UI = "com.valvitec.redshop.agency.ui.";

    private static AgencyManager instance;

    private AgencyManager() {
    }

    public static synchronized AgencyManager getInstance() {
        if (instance == null) {
            instance = new AgencyManager();
        }
        return instance;
    }

    private static Intent screen(Activity activity, String name) {
        Intent intent = new Intent();
        intent.setClassName(activity, UI + name);
        return intent;
    }

    /**
     * An agent whose fee is paid but whose status is not yet active (is_dailiren "3"): the page
     * that checks the status and moves on to the main screen once it is "1" or "2", as the shop
     * review page does for shops.
     */
    public void openAgencyPage(Activity activity) {
        activity.startActivity(screen(activity, "AgencyPaySuccessActivity"));
    }

    /**
     * The applicant's info form for the chosen level ("type": 1 city agent, with experience;
     * 2 business agent, with the referrer's phone and its code).
     */
    public void toApplyInfo(Activity activity, int level, int fromFlag) {
        Intent intent = screen(activity, "AgencyEditInfoActivity");
        intent.putExtra("type", level);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivity(intent);
    }

    /**
     * After the application was sent: the transfer page, which shows the application as stored
     * and pays its fee.
     */
    public void openResult(Activity activity, int fromFlag) {
        Intent intent = screen(activity, "AgencyPayActivity");
        intent.putExtra("fromflag", fromFlag);
        activity.startActivity(intent);
    }

    /** The choice of how to pay the difference still due; payType is kept as the "type" extra. */
    public void toMendPay(Activity activity, int payType) {
        Intent intent = screen(activity, "AgencyMendPayActivity");
        intent.putExtra("type", payType);
        activity.startActivity(intent);
    }

    /** Paying by bank transfer: the account to transfer to and the amount. */
    public void toBankcardPay(Activity activity) {
        activity.startActivity(screen(activity, "AgencyBankcardPayActivity"));
    }

    /** The fee is paid: the page that waits for the agent status. */
    public void toPaySuccess(Activity activity) {
        activity.startActivity(screen(activity, "AgencyPaySuccessActivity"));
    }
}
