/*
 * Dismisses the TipsDialog passed at construction whenever the view this listener is attached to
 * is clicked.
 */
package com.lanlatra.modules.welfare.ui.activity;

import android.view.View;

import com.lanlatra.module.ui.profit.dialog.TipsDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public DismissClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
