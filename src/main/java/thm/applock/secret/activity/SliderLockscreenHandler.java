package thm.applock.secret.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the slider lock screen whenever any message arrives. The message content is ignored,
 * so every message triggers the same refreshState call.
 */
@SuppressLint("HandlerLeak")
class SliderLockscreenHandler extends Handler {
    final SliderLockscreenActivity activity;

    SliderLockscreenHandler(SliderLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.refreshState();
    }
}
