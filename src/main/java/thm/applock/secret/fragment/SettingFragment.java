/*
 * Settings screen whose rows open a password-type dialog, the background picker activity and the
 * system usage-access settings. A switch and status text show whether the lock screen is on; both
 * start from the "ISLOCK" lockscreen preference, and the switch's change listener is attached only
 * afterwards. Each time the fragment resumes, the background preview is redrawn from the stored
 * background choice, so changes made in the picker show on return. An ad is requested only while a
 * network is available.
 */
package thm.applock.secret.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;
import thm.applock.secret.activity.BackgroundSetActivity;
import thm.applock.secret.utils.BitmapFiles;
import thm.applock.secret.utils.LockscreenPrefs;
import thm.applock.secret.utils.Prefs;

public class SettingFragment extends Fragment implements View.OnClickListener {

    LinearLayout editPasswordLayout;
    LinearLayout backgroundLayout;
    LinearLayout allowAccessLayout;
    TextView statusText;
    /**
     * Created once in onCreate; updatePreview uses it to get built-in background bitmaps by index.
     */
    ShapeProvider backgroundManager;

    ImageView backgroundPreview;

    AdView adView;

    SwitchCompat lockSwitch = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundManager = new ShapeProvider(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before LockscreenPrefs.getBoolean below reads "ISLOCK".
        LockscreenPrefs.initialize(getActivity());
        View view = inflater.inflate(R.layout.fragment_settings,container,false);

        editPasswordLayout = view.findViewById(R.id.layout_editpassword);
        backgroundLayout = view.findViewById(R.id.layout_background);
        allowAccessLayout = view.findViewById(R.id.layout_allow_access);
        lockSwitch = view.findViewById(R.id.switch_LockScreen);
        statusText = view.findViewById(R.id.txt_LockStatus);
        backgroundPreview = view.findViewById(R.id.img_setThemePic);

        adView = view.findViewById(R.id.adView);

        if (isNetworkAvailable())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new SettingAdListener(this));

        editPasswordLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        allowAccessLayout.setOnClickListener(this);

        // The checked state is set before the listener is attached, so loading the stored state
        // does not trigger SettingSwitchListener.
        if(LockscreenPrefs.getBoolean("ISLOCK")){
            lockSwitch.setChecked(true);
            statusText.setText("Current Status : ON");
        }
        else {
            lockSwitch.setChecked(false);
            statusText.setText("Current Status : OFF");
        }

        lockSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this));

        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){
            case R.id.layout_editpassword:
                showPasswordDialog();
                break;

            case R.id.layout_background:
                startActivity(new Intent(getActivity(), BackgroundSetActivity.class));
                break;

            case R.id.layout_allow_access:
                // SDK_INT above 20 means API 21 or later, where the usage-access settings action
                // exists; older devices only get a message.
                if (Build.VERSION.SDK_INT > 20) {
                    startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                        // The toast shows over the settings screen just opened, reminding the user
                        // to grant access there.
                        Toast.makeText(getActivity(),"If you have not allowed,allow App Lock so that it can work properly",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), "It wil allow when your device version higher from the Kitkat",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens a dialog with no title that lists "Pattern" and "Password". ModeChoiceListener
     * receives the dialog so it can act on the choice. Any failure while building the dialog is
     * only logged.
     */
    public void showPasswordDialog(){
        try {

            String modes[] = {"Pattern","Password"};
            final Dialog dialog = new Dialog(getActivity());

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dlg_sel_passwordtype);

            ListView listView = dialog.findViewById(R.id.lv_PatternSize);

            // android.R.id.text1 names the TextView in each row layout that shows the mode string.
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.dlg_sel_passwordtype_row, android.R.id.text1, modes);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ModeChoiceListener(this,dialog));
            dialog.show();

        }catch (Exception e){
            Log.e("TAG", "" + e);
        }

    }


    @Override
    public void onResume() {
        // Runs on first display and on every return from another screen, such as
        // BackgroundSetActivity, so the preview matches the latest stored choice.
        super.onResume();
        updatePreview();

    }

    /**
     * Picks the first flag that is set, in this order: gallery image, solid color, built-in
     * background, and otherwise built-in background 0. For example, with both the gallery and
     * color flags set, the gallery image wins.
     */
    private void updatePreview() {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Bitmap bitmap;
        boolean isGallery = Prefs.getBoolean(getActivity(),"prf_is_set_gallery",false);
        boolean isBgColor = Prefs.getBoolean(getActivity(),"prf_is_set_bgcolor",false);
        boolean isBgImage = Prefs.getBoolean(getActivity(),"prf_is_set_background",false);

        if(isGallery){
            // The image URI is stored as a string and parsed back before decoding.
            Uri selectedImagePath = Uri.parse(Prefs.getString(getActivity(),"prf_selected_gallery_img_uri",""));
            bitmap = BitmapFiles.decodeFile(selectedImagePath);
            backgroundPreview.setImageBitmap(bitmap);
        } else if(isBgColor){
            // Builds a full-screen bitmap filled with one color; at 1080 by 1920 pixels and 4
            // bytes each, that is about 8.3 MB.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Prefs.getInt(getActivity(),"prf_background_img_color",0));
            backgroundPreview.setImageBitmap(bitmap);
        } else if(isBgImage){
            // Index of the chosen built-in background, or 0 when none was stored.
            int position = Prefs.getInt(getActivity(),"prf_background_img_position",0);

            if(backgroundManager != null){
                bitmap = backgroundManager.getBitmap(position);
                backgroundPreview.setImageBitmap(bitmap);
            }

        } else {
            // When nothing has been chosen yet, the preview falls back to the first built-in
            // background.
            if (backgroundManager != null) {
                bitmap = backgroundManager.getBitmap(0);
                backgroundPreview.setImageBitmap(bitmap);
            }

        }
    }


    /**
     * Returns false when no network is active and getActiveNetworkInfo gives null; a connection
     * still being set up counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
