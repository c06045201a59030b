/*
 * Backs the settings pager with fragments added in order through addFragment, each paired with a
 * title at the same index. Page count follows the fragment list. Each page title is drawn as an
 * icon from the activity's icons array followed by the title text.
 */
package thm.applock.secret.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

class SettingsPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    final SettingActivity activity;
    public SettingsPagerAdapter(SettingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The icons array needs an entry for every page position, or this lookup fails for the
        // extra pages.
        Drawable image = activity.getApplicationContext().getResources().getDrawable(activity.icons[position]);
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // Three leading spaces give the icon room: the ImageSpan replaces the first space and the
        // other two leave a gap, so a title Lock shows as the icon, two spaces, then Lock.
        SpannableString sb = new SpannableString("   " + titles.get(position));
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
