// Stand-in for the page-transformer library the lock screen's pager uses (not served): a small
// ViewPager.PageTransformer that fades a page out as it slides away from the centre.
package com.a.b;

import android.support.v4.view.ViewPager;
import android.view.View;

public class r implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
