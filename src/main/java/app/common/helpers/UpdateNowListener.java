/*
 * Builds a store-page view intent from the checker's package name and pins it to the Play Store
 * package. On a device without that app, startActivity throws ActivityNotFoundException. onClick
 * itself never dismisses the dialog.
 */
package app.common.helpers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page in the Play Store app.
 */
public class UpdateNowListener implements DialogInterface.OnClickListener {

    public final UpdateChecker checker;

    public UpdateNowListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + checker.context.getPackageName()));
        intent.setPackage("com.android.vending");
        checker.context.startActivity(intent);
    }
}
