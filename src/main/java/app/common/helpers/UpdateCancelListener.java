/*
 * Only finishes the activity held by the checker it was built with. The dialog and the button
 * index are not used.
 */
package app.common.helpers;

import android.content.DialogInterface;

/**
 * This version is no longer supported: declining the update closes the app.
 */
public class UpdateCancelListener implements DialogInterface.OnClickListener {

    public final UpdateChecker checker;

    public UpdateCancelListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checker.context.finish();
    }
}
