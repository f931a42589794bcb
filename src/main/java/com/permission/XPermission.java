/*
 * Checks each requested runtime permission and hands only the missing ones to a headless fragment,
 * which asks the system for them. The activity and the permission list live on the XPermission
 * instance. The listener and the denied list are copied into the fragment before it is added. The
 * fragment reports to the listener from its result callback and then removes itself.
 */
package com.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request: XPermission.with(activity).permissions(...).request(listener).
 * Already granted permissions answer onSucceed at once; otherwise the system asks through a
 * headless fragment and the answer goes to onSucceed or onFailed.
 */
public class XPermission {
    private final Activity mActivity;
    /**
     * With no permissions given, the loop finds nothing to ask for and request answers onSucceed
     * at once.
     */
    private String[] mPermissions = new String[0];

    private XPermission(Activity activity) {
        mActivity = activity;
    }

    public static XPermission with(Activity activity) {
        return new XPermission(activity);
    }

    public XPermission permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request(PermissionListenerAdapter listener) {
        if (mActivity == null || listener == null) return;
        List<String> denied = new ArrayList<>();
        for (String p : mPermissions) {
            // Only denied permissions are requested. If CAMERA is granted and both storage
            // permissions are missing, the fragment asks for the two storage ones only.
            if (mActivity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) {
            listener.onSucceed();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = denied.toArray(new String[0]);
        FragmentManager fm = mActivity.getFragmentManager();
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw.
        fm.beginTransaction().add(fragment, "com.permission.XPermission").commitAllowingStateLoss();
    }

    /** Headless fragment that asks for the permissions and removes itself with the answer. */
    public static class RequestFragment extends Fragment {
        PermissionListenerAdapter listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the framework recreates with its no-argument constructor has these
            // fields unset, so it removes itself without asking.
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(perms[i]);
            }
            if (listener != null) {
                // An interrupted request delivers empty arrays. The length check reports that as
                // onFailed with an empty denied list, not as success.
                if (denied.isEmpty() && perms.length > 0) listener.onSucceed();
                else listener.onFailed(denied.toArray(new String[0]));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
