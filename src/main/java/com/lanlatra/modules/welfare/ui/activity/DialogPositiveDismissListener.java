/*
 * Click listener that only dismisses its ConfirmDialog; WithdrawalActivity sets it as the positive
 * button handler, so that button just closes the dialog.
 */
package com.lanlatra.modules.welfare.ui.activity;

import android.view.View;

import com.app.basic.dialog.ConfirmDialog;

public final class DialogPositiveDismissListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DialogPositiveDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
