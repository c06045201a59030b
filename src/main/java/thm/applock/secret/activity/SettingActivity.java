package thm.applock.secret.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import thm.applock.secret.R;
import thm.applock.secret.appinfo.AppInfo;
import thm.applock.secret.fragment.AppListFragment;
import thm.applock.secret.fragment.SettingFragment;
import thm.applock.secret.services.AppCheckServices;

/**
 * The main screen after unlocking: the app list tab and the settings tab. It starts the service
 * that locks the chosen apps.
 */
public class SettingActivity extends AppCompatActivity {

    int[] icons = {R.drawable.ic_tab_apps, R.drawable.ic_tab_settings};
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        viewPager = findViewById(R.id.view_pager);
        SettingsPagerAdapter adapter = new SettingsPagerAdapter(this, getSupportFragmentManager());
        adapter.addFragment(AppListFragment.newInstance("all_apps"), "Apps");
        adapter.addFragment(new SettingFragment(), "Settings");
        viewPager.setAdapter(adapter);
        startService(new Intent(this, AppCheckServices.class));
    }

    /**
     * The installed apps that have a launcher entry, one row per package, sorted by label. Each
     * call builds a new list, since the adapters filter the list they are given in place.
     */
    public static List<AppInfo> getAppList(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> apps = new ArrayList<>();
        Set<String> packages = new HashSet<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcherIntent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packages.add(packageName)) {
                apps.add(new AppInfo(info.loadLabel(packageManager).toString(), packageName,
                        info.loadIcon(packageManager)));
            }
        }
        Collections.sort(apps, new AppNameComparator());
        return apps;
    }
}
