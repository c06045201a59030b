package thm.applock.secret.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import thm.applock.secret.utils.RequestCodes;
import thm.applock.secret.utils.ScreenState;

/**
 * Asks for the permission to draw over other apps. Once it is granted, the lock state subject
 * tells the lock screen service to show its overlay.
 */
public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_THIRD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.REQUEST_CODE_THIRD && Settings.canDrawOverlays(this)) {
            ScreenState.getInstance(this).getLockStateSubject().onNext(true);
        }
        finish();
    }
}
