package com.lanlatra.modules.welfare.ui.activity;

import android.view.View;

import com.app.modules.welfare.ui.dialog.IncomeTipsDialog;

/**
 * Bound to the confirm button; clicking it only dismisses the tips dialog.
 */
public final class TipsDialogDismissListener implements View.OnClickListener {
    public final IncomeTipsDialog dialog;

    public TipsDialogDismissListener(IncomeTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
