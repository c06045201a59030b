/*
 * Shows installed apps as rows, each with a lock switch, and keeps the switches in step with the
 * locked-app store. The constructor narrows the given list by the filter: "locked" keeps apps
 * whose package is stored, "unlocked" keeps the rest, and any other filter keeps all of them.
 * Binding sets each switch from the store and then attaches listeners that write toggles back to
 * it.
 */
package thm.applock.secret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import thm.applock.secret.R;
import thm.applock.secret.appinfo.AppInfo;
import thm.applock.secret.utils.LockedAppStore;

public class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {

    Context context;
    List<AppInfo> items = new ArrayList<>();

    LockedAppStore prefs;
    String filter;

    public AppListAdapter(List<AppInfo> list, Context context, String filter) {
        // The list is kept by reference, so the filtering below clears and refills the caller's
        // list object itself.
        this.items = list;
        this.context = context;
        this.filter = filter;
        prefs = new LockedAppStore();

        List<AppInfo> selectedApps = new ArrayList<>();
        List<AppInfo> unselectedApps = new ArrayList<>();

        if(filter.matches("locked") || filter.matches("unlocked")){
            // Example: items A, B and C with stored package B give locked [B] and unlocked [A, C].
            // An app that matches two stored entries is added to the locked list twice.
            for (int i=0; i<items.size();i++){
                boolean isUnselectedApp = true;
                // The store is read again for each check, and a null result leaves the app marked
                // as unlocked.
                if (prefs.getLockedApps(context) != null) {
                    for (int j = 0; j < prefs.getLockedApps(context).size(); j++) {
                        if (items.get(i).getPackageName().matches(prefs.getLockedApps(context).get(j))) {
                            isUnselectedApp = false;
                            selectedApps.add(items.get(i));
                        }
                    }
                }
                if(isUnselectedApp){
                    unselectedApps.add(items.get(i));
                }
            }


            if(filter.matches("locked")) {
                items.clear();
                items.addAll(selectedApps);

            }else if(filter.matches("unlocked")){
                items.clear();
                items.addAll(unselectedApps);

            }
        }

    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType){

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list, viewGroup, false);
        return new AppViewHolder(this,view);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder appViewHolder, int position){
        final AppInfo model = items.get(position);

        appViewHolder.applicationNameView.setText(model.getAppName());
        appViewHolder.iconView.setBackgroundDrawable(model.getIcon());

        // Listeners are removed before setChecked. A recycled holder still carries the previous
        // row's listener, and setChecked would fire it and write the old app's state to the store.
        appViewHolder.switchView.setOnCheckedChangeListener(null);
        appViewHolder.cardView.setOnClickListener(null);

        if (isListed(model.getPackageName())){
            appViewHolder.switchView.setChecked(true);
        }
        else{
            appViewHolder.switchView.setChecked(false);
        }

        // Attached after the state is set, so only user toggles reach the store. A toggle does not
        // change items, so in locked mode an unlocked row stays visible until the adapter is
        // rebuilt.
        appViewHolder.switchView.setOnCheckedChangeListener(new AppSwitchListener(this,model));

        appViewHolder.cardView.setOnClickListener(new AppRowClickListener(this,appViewHolder));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Uses exact string equality against the stored packages; a null store means the app is not
     * listed.
     */
    public boolean isListed(String app) {
        List<String> names = prefs.getLockedApps(context);

        if (names != null) {
            for (String appName : names) {
                if (appName.equals(app)) {
                    return true;
                }
            }
        }
        return false;
    }
}
