/*
 * Filters the app list for AllAppFragment each time the search text changes and shows the matches
 * in the fragment's RecyclerView. Every change re-reads the full list from
 * SettingActivity.getAppList, keeps the matching entries, and then replaces both the fragment's
 * layout manager and its adapter. It reads fragment.mode and writes the fragment's package-private
 * fields, so the fragment's view must already be created.
 */
package thm.applock.secret.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thm.applock.secret.appinfo.AppInfo;
import thm.applock.secret.activity.SettingActivity;
import thm.applock.secret.adapter.AppListAdapter;

class AllAppSearchWatcher implements TextWatcher {
    final AllAppFragment fragment;

    AllAppSearchWatcher(AllAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Lower-cased with the default locale, and app names are lower-cased below, so matching
        // ignores case.
        String query = s.toString().toLowerCase(Locale.getDefault());

        List<AppInfo> filteredAppList = new ArrayList<>();
        List<AppInfo> appList = SettingActivity.getAppList(fragment.getActivity());

        for (int i = 0; i < appList.size(); i++) {
            String text = appList.get(i).getAppName().toLowerCase();
            // A one-character query keeps only names that start with it, so "c" keeps "Camera" but
            // not "Music". Longer queries match anywhere in the name. An empty query has length 0
            // and takes the contains branch, and contains("") is true, so every app shows again.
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

        // A fresh adapter is built over the filtered list instead of filtering in place, so the
        // next change starts again from the full list.
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);

        fragment.adapter = new AppListAdapter(filteredAppList, fragment.getActivity(), fragment.mode);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
