/*
 * Fragment that lists apps in a RecyclerView with a search box, working in a mode given at
 * creation. newInstance stores the mode in the arguments, onCreate reads it back, and onCreateView
 * builds the list from SettingActivity.getAppList with an AppListAdapter in that mode. It then
 * attaches an UnlockAppSearchWatcher, which swaps in filtered adapters as the user types. The
 * fields are package-private so that the watcher can replace the layout manager and adapter.
 */
package thm.applock.secret.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

import thm.applock.secret.R;
import thm.applock.secret.appinfo.AppInfo;
import thm.applock.secret.activity.SettingActivity;
import thm.applock.secret.adapter.AppListAdapter;

public class UnlockAppFragment extends Fragment {
    /**
     * Set in onCreate and passed to every AppListAdapter, both the one built here and those the
     * search watcher builds.
     */
    String mode;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    EditText searchEdit;

    /**
     * The mode goes into the arguments bundle, so each instance keeps its own, also when it is
     * recreated.
     */
    public static UnlockAppFragment newInstance(String mode) {
        UnlockAppFragment fragment = new UnlockAppFragment();
        Bundle args = new Bundle();
        args.putString("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle set by newInstance; an instance made with the plain
        // constructor has no bundle, so getArguments returns null here.
        mode = getArguments().getString("mode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the fragment_all_app layout, which supplies both the list view and the search
        // field.
        View rootView = inflater.inflate(R.layout.fragment_all_app, container, false);
        recyclerView = rootView.findViewById(R.id.my_recycler_view);
        searchEdit = rootView.findViewById(R.id.search);

        // The font is loaded from the app's assets each time the view is created.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "gothicb.ttf");
        searchEdit.setTypeface(type);

        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The unfiltered list; the search watcher later replaces this adapter with filtered ones.
        List<AppInfo> appList = SettingActivity.getAppList(getActivity());

        adapter = new AppListAdapter(appList, getActivity(), mode);

        recyclerView.setAdapter(adapter);
        setupSearch();
        return rootView;
    }

    /**
     * Called at the end of onCreateView, because it needs searchEdit, and the watcher writes to
     * recyclerView as soon as text changes.
     */
    public void setupSearch() {
        searchEdit.addTextChangedListener(new UnlockAppSearchWatcher(this));
    }
}
