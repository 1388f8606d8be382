/*
 * Two-button alert asking the user to confirm watching a video to unlock a material; only the
 * positive button reaches the caller's IConfirm.
 */
package com.hfd.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class RewardAdDialog extends AlertDialog {
    public RewardAdDialog(Context context, IConfirm iConfirm) {
        super(context);
        setTitle("提示");
        setMessage("观看一段视频即可解锁该素材");
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                iConfirm.confirm();
            }
        });
        // A null listener still lets this button close the dialog, since AlertDialog buttons
        // dismiss it by default.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    /**
     * Called on a positive press; the dialog itself takes no further action.
     */
    public interface IConfirm {
        void confirm();
    }
}
