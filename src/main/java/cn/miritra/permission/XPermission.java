/*
 * Finds which requested permissions the app still lacks and asks the system for only those,
 * through a platform fragment with no UI added to the activity. The listener hears onSucceed at
 * once when nothing is missing or on devices below API 23. Otherwise the fragment's result
 * callback sorts the answer into granted and denied. The fragment gets its permissions and
 * listener through plain fields, which are empty after the system recreates it, and it then
 * removes itself.
 */
package cn.miritra.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.miritra.permission.callback.PermissionListener;

/**
 * Runtime permission request: XPermission.with(activity).permissions(...).request(listener).
 * Permissions already held succeed at once; the others are asked for through a headless fragment
 * that receives the system's answer.
 */
public class XPermission {

    private static final String TAG = "cn.miritra.permission.XPermission";
    /**
     * A fixed code that lets the fragment ignore results for any other request routed to it.
     */
    private static final int REQUEST_CODE = 0x5e1;

    private final Activity activity;
    /**
     * Empty by default, so request() without permissions(...) reports success at once.
     */
    private String[] permissions = new String[0];

    private XPermission(Activity activity) {
        this.activity = activity;
    }

    public static XPermission with(Activity activity) {
        return new XPermission(activity);
    }

    public XPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> denied = denied(activity, Arrays.asList(permissions));
        // Below API 23 there is no runtime request, so permissions reported missing there are
        // still treated as success.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onSucceed();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Only the missing permissions are asked for, so onFailed lists a subset of those passed
        // in.
        fragment.permissions = denied.toArray(new String[0]);
        fragment.listener = listener;
        // commitAllowingStateLoss lets the request start even after the activity saved its state.
        // The transaction runs asynchronously, so onCreate runs later, not during this call.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    static List<String> denied(Activity activity, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Asks once when added, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {

        /**
         * Set directly by request() before the fragment is added. They are not kept in arguments,
         * so both are null after the system recreates the fragment.
         */
        String[] permissions;
        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system after the request was lost: nobody waits for the answer.
            if (listener == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) return;
            List<String> denied = new ArrayList<>();
            // An empty result array means the request was interrupted; then every permission asked
            // for counts as denied.
            if (requested.length == 0) denied.addAll(Arrays.asList(permissions));
            for (int i = 0; i < requested.length; i++) {
                // A missing grant entry counts as denied, so mismatched arrays are not reported as
                // granted.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(requested[i]);
                }
            }
            // The listener is cleared before removal and before the callback, so a repeated result
            // cannot report twice.
            PermissionListener callback = listener;
            listener = null;
            remove();
            if (denied.isEmpty()) callback.onSucceed();
            else callback.onFailed(denied);
        }

        private void remove() {
            // getFragmentManager is null once the fragment is detached, and the removal is then
            // skipped.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
