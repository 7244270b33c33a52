/*
 * Lets the user pick a shop type in a two-list dialog that opens under a given view. showTypes
 * stores the ids to preselect and starts a request with this object as the callback. onSuccess
 * then replaces the categories, builds the dialog on first use, fills the left list and selects
 * the preselected big type (or the first) before showing it. Tapping a left item refills the right
 * list through showBigType. Tapping a right item closes the dialog and passes that type's big id,
 * small id, name and sale_fee_rate to the listener. A failed load only shows the error message as
 * a toast.
 */
package com.valvitec.redshop.shops.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.shops.bean.BigCategory;
import com.valvitec.redshop.shops.bean.SmallCategory;
import com.valvitec.redshop.shops.protocol.ShopTypeR;
import com.valvitec.redshop.shops.protocol.ShopTypeRequest;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing the shop type, shown below the type row: the big types on the left, the types of the
 * chosen big type on the right. The types are loaded each time it opens; a tap on a type on the
 * right hands it to the listener and closes the dialog.
 */
public class ShopTypeDialog implements ResponseCallback {

    public interface OnTypeSelectedListener {
        /**
         * @param shopBase the type's fee rate (sale_fee_rate), the lowest discount the shop may set
         */
        void onTypeSelected(String bigTypeId, String midTypeId, String typeName, String shopBase);
    }

    private final Activity activity;
    private final OnTypeSelectedListener listener;
    /**
     * The dialog is placed below this view, whose screen position is read only once, when the
     * dialog is first built.
     */
    private final View anchor;

    private Dialog dialog;
    private ListView bigListView;
    private ListView smallListView;
    /**
     * These are the categories from the latest successful load; each load clears and refills the
     * list.
     */
    private final List<BigCategory> categories = new ArrayList<BigCategory>();
    /**
     * These two lists back the adapters directly, so clearing and refilling them and then calling
     * notifyDataSetChanged updates the lists on screen.
     */
    private final List<String> bigNames = new ArrayList<String>();
    private final List<String> smallNames = new ArrayList<String>();
    private ArrayAdapter<String> bigAdapter;
    private ArrayAdapter<String> smallAdapter;
    /**
     * The index into categories of the big type whose types the right list shows; the right list's
     * click handler reads it.
     */
    private int bigIndex;

    /** The big and mid type ids shown as chosen when the types arrive. */
    private String chosenBigId;
    private String chosenMidId;

    public ShopTypeDialog(Activity activity, OnTypeSelectedListener listener, View anchor) {
        this.activity = activity;
        this.listener = listener;
        this.anchor = anchor;
    }

    /** Loads the types and shows them, with the given ids (null when none) chosen. */
    public void showTypes(String bigTypeId, String midTypeId) {
        chosenBigId = bigTypeId;
        chosenMidId = midTypeId;
        // Nothing is shown here: the dialog is built and shown in onSuccess once the types arrive.
        new ShopTypeRequest(IntegrationManager.getInstance().getToken(), this, new PublicRequestBean(),
                "shoptypenew", 1).run();
    }

    public void dismiss() {
        // This does nothing before the first successful load, when no dialog exists yet, or when
        // the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void createDialog() {
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_type_view, null);
        bigListView = (ListView) view.findViewById(R.id.lv_shop_type_big);
        smallListView = (ListView) view.findViewById(R.id.lv_shop_type_small);
        // Both adapters are created once over the name lists and never replaced.
        bigAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_activated_1, bigNames);
        smallAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_activated_1, smallNames);
        bigListView.setAdapter(bigAdapter);
        smallListView.setAdapter(smallAdapter);
        bigListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                showBigType(position);
            }
        });
        smallListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Right-list positions match indexes into the big type's content, because
                // showBigType adds the names in content order.
                BigCategory big = categories.get(bigIndex);
                SmallCategory small = big.getContent().get(position);
                // The dialog is dismissed before the listener is told, so a listener that opens
                // something else does not find this dialog still up.
                dismiss();
                if (listener != null) {
                    listener.onTypeSelected(big.getBigid(), small.getSmallid(), small.getSmallname(),
                            small.getSale_fee_rate());
                }
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);

        // below the row that opened it
        Window window = dialog.getWindow();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With gravity TOP, y is the offset from the top, so the dialog starts at the anchor's
        // bottom edge. For example, an anchor at y=300 with height 120 gives y=420.
        params.y = location[1] + anchor.getHeight();
        window.setAttributes(params);
    }

    /** Shows the types of the big type at position, the chosen mid type checked. */
    private void showBigType(int position) {
        bigIndex = position;
        bigListView.setItemChecked(position, true);
        smallNames.clear();
        // Choices are cleared before refilling so a check from the previous big type's list does
        // not stay on the same position.
        smallListView.clearChoices();
        List<SmallCategory> smalls = categories.get(position).getContent();
        if (smalls != null) {
            for (int i = 0; i < smalls.size(); i++) {
                smallNames.add(smalls.get(i).getSmallname());
                // Only the small type whose id equals chosenMidId is checked; when chosenMidId is
                // null, nothing matches and nothing is checked.
                if (smalls.get(i).getSmallid().equals(chosenMidId)) {
                    smallListView.setItemChecked(i, true);
                }
            }
        }
        smallAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart(String threadName, int threadFlag) {
    }

    @Override
    public void onSuccess(String threadName, int threadFlag, Object result) {
        // This skips building or showing a dialog on an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        ShopTypeR r = (ShopTypeR) result;
        categories.clear();
        if (r.getDatalist() != null) {
            categories.addAll(r.getDatalist());
        }
        // The dialog is built only on the first successful load; later loads reuse it and its
        // lists.
        if (dialog == null) {
            createDialog();
        }
        bigNames.clear();
        // If no big id matches, the first big type is selected; if several match, the last one
        // wins.
        int chosen = 0;
        for (int i = 0; i < categories.size(); i++) {
            bigNames.add(categories.get(i).getBigname());
            if (categories.get(i).getBigid().equals(chosenBigId)) {
                chosen = i;
            }
        }
        bigAdapter.notifyDataSetChanged();
        // showBigType reads categories.get(position), so it is skipped when the load returned no
        // categories.
        if (!categories.isEmpty()) {
            showBigType(chosen);
        }
        dialog.show();
    }

    @Override
    public boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
        ToastUtil.show(errorMsg, 0);
        return true;
    }
}
