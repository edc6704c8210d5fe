/*
 * Runs once the dialog is shown, because getButton returns null before then. It replaces the
 * positive button's handler with a plain view listener that calls UpdateNowListener directly.
 */
package app.common.helpers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Gives the forced dialog's Update button a click listener of its own, so a tap opens the store
 * page and the dialog stays open.
 */
public class UpdateDialogShowListener implements DialogInterface.OnShowListener {

    public final UpdateChecker checker;

    public UpdateDialogShowListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A View listener on the button bypasses the auto-dismiss that AlertDialog applies
                // to its own button handlers.
                new UpdateNowListener(checker).onClick(dialog, AlertDialog.BUTTON_POSITIVE);
            }
        });
    }
}
