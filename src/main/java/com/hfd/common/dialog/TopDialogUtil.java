/*
 * Singleton that shows a message-only alert placed at the top of the screen.
 */
package com.hfd.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

public class TopDialogUtil {
    private static final TopDialogUtil instance = new TopDialogUtil();

    public static TopDialogUtil getInstance() {
        return instance;
    }

    public void showTopDialog(String text, Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).create();
        // create() has built the window, so its gravity can be set before show() displays it.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
    }
}
