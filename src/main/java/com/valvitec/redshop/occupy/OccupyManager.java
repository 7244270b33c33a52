package com.valvitec.redshop.occupy;

import android.app.Activity;
import android.content.Intent;

/**
 * Navigator of the older chain's slot (卡位) screens (occupy.ui): after the slot is paid, the page
 * that confirms the payment with the server, then the holder's info form, then the slot's detail.
 * <p>
 * The screens are named by class name, as ShopManager does.
 */
public class OccupyManager {

    private static final String UI = "com.valvitec.redshop.occupy.ui.";

    private static OccupyManager instance;

    private OccupyManager() {
    }

    public static synchronized OccupyManager getInstance() {
        if (instance == null) {
            instance = new OccupyManager();
        }
        return instance;
    }

    private static Intent screen(Activity activity, String name) {
        Intent intent = new Intent();
        intent.setClassName(activity, UI + name);
        return intent;
    }

    /**
     * The pay screen came back paid: the page that checks order orderId with the server
     * ("orderid"), for a slot of type 1 (city agent) or 2 (business agent) ("type").
     */
    public void onPaySucceeded(Activity activity, String orderId, int type) {
        Intent intent = screen(activity, "OccupyPaySuccessActivity");
        intent.putExtra("orderid", orderId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /** The server confirmed the payment: the holder's info form for the slot's type. */
    public void onPayConfirmed(Activity activity, int type) {
        Intent intent = screen(activity, "OccupyEditInfoActivity");
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /** The info was sent: the slot's detail, which shows its review state. */
    public void onInfoSubmitted(Activity activity) {
        activity.startActivity(screen(activity, "OccupyDetailActivity"));
    }
}
