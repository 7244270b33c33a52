package com.valvitec.redshop.occupy;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.redshop.occupy.ui.OccupyDetailActivity;
import com.valvitec.redshop.occupy.ui.OccupyEditInfoActivity;
import com.valvitec.redshop.occupy.ui.OccupyPaySuccessActivity;

/**
 * Navigator of the older chain's slot (卡位) screens (occupy.ui): after the slot is paid, the page
 * that confirms the payment with the server, then the holder's info form, then the slot's detail.
 */
public class OccupyManager {

    private static OccupyManager instance;

    private OccupyManager() {
    }

    public static synchronized OccupyManager getInstance() {
        if (instance == null) {
            instance = new OccupyManager();
        }
        return instance;
    }

    /**
     * The pay screen came back paid: the page that checks order orderId with the server
     * ("orderid"), for a slot of type 1 (city agent) or 2 (business agent) ("type").
     */
    public void onPaySucceeded(Activity activity, String orderId, int type) {
        Intent intent = new Intent(activity, OccupyPaySuccessActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /** The server confirmed the payment: the holder's info form for the slot's type. */
    public void onPayConfirmed(Activity activity, int type) {
        Intent intent = new Intent(activity, OccupyEditInfoActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /** The info was sent: the slot's detail, which shows its review state. */
    public void onInfoSubmitted(Activity activity) {
        activity.startActivity(new Intent(activity, OccupyDetailActivity.class));
    }
}
