/*
 * Holds the views of one app row. They are looked up once when the row is inflated, so binding can
 * set them without repeated lookups. The adapter reads these public fields in onBindViewHolder,
 * where the switch and the row view get fresh listeners on every bind.
 */
package thm.applock.secret.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thm.applock.secret.R;

public class AppViewHolder extends RecyclerView.ViewHolder {

    public TextView applicationNameView;
    public LinearLayout cardView;
    public ImageView iconView;
    public SwitchCompat switchView;

    final AppListAdapter owner;

    public AppViewHolder(AppListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        applicationNameView = itemView.findViewById(R.id.applicationName);
        cardView = itemView.findViewById(R.id.card_view);
        iconView = itemView.findViewById(R.id.icon);
        switchView = itemView.findViewById(R.id.switchView);
    }
}
