/*
 * A ViewPager whose swipe paging can be turned off with setPagingEnabled; paging stays on until
 * that is called.
 */
package thm.applock.secret.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        // When paging is disabled, && short-circuits, so the pager never sees the event and false
        // passes it on; interception below works the same way.
        return pagingEnabled && super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent){
        return pagingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    public void setPagingEnabled(boolean status){
        pagingEnabled = status;
    }
}
