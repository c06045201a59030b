/*
 * Renders each ad as a grid cell with a network-loaded icon and a name, reusing recycled rows
 * through a ViewHolder kept in the row's tag.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

import thm.applock.secret.R;

public class AdsGridAdapter extends ArrayAdapter<AdsItem> {

    private int layoutId;
    Context context;
    ArrayList<AdsItem> ads = new ArrayList<>();

    public AdsGridAdapter(Context context, int resource, ArrayList<AdsItem> items) {
        super(context, resource, items);
        layoutId = resource;
        this.context = context;
        // ads refers to the same list handed to ArrayAdapter, so both read identical items by
        // position.
        ads = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            // The context must be an Activity, since its layout inflater is used; any other
            // Context throws ClassCastException here.
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder(this);
            holder.icon = row.findViewById(R.id.appicon);
            holder.name = row.findViewById(R.id.txt_grid_appname);
            // Selecting the name lets a marquee ellipsize scroll, if the item layout sets one.
            holder.name.setSelected(true);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        AdsItem item = ads.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        Log.e("TAG","url"+item.getIcon());
        // The ImageLoader caches decoded icons by URL in the shared BitmapLruCache, so a recycled
        // row showing the same URL can be served from memory.
        holder.icon.setImageUrl(item.getIcon(), imageLoader);
        holder.name.setText(item.getName());

        return row;
    }
}
