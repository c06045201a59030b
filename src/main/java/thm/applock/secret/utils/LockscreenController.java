/*
 * Starts and stops the lockscreen services through a process-wide singleton that keeps the Context
 * given on the first getInstance call. startLockscreen prepares LockscreenPrefs before starting
 * the main service; stopLockscreen stops the view service and then the main service.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.content.Intent;

import thm.applock.secret.services.LockscreenService;
import thm.applock.secret.services.NewLockscreenViewService;

/**
 * Class  to show lockscreen.
 */
public class LockscreenController {

    public static final String SOFT_KEY_FLAG = "ISSOFTKEY";
    public static final String LOCK_FLAG = "ISLOCK";

    /**
     * Created once; later getInstance calls ignore the context they pass.
     */
    private static LockscreenController instance = null;
    private Context context = null;


    private LockscreenController() {
        context = null;
    }

    private LockscreenController(Context context) {
        this.context = context;
    }

    public static LockscreenController getInstance(Context context) {

        if (instance == null) {
            if (context != null) {
                instance = new LockscreenController(context);
            } else {
                // If the first call passes null, the kept context stays null and later calls
                // cannot replace it.
                instance = new LockscreenController();
            }
        }
        return instance;
    }


    /**
     * Start Lockscreen
     */
    public void startLockscreen() {

        // Sets up LockscreenPrefs storage before the service starts, so its reads do not just
        // return defaults.
        LockscreenPrefs.initialize(context);

        Intent intent = new Intent(context, LockscreenService.class);
        context.startService(intent);

    }

    /**
     * Stop Lockscreen
     */
    public void stopLockscreen() {

        Intent lockViewIntent = new Intent(context, NewLockscreenViewService.class);
        // Stopping a service that is not running has no effect, so both calls are fine in any
        // state.
        context.stopService(lockViewIntent);

        Intent intent = new Intent(context, LockscreenService.class);
        context.stopService(intent);
    }


}
