/*
 * FragmentActivity base offering one progress dialog: showDialog opens it and dissmiss closes it.
 */
package com.hfd.common.base;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    private ProgressDialog dialog;

    public void showDialog(String title, String message) {
        // Only the newest dialog is kept, so dissmiss closes that one.
        dialog = ProgressDialog.show(this, title, message);
    }

    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
