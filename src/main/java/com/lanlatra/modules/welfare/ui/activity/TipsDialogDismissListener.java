/*
 * Click listener that only dismisses the TipsDialog given to its constructor; WithdrawalActivity
 * sets it as that dialog's confirm button handler.
 */
package com.lanlatra.modules.welfare.ui.activity;

import android.view.View;

import com.lanlatra.module.ui.profit.dialog.TipsDialog;

public final class TipsDialogDismissListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public TipsDialogDismissListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
