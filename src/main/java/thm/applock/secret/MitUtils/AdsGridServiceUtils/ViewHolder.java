/*
 * Caches a grid row's icon and name views in the row tag so recycled rows skip findViewById.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ViewHolder {
    final AdsGridAdapter adapter;
    ViewHolder(AdsGridAdapter adapter) {
        this.adapter = adapter;
    }
    NetworkImageView icon;
    TextView name;
}
