/*
 * Decides how to obtain storage permission before running the caller's action, combining the
 * runtime permission state with a flag stored in SharePManager. If the permission is granted, it
 * records the flag and calls toControl directly. If not, a stored false flag leads straight to the
 * settings guide dialog, while a true flag shows the explanation dialog and, on agreement,
 * requests permission through PermissionUtil. The request outcome updates the flag, so after one
 * denial later calls go to the settings guide instead of asking again. setOnPermissionClick must
 * be called before showMethod.
 */
package com.ixvatra.miaobiai.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

public class PermissionAsk {
    private Activity activity;

    /**
     * Invoked once access is confirmed; it is used without a null check.
     */
    private OnPermissionClick mClickListener;
    public interface OnPermissionClick {
        void toControl();
    }

    public void setOnPermissionClick(OnPermissionClick mClickListener) {
        this.mClickListener = mClickListener;
    }

    public PermissionAsk(Activity activity) {
        this.activity = activity;
    }

    /**
     * Example: permission denied and flag true shows the explanation dialog. If the user agrees
     * and then denies the request, the flag becomes false and the settings guide appears. The next
     * call, with permission still denied, goes directly to the settings guide.
     */
    public void showMethod() {
        if (isAllow()) {
            // Recording the grant means a later revocation routes through the explanation dialog
            // rather than the settings guide.
            SharePManager.setIS_ALLOW_STORAGE(true);
            mClickListener.toControl();
        } else {
            if (!SharePManager.getIS_ALLOW_STORAGE()) {
                DialogSetConfirm dialogSetConfirm = new DialogSetConfirm(activity);
                dialogSetConfirm.showWarn();
                // Attached after showWarn, which works because the dialog reads the listener only
                // on tap. The body is empty, so the button just closes the dialog.
                dialogSetConfirm.setOnClick(new DialogSetConfirm.OnClick() {
                    @Override
                    public void onToSet() {
                    }
                });
            } else {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    DialogAllPermisiion dialogAllPermisiion = new DialogAllPermisiion(activity);
                    dialogAllPermisiion.showPermissionDialog(activity.getResources().getString(R.string.permission_type_storage),
                            activity.getResources().getString(R.string.permission_point_storage));
                    dialogAllPermisiion.setOnClick(new DialogAllPermisiion.OnClick() {
                        @Override
                        public void onClose() {
                            // DialogAllPermisiion's cancel branch does not close itself, so the
                            // dialog is dismissed here.
                            dialogAllPermisiion.dismiss();
                        }

                        @Override
                        public void onAgree() {
                            // Requests WRITE_EXTERNAL_STORAGE through PermissionUtil; its
                            // onSucceed or onFailed result, not a new READ check, decides which
                            // branch runs.
                            PermissionUtil.requestEach(activity, new PermissionUtil.OnPermissionListener() {
                                @Override
                                public void onSucceed() {
                                    SharePManager.setIS_ALLOW_STORAGE(true);
                                    mClickListener.toControl();
                                }

                                @Override
                                public void onFailed(boolean isAlwaysDenied) {
                                    // isAlwaysDenied is not consulted: temporary and permanent
                                    // denial both clear the flag and show the settings guide.
                                    SharePManager.setIS_ALLOW_STORAGE(false);
                                    DialogSetConfirm dialogSetConfirm = new DialogSetConfirm(activity);
                                    dialogSetConfirm.showWarn();
                                    dialogSetConfirm.setOnClick(new DialogSetConfirm.OnClick() {
                                        @Override
                                        public void onToSet() {
                                        }
                                    });
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    });
                } else {
                    // Reached only if READ_EXTERNAL_STORAGE became granted between the isAllow
                    // call and the check above.
                    mClickListener.toControl();
                }
            }
        }
    }

    /**
     * Checks READ_EXTERNAL_STORAGE only.
     */
    private boolean isAllow() {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
