package com.valvitec.redshop.baseui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the older chain's fragments (the tabs of mainui.ui.MainActivity). PermissionsActivity
 * starts its screen for a result from one of them.
 */
public abstract class BaseFragment extends Fragment {
}
