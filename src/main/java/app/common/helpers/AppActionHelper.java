/*
 * Builds and starts the intents behind three menu actions, each reading its strings from the
 * activity it was given: a mail compose for feedback, a plain-text share through a chooser, and a
 * store link for more apps.
 */
package app.common.helpers;

import android.content.Intent;
import android.net.Uri;

import com.pellania.hanumanchalisa.MainActivity;
import com.pellania.hanumanchalisa.R;

/**
 * The options menu's feedback, share and more-apps actions.
 */
public class AppActionHelper {

    public final MainActivity context;

    public AppActionHelper(MainActivity context) {
        this.context = context;
    }

    public void sendFeedback() {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps, and the app name is put
        // in as the subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name followed by this package's store page.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public void showMoreApps() {
        // Pinned to the Play Store app, like the rate action.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.developer_page)));
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }
}
