/*
 * Filters the list shown by LockAppFragment as the search text changes. Each call reloads the app
 * list from SettingActivity.getAppList, builds a new list of name matches, and replaces the
 * fragment's layout manager and adapter so the RecyclerView shows only those apps. The fragment's
 * recyclerView must be set before any text is entered.
 */
package thm.applock.secret.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import thm.applock.secret.appinfo.AppInfo;
import thm.applock.secret.activity.SettingActivity;
import thm.applock.secret.adapter.AppListAdapter;

class LockAppSearchWatcher implements TextWatcher {
    final LockAppFragment fragment;

    LockAppSearchWatcher(LockAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Case is ignored by lower-casing both the query and every app name with the default
        // locale.
        String query = s.toString().toLowerCase();

        List<AppInfo> filteredAppList = new ArrayList<>();
        List<AppInfo> appList = SettingActivity.getAppList(fragment.getActivity());

        for (int i = 0; i < appList.size(); i++) {
            String text = appList.get(i).getAppName().toLowerCase();
            // With one character typed, only names starting with it are kept; "p" keeps "Phone"
            // but not "Maps". With more characters, any position matches. Clearing the field gives
            // length 0, and since contains("") is true every app is listed.
            if (query.length() == 1) {
                if (text.charAt(0) == query.charAt(0)) {
                    filteredAppList.add(appList.get(i));
                }
            } else {
                if (text.contains(query)) {
                    filteredAppList.add(appList.get(i));
                }
            }
        }

        // Rebuilding from scratch means each change costs a full pass over getAppList plus new
        // layout and adapter objects.
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);

        // The rebuilt adapter keeps the fragment's mode.
        fragment.adapter = new AppListAdapter(filteredAppList, fragment.getActivity(), fragment.mode);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
