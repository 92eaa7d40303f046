package com.ixvatra.miaobiai.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * 运行时权限申请: asks the system for the given permissions and reports the answer once.
 * The request goes through a fragment without a view added to the (AppCompat) activity, so the
 * callers need no onRequestPermissionsResult of their own.
 */
public class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    public interface OnPermissionListener {
        /**
         * 全部授权
         */
        void onSucceed();

        /**
         * @param never true when a refused permission may no longer be asked for ("don't ask
         *              again"), so only the system settings can grant it
         */
        void onFailed(boolean never);
    }

    /**
     * Permissions already held are reported as granted at once, without a system prompt.
     */
    public static void requestEach(Activity activity, OnPermissionListener listener, String... permissions) {
        // An empty permissions array counts as all granted and succeeds at once.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            listener.onSucceed();
            return;
        }
        // The activity must be a FragmentActivity, or the cast fails. The fields are set before
        // the add because onCreate reads them.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG)
                .commitNowAllowingStateLoss();
    }

    /**
     * Holds one request: launched when created, removed once answered.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionListener listener;

        /**
         * registerForActivityResult must run before the fragment is created; as a field
         * initializer it runs in the constructor.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system after the caller is gone: nobody to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            Activity activity = getActivity();
            boolean granted = true;
            boolean never = false;
            for (String permission : permissions) {
                // A permission missing from the map counts as refused, e.g. when the prompt is
                // cancelled and the map comes back empty.
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    granted = false;
                    // Refused and no rationale to show any more: the system will not ask again.
                    if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        never = true;
                    }
                }
            }
            // Once the fragment is detached there is no parent manager to remove it from, and
            // getParentFragmentManager would throw.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (listener == null) {
                return;
            }
            // never only matters on failure. onSucceed needs every requested permission granted.
            if (granted) {
                listener.onSucceed();
            } else {
                listener.onFailed(never);
            }
        }
    }
}
