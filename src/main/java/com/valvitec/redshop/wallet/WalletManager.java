package com.valvitec.redshop.wallet;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.redshop.wallet.bean.WithdrawInfo;
import com.valvitec.redshop.wallet.ui.RollOutActivity;
import com.valvitec.redshop.wallet.ui.RollOutSuccesActivity;
import com.valvitec.redshop.wallet.ui.WithdrawActivity;
import com.valvitec.redshop.wallet.ui.WithdrawDetailActivity;
import com.valvitec.redshop.wallet.ui.WithdrawSuccesActivity;

/**
 * Opens the wallet screens (wallet.ui) for the other parts of the app.
 */
public class WalletManager {

    private static WalletManager instance;

    public static synchronized WalletManager getInstance() {
        if (instance == null) {
            instance = new WalletManager();
        }
        return instance;
    }

    /** Opens the withdraw screen for a result; money is what may be withdrawn. */
    public void startWithdraw(Activity activity, int requestCode, String money) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra("withdraw_money", money);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the roll-out (转出) screen for a result; money is what may be rolled out. */
    public void startWalletOut(Activity activity, String money, int requestCode) {
        Intent intent = new Intent(activity, RollOutActivity.class);
        intent.putExtra("can_out_money", money);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows one withdrawal of the withdraw list in full (WithdrawDetailActivity). */
    public void openDetail(Activity activity, WithdrawInfo withdrawInfo) {
        Intent intent = new Intent(activity, WithdrawDetailActivity.class);
        intent.putExtra("withdraw_info", withdrawInfo);
        activity.startActivity(intent);
    }

    /**
     * Called by the withdraw screen once the backend has taken the withdrawal: shows the
     * withdrawal's success page (WithdrawSuccesActivity).
     */
    public void addListener(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawSuccesActivity.class));
    }

    /**
     * Called by the roll-out screen once the backend has moved the money: shows the roll-out's
     * success page (RollOutSuccesActivity).
     */
    public void removeListener(Activity activity) {
        activity.startActivity(new Intent(activity, RollOutSuccesActivity.class));
    }
}
