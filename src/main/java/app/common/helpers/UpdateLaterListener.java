/*
 * The checker argument is ignored, and onClick dismisses the dialog whichever button was pressed.
 */
package app.common.helpers;

import android.content.DialogInterface;

/**
 * Keeps no state: "No, thanks" only closes the dialog.
 */
public class UpdateLaterListener implements DialogInterface.OnClickListener {

    public UpdateLaterListener(UpdateChecker checker) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
