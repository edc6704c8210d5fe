/*
 * Turns each AppEntry into a grid cell: getView reuses a recycled cell when it is given one, sets
 * the name, and starts an asynchronous icon load with Glide.
 */
package app.common.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellania.hanumanchalisa.MainActivity;
import com.pellania.hanumanchalisa.R;

import java.util.ArrayList;

/**
 * Grid cells of the recommended apps: icon and name. It holds the list it is given, so a list
 * rebuilt in place only needs notifyDataSetChanged.
 */
public class MoreAppsAdapter extends ArrayAdapter<AppEntry> {

    public final MainActivity activity;

    public MoreAppsAdapter(MainActivity activity, ArrayList<AppEntry> apps) {
        super(activity, R.layout.moreapps_item, apps);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the cell the parent's layout
            // params without adding it to the parent.
            convertView = activity.getLayoutInflater().inflate(R.layout.moreapps_item, parent, false);
        }
        AppEntry app = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvAppName)).setText(app.getAppName());
        // Glide shows the placeholder while the icon loads. Loading into a recycled ImageView
        // cancels the request that cell made for its earlier position.
        Glide.with(activity).load(app.getAppIcon())
                .centerCrop()
                .placeholder(R.drawable.ic_noappicon)
                .into((ImageView) convertView.findViewById(R.id.ivAppIcon));
        return convertView;
    }
}
