/*
 * Shows the searchable list of apps in the mode given to newInstance. AppListFragment opens it
 * with "locked", so the adapter keeps only apps whose package was in the locked-app store when the
 * view was built. It shares the list layout with AllAppFragment but attaches its own search
 * watcher.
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
import thm.applock.secret.activity.SettingActivity;
import thm.applock.secret.adapter.AppListAdapter;
import thm.applock.secret.appinfo.AppInfo;

public class LockAppFragment extends Fragment {


    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Read from the arguments that newInstance sets, so it survives recreation.
     */
    String mode;
    EditText searchBox;



    /**
     * Callers must create it here, because onCreate reads "mode" from the arguments and would fail
     * without them.
     */
    public static LockAppFragment newInstance(String modeStr){
        LockAppFragment fragment = new LockAppFragment();
        Bundle args = new Bundle();
        args.putString("mode", modeStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getArguments().getString("mode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_app,container,false);

        recyclerView = view.findViewById(R.id.my_recycler_view);
        searchBox = view.findViewById(R.id.search);

        Typeface typeFace= Typeface.createFromAsset(getActivity().getAssets(), "gothicb.ttf");
        searchBox.setTypeface(typeFace);

        // Item changes do not resize the RecyclerView itself, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        // Fetched again on every view creation, so coming back to this fragment rebuilds the
        // filtered list from the current store.
        List<AppInfo> appInfos = SettingActivity.getAppList(getActivity());

        adapter = new AppListAdapter(appInfos,getActivity(),mode);
        recyclerView.setAdapter(adapter);

        setupSearch();


        return view;
    }

    public void setupSearch(){

        // Attached to the field found in onCreateView, so this must run after that.
        searchBox.addTextChangedListener(new LockAppSearchWatcher(this));
    }
}
