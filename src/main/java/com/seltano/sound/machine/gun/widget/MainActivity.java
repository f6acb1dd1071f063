/*
 * Shows the main screen, which plays a randomly picked gun sound on a button tap or a device
 * shake, plus rate, share, more-apps, settings and privacy entries. onCreate reads two boolean
 * preferences, shake detection and max volume, and may raise the music stream to its maximum.
 * onResume attaches the accelerometer listener and onPause detaches it and stops playback. Sensor
 * readings feed a decaying acceleration value that calls triggerShakeAction, which, like
 * mainClick, goes through playSound and stopSound around one static player. The rate, share and
 * more-apps paths first check connectivity and in several cases show a StartApp interstitial;
 * settings come back through onActivityResult, and onDestroy writes the two flags back.
 */
package com.seltano.sound.machine.gun.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.plus.PlusOneButton;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {
    private static final String APPURL="https://play.google.com/store/apps/details?id=com.seltano.sound.machine.gun.widget";
    /**
     * Preference key set to true once the Rate app dialog button succeeds; after that, rate
     * requests show an ad instead of the dialog.
     */
    private static final String PREFS_GIVED_RATING = "prefsgivedrating";
    /**
     * Static, so shared by every instance; playSound always releases the previous player through
     * stopSound before creating the next.
     */
    public static MediaPlayer mp;
    private Vibrator vibrator;
    private AudioManager amanager;
    //listening to device shaking
    private SensorManager mSensorManager;
    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity
    /**
     * Zero means no shake has fired yet in this instance; the listener treats that case specially.
     */
    private long lastShakeTime=0;
    private boolean checkboxShakeDetection;
    private boolean checkboxMaxVol;
    private SharedPreferences preferences;
    private PlusOneButton mPlusOneButton;
    private static final int PLUS_ONE_REQUEST_CODE=0;

    /**
     * Both readings start at gravity so a first sample near rest gives a delta near zero instead
     * of about 9.8.
     */
    public MainActivity() {
        super();
        mAccel = 0.00f;
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //initialize sdk
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_main);
        mPlusOneButton = findViewById(R.id.plus_one_button);

        // Get the vibrator for haptic feedback
        vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Create the SensorManager to detect shaking
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Create the audio manager to change volume
        amanager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Makes the hardware volume keys control the music stream, the same stream the max-volume
        // step sets.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //shake detection checked or not
        checkboxShakeDetection = preferences.getBoolean("checkboxShakeDetection", true);
        //maximum volume checked or not
        checkboxMaxVol = preferences.getBoolean("checkboxMaxVol", true);

        // Volume is applied only here; onActivityResult refreshes the flag but does not change the
        // volume.
        if(checkboxMaxVol) {
            amanager.setStreamVolume(AudioManager.STREAM_MUSIC, amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }
    }
    /**
     * Registered in onResume and unregistered in onPause; it does nothing when shake detection is
     * off, though it still receives events.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent se) {
            if(checkboxShakeDetection) {
                //this the actual device acceleration
                float x = se.values[0];
                float y = se.values[1];
                float z = se.values[2];
                mAccelLast = mAccelCurrent;
                // Magnitude of the acceleration vector; at rest this is near gravity, about 9.8.
                mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
                float delta = mAccelCurrent - mAccelLast;

                //decay the previous shake acceleration and add the new change
                mAccel = mAccel * 0.90f + delta;

                if (mAccel > 10) {
                    long now = System.currentTimeMillis();
                    //the first shake fires immediately
                    if (lastShakeTime == 0) {
                        // Backdating by 600 ms makes the first difference 600, which passes the
                        // 500 ms check below.
                        lastShakeTime = now - 600;
                    }

                    //fire at most once every 500 ms
                    if (now - lastShakeTime >= 500) {
                        lastShakeTime = now;
                        triggerShakeAction();

                    }
                }
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    protected void triggerShakeAction() {
        // Uses the application context so the toast does not hold the activity.
        Toast.makeText(getApplicationContext(), "Device has shaken.", Toast.LENGTH_SHORT).show();
        playSound(this, getRandomSound());


    }

    /**
     * Builds the eight raw sound ids on every call and returns one picked uniformly at random.
     */
    private int getRandomSound(){

        ArrayList<Integer> list = new ArrayList<Integer>();

        list.add(R.raw.ak47);
        list.add(R.raw.berettam4);
        list.add(R.raw.colt);
        list.add(R.raw.m16);
        list.add(R.raw.mp5);
        list.add(R.raw.p90);
        list.add(R.raw.remington51);
        list.add(R.raw.ump);

        Random randomGenerator = new Random();
        // nextInt(8) yields 0 to 7, always a valid index into the list.
        int index = randomGenerator.nextInt(list.size());
        return list.get(index);
    }

    /**
     * If MediaPlayer.create fails and returns null, the start call throws; the exception is caught
     * and printed, and mp stays null.
     */
    public void playSound(Context context, int sound) {

        try {
            // Releases any current player first so only one sound plays and no native player is
            // left unreleased.
            stopSound();
            mp =  MediaPlayer.create (context, sound);
            mp.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call when nothing is playing, because the null check skips all work.
     */
    public void stopSound(){
        try {
            if(mp != null){
                if (mp.isPlaying()) {
                    mp.stop();
                }
                // A sound that finished on its own is released too.
                mp.reset();
                mp.release();
                mp = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            // Drops the reference even if stop, reset or release threw, so the next playSound
            // starts fresh.
            mp = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so sensor events arrive only while the activity is
        // in the foreground.
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Refresh the state of the +1 button each time the activity receives focus.
        mPlusOneButton.initialize(APPURL, PLUS_ONE_REQUEST_CODE);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground.
        stopSound();

        mSensorManager.unregisterListener(mSensorListener);
    }

    public void moreClick(View v) {
        vibrate();
        // When offline, only a toast is shown and no store link is opened.
        if (isOnline() == false) {
            Toast.makeText(this, "No internet connection available!", Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                // The market scheme needs a store app; if none handles it, the catch opens the web
                // search instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher")));
            }
            catch(ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example Publisher")));
            }
        }

    }

    public void mainClick(View v) {
        vibrate();
        playSound(this, getRandomSound());
    }


    public void rateClick(View v) {
        rateApp();
    }



    /**
     * Tries three cases in order: offline shows a toast, an earlier rating shows an ad, and
     * otherwise a dialog with rate, later and share buttons.
     */
    private void rateApp() {
        vibrate();
        if (isOnline() == false) {
            Toast.makeText(this, "No internet connection available!", Toast.LENGTH_SHORT).show();
        }
        else if(preferences.getBoolean(PREFS_GIVED_RATING, false)) {
            showAds();
        }
        else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Rate app");
            alertDialogBuilder
                    .setMessage("If you had fun with this app and find it amusing please take the time to rate our app and click the plus one button. Thanks !")
                    .setPositiveButton("Rate app",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                                // Starts the store only if some app can handle the intent, so this
                                // branch does not throw when no store is installed.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }

                                // Marks the app as rated even when no store app resolved, since
                                // only an exception skips this write; commit writes synchronously.
                                SharedPreferences.Editor prefsEditor = preferences.edit();
                                prefsEditor.putBoolean(PREFS_GIVED_RATING, true);
                                prefsEditor.commit();
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                                // On any failure the flag stays unset, so the dialog appears again
                                // next time.
                                showAds();
                            }
                        }
                    })
                    .setNegativeButton("Later",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            showAds();
                        }
                    })
                    .setNeutralButton("Share app",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            // The share chooser is started before the ad is requested.
                            shareApp();
                            showAds();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    public void shareClick(View v) {
        vibrate();
        // Here the ad is requested before the share flow, the opposite order to the dialog's share
        // button.
        showAds();
        shareApp();
    }



    public void settingsClick(View v) {
        vibrate();

        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
        // Request code 0 matches the check in onActivityResult, as does the menu path below.
        startActivityForResult(intent, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch except settings vibrates first; rateApp and shareApp vibrate again
        // themselves.
        switch (item.getItemId()) {
            case R.id.menu_settings:
                Intent settingsIntent = new Intent(this, SettingActivity.class);
                startActivityForResult(settingsIntent, 0);
                break;
            case R.id.item_rate_app:
                vibrate();
                rateApp();
                break;
            case R.id.item_share:
                vibrate();
                shareApp();
                break;
            case R.id.item_more_apps:
                vibrate();
                showAds();
                break;
            case R.id.item_privacy:
                vibrate();
                Intent intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            default :	break;
        }
        // Returns true for every id, including unknown ones, so the selection is always treated as
        // handled.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the flags only when settings finished with RESULT_OK; other results keep the
        // current values.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
            checkboxShakeDetection = preferences.getBoolean("checkboxShakeDetection", true);
            checkboxMaxVol = preferences.getBoolean("checkboxMaxVol", true);
        }
    }

    public void vibrate() {
        try {
            // A 25 ms pulse; any exception is printed and ignored so a tap never fails because of
            // vibration.
            vibrator.vibrate(25);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network means no connection, which the caller treats as offline.
        return netInfo != null && netInfo.isConnected();
    }

    private void shareApp() {
        vibrate();
        if (isOnline() == false) {
            Toast.makeText(this, "No internet connection available!", Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The body combines fixed text with the package name of this app.
                String shareBody = "Hey, check out this cool app: https://market.android.com/details?id="+getApplicationContext().getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
            catch(Exception e) {
                e.printStackTrace();
                showAds();
            }
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed so the ad hook runs, and returns true so the
        // key is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // display Ad according to set rule
        StartAppAd.onBackPressed(this);
        // Runs after the StartApp hook, so the ad decision comes before the activity finishes.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Writes back the in-memory flags, which match the stored ones unless they were changed
        // outside this activity.
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("checkboxShakeDetection", checkboxShakeDetection);
        prefsEditor.putBoolean("checkboxMaxVol", checkboxMaxVol);
        prefsEditor.commit();
    }

    public void showAds(){
        // Shows a StartApp ad from this activity each time it is called.
        StartAppAd.showAd(this);

    }

}
