/*
 * Main app-list screen, with an ad banner, a searchable list of apps with lock switches, and three
 * buttons. The buttons swap the activity's fragment container to the all, locked or unlocked list.
 * The list comes from SettingActivity.getAppList and is filtered by the mode passed to
 * newInstance. The ad is requested only when a network is active or connecting, but its listener
 * is attached in every case.
 */
package thm.applock.secret.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import thm.applock.secret.R;
import thm.applock.secret.activity.SettingActivity;
import thm.applock.secret.adapter.AppListAdapter;
import thm.applock.secret.appinfo.AppInfo;

public class AppListFragment extends Fragment implements View.OnClickListener {

    ImageView lockedButton;
    ImageView unlockedButton;
    ImageView allButton;

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    EditText searchBox;

    /**
     * Read from the arguments that newInstance sets, so it survives recreation.
     */
    String mode;
    /**
     * Cached in onCreate from the host activity; the button handlers use it to swap fragments.
     */
    FragmentManager fragmentManager;

    AdView adView;

    public static AppListFragment newInstance(String modeStr){
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putString("mode", modeStr);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // getActivity is already set here, because the framework attaches the fragment before
        // calling onCreate.
        fragmentManager = getActivity().getSupportFragmentManager();
        super.onCreate(savedInstanceState);
        mode = getArguments().getString("mode");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_all_applist,container,false);

        recyclerView = view.findViewById(R.id.my_recycler_view);
        searchBox = view.findViewById(R.id.search);

        Typeface typeFace= Typeface.createFromAsset(getActivity().getAssets(), "gothicb.ttf");
        searchBox.setTypeface(typeFace);

        adView = view.findViewById(R.id.adView);


        // Without a connection no request is made, so the banner stays empty for this view.
        if (isNetworkAvailable())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AppListAdListener(this));

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        List<AppInfo> appInfos = SettingActivity.getAppList(getActivity());

        // The mode string sets the filter: "locked" and "unlocked" narrow the list, and any other
        // value keeps all apps.
        adapter = new AppListAdapter(appInfos,getActivity(),mode);
        recyclerView.setAdapter(adapter);

        lockedButton = view.findViewById(R.id.btn_locked);
        unlockedButton = view.findViewById(R.id.btn_unlocked);
        allButton = view.findViewById(R.id.btn_All);

        // All three buttons are handled in onClick and told apart by view id.
        lockedButton.setOnClickListener(this);
        unlockedButton.setOnClickListener(this);
        allButton.setOnClickListener(this);

        setupSearch();

        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){
            // Each case builds a new fragment with its mode string and replaces whatever is in
            // R.id.fragment_container. commit schedules the swap on the main thread instead of
            // running it at once.
            case R.id.btn_All:
                AllAppFragment allAppFragment = AllAppFragment.newInstance("all_apps");
                fragmentManager.beginTransaction().replace(R.id.fragment_container,allAppFragment).commit();
                break;

            case R.id.btn_locked:
                LockAppFragment lockAppFragment = LockAppFragment.newInstance("locked");
                fragmentManager.beginTransaction().replace(R.id.fragment_container,lockAppFragment).commit();
                break;

            case R.id.btn_unlocked:
                UnlockAppFragment unlockAppFragment = UnlockAppFragment.newInstance("unlocked");
                fragmentManager.beginTransaction().replace(R.id.fragment_container,unlockAppFragment).commit();
                break;

            default:
                break;
        }
    }


    public void setupSearch(){

        searchBox.addTextChangedListener(new AppListSearchWatcher(this));
    }


    /**
     * Returns false when getActiveNetworkInfo gives null because no network is active; a link that
     * is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
