package com.valvitec.redshop.agency;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.redshop.agency.ui.AgencyBankcardPayActivity;
import com.valvitec.redshop.agency.ui.AgencyEditInfoActivity;
import com.valvitec.redshop.agency.ui.AgencyMendPayActivity;
import com.valvitec.redshop.agency.ui.AgencyPayActivity;
import com.valvitec.redshop.agency.ui.AgencyPaySuccessActivity;

/**
 * Navigator of the older chain's agent screens (agency.ui): the agent application (level, then
 * the applicant's info), paying the fee or the difference still due, the bank-card transfer and
 * the page that waits for the agent status.
 */
public class AgencyManager {

    private static AgencyManager instance;

    private AgencyManager() {
    }

    public static synchronized AgencyManager getInstance() {
        if (instance == null) {
            instance = new AgencyManager();
        }
        return instance;
    }

    /**
     * An agent whose fee is paid but whose status is not yet active (is_dailiren "3"): the page
     * that checks the status and moves on to the main screen once it is "1" or "2", as the shop
     * review page does for shops.
     */
    public void openAgencyPage(Activity activity) {
        activity.startActivity(new Intent(activity, AgencyPaySuccessActivity.class));
    }

    /**
     * The applicant's info form for the chosen level ("type": 1 city agent, with experience;
     * 2 business agent, with the referrer's phone and its code).
     */
    public void toApplyInfo(Activity activity, int level, int fromFlag) {
        Intent intent = new Intent(activity, AgencyEditInfoActivity.class);
        intent.putExtra("type", level);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivity(intent);
    }

    /**
     * After the application was sent: the transfer page, which shows the application as stored
     * and pays its fee.
     */
    public void openResult(Activity activity, int fromFlag) {
        Intent intent = new Intent(activity, AgencyPayActivity.class);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivity(intent);
    }

    /** The choice of how to pay the difference still due; payType is kept as the "type" extra. */
    public void toMendPay(Activity activity, int payType) {
        Intent intent = new Intent(activity, AgencyMendPayActivity.class);
        intent.putExtra("type", payType);
        activity.startActivity(intent);
    }

    /** Paying by bank transfer: the account to transfer to and the amount. */
    public void toBankcardPay(Activity activity) {
        activity.startActivity(new Intent(activity, AgencyBankcardPayActivity.class));
    }

    /** The fee is paid: the page that waits for the agent status. */
    public void toPaySuccess(Activity activity) {
        activity.startActivity(new Intent(activity, AgencyPaySuccessActivity.class));
    }
}
