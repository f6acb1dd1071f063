/*
 * Drives MainActivity through Robolectric and checks what a user sees: taps and shakes that play
 * sounds, the volume and shake switches in default SharedPreferences, the rate, share and
 * more-apps flows, the options menu, settings results, back and close. Each test starts with
 * launch(), which adds a fake accelerometer between create and start; accelerate then feeds
 * readings to the listeners through the shadow SensorManager. setUp resets the static
 * MainActivity.mp and gives every player a fixed duration. Ad requests are counted from the lines
 * StartAppAd logs under its tag.
 */
package com.seltano.sound.machine.gun.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

// The app's calls to System.currentTimeMillis then read Robolectric's clock.
@Config(instrumentedPackages = "com.seltano.sound.machine.gun.widget")
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PKG = "com.seltano.sound.machine.gun.widget";
    /**
     * Toast text every network-dependent button is expected to show when there is no active
     * network.
     */
    private static final String OFFLINE = "No internet connection available!";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        // mp is static and outlives the activity, so a player from an earlier test would carry
        // over; nulling it lets a test assert that nothing started.
        MainActivity.mp = null;
        // Every MediaPlayer source gets a 300 ms duration and no preparation delay, so a started
        // sound completes once the main looper idles past 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
    }

    /** Starts the launcher activity as Android does, on a device with an accelerometer. */
    private MainActivity launch() {
        // create runs alone so the sensor is added before start, resume and visible; a lookup made
        // from start onward then finds it.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        controller.start().postCreate(null).resume().visible();
        return activity;
    }

    /**
     * Puts all acceleration on z; the tests use GRAVITY_EARTH for a device at rest and 25 for a
     * shake.
     */
    private void accelerate(float z) {
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, z}).build();
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(event);
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void goOffline() {
        // A null active network is what ConnectivityManager reports with no connection, which the
        // app is expected to treat as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private int adCalls(String call) {
        // Counts log lines under the StartAppAd tag whose message is exactly the call name,
        // "showAd" or "onBackPressed", as that class logs them.
        return (int) ShadowLog.getLogsForTag("StartAppAd").stream().filter(log -> log.msg.equals(call)).count();
    }

    /** Lets an app with an ACTION_VIEW filter for the scheme handle it. */
    static void installViewer(Activity activity, String scheme) {
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents passed to startActivity only match filters that carry CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // The component must be registered before a filter can be attached to it; both steps are
        // needed for the intent to resolve.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    private Intent nextStarted() {
        // Removes and returns the earliest started intent not yet read, or null when none is left,
        // so each call checks a different start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapVibratesAndPlaysARandomSoundStoppingThePreviousOne() {
        launch();
        activity.findViewById(R.id.RelativeLayout1).performClick();
        MediaPlayer first = MainActivity.mp;
        assertTrue(first.isPlaying());
        // The tap is expected to vibrate for 25 ms as well as start a sound.
        assertEquals(25, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        activity.findViewById(R.id.RelativeLayout1).performClick();
        // ShadowMediaPlayer enters END on release(), so the second tap must have released the
        // first player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertNotSame(first, MainActivity.mp);
        assertTrue(MainActivity.mp.isPlaying());

        // A sound that finished on its own is released too when the next one starts.
        MediaPlayer finished = MainActivity.mp;
        // Idling 1 s passes the 300 ms duration set in setUp, so the player reaches
        // PLAYBACK_COMPLETED without a release.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(finished).getState());
        activity.findViewById(R.id.RelativeLayout1).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
    }

    @Test
    public void shakeShowsToastAndPlaysAtMostTwiceASecond() {
        launch();
        // A reading at rest must not count as a shake, so mp is still the null that setUp left.
        accelerate(SensorManager.GRAVITY_EARTH);
        assertNull(MainActivity.mp);

        accelerate(25f);
        assertEquals("Device has shaken.", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.mp.isPlaying());

        ShadowToast.reset();
        // Each shake follows a resting reading, as in the first pair, so only the clock differs
        // between the ignored shake and the accepted one.
        accelerate(SensorManager.GRAVITY_EARTH);
        accelerate(25f);
        // With no clock advance the second shake falls in the same window as the first and shows
        // no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // After 600 ms the next shake is accepted, which fits at most two shakes per second.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        accelerate(SensorManager.GRAVITY_EARTH);
        accelerate(25f);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shakeFiresNothingWhenSwitchedOffOrPaused() {
        // Written before launch so the activity reads the switch as off when it starts.
        preferences().edit().putBoolean("checkboxShakeDetection", false).commit();
        launch();
        accelerate(25f);
        assertEquals(0, ShadowToast.shownToastCount());

        preferences().edit().putBoolean("checkboxShakeDetection", true).commit();
        // launch() replaces controller, activity and accelerometer, so the pause and readings
        // below act on this second activity.
        launch();
        activity.findViewById(R.id.RelativeLayout1).performClick();
        MediaPlayer playing = MainActivity.mp;
        // Pausing is expected both to release the playing sound and to stop shake handling.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        accelerate(25f);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void maxVolumeSwitchRaisesTheMusicStreamOnCreate() {
        // The switch is written before each launch because it is expected to take effect on create
        // only.
        preferences().edit().putBoolean("checkboxMaxVol", false).commit();
        AudioManager audio = (AudioManager) launch().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < max);

        preferences().edit().putBoolean("checkboxMaxVol", true).commit();
        audio = (AudioManager) launch().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Opens the dialog from the rate button and checks its title, so the presses below act on the
     * rate dialog and not some other.
     */
    private AlertDialog rateDialog() {
        activity.findViewById(R.id.buttonRate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate app", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posts to the main looper before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void rateOpensTheStoreOnceThenAsksForAnAd() {
        launch();
        // Registers a market handler so the store intent resolves.
        installViewer(activity, "market");
        press(rateDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + PKG, nextStarted().getDataString());
        // The positive button is expected to record the rating under prefsgivedrating; with it
        // set, the next tap skips the dialog.
        assertTrue(preferences().getBoolean("prefsgivedrating", false));

        // Clears the latest dialog so the null check below proves that the second tap built no new
        // one.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.buttonRate).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, adCalls("showAd"));
    }

    @Test
    public void rateDialogLaterAsksForAnAdAndShareAppShares() {
        launch();
        press(rateDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, adCalls("showAd"));
        // Later starts nothing but still asks for an ad.
        assertNull(nextStarted());

        // Each tap builds a fresh dialog; the neutral button is expected to start a share chooser
        // and ask for a second ad.
        press(rateDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertEquals(2, adCalls("showAd"));
        // Neither Later nor sharing marks the app as rated, so the dialog would still appear next
        // time.
        assertFalse(preferences().getBoolean("prefsgivedrating", false));
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        launch();
        activity.findViewById(R.id.imageButtonShare).performClick();
        Intent chooser = nextStarted();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, so its fields are
        // checked there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Gun Sounds", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the suffix is checked, so any store host in front of the details path passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));
        assertEquals(1, adCalls("showAd"));
    }

    @Test
    public void moreAppsSearchesTheStoreOrTheWebWithoutOne() {
        launch();
        activity.findViewById(R.id.buttonMore).performClick();
        // Activity checking is off by default, so the market search is recorded even though
        // nothing handles market links.
        assertEquals("market://search?q=pub:Example Publisher", nextStarted().getDataString());

        // checkActivities(true) makes startActivity throw for an intent nothing resolves; with
        // only an http viewer, the market search fails and the web search is expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installViewer(activity, "http");
        activity.findViewById(R.id.buttonMore).performClick();
        assertEquals("http://play.google.com/store/search?q=pub:Example Publisher", nextStarted().getDataString());
    }

    @Test
    public void offlineRateShareAndMoreAppsShowTheToastOnly() {
        launch();
        goOffline();
        for (int button : new int[] {R.id.buttonRate, R.id.imageButtonShare, R.id.buttonMore}) {
            // Resetting before each button makes every loop pass prove that its own button showed
            // the toast.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        }
        // Offline, no button may start anything or open the rate dialog.
        assertNull(nextStarted());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuOpensSettingsAdsAndPrivacy() {
        launch();
        RoboMenu menu = new RoboMenu(activity);
        // The menu is inflated into a RoboMenu only to read an item title; clickMenuItem sends a
        // bare item with the given id to the activity's selection handler.
        activity.onCreateOptionsMenu(menu);
        assertEquals("Privacy policy", menu.findItem(R.id.item_privacy).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Settings is expected to be started for a result with request code 0, the code the
        // settings button test also expects.
        assertEquals(0, settings.requestCode);

        shadowOf(activity).clickMenuItem(R.id.item_more_apps);
        assertEquals(1, adCalls("showAd"));

        shadowOf(activity).clickMenuItem(R.id.item_privacy);
        assertEquals(PrivacyActivity.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.item_share);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        shadowOf(activity).clickMenuItem(R.id.item_rate_app);
        // The rating flag is unset and the device online, so rate opens the dialog rather than
        // asking for an ad.
        assertEquals("Rate app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void settingsSwitchedOffShakeTakesEffectOnOkNotOnCanceled() {
        launch();
        activity.findViewById(R.id.buttonSettings).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        // Built with the exact started intent, so its result can be handed back to the main
        // activity as a reply to that request.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
        // Switches shake detection off in settings, which sets the settings result.
        settings.getPreferenceManager().findPreference("checkboxShakeDetection").performClick(settings.getPreferenceScreen());

        // On RESULT_CANCELED the main activity is expected to keep shake detection on, so the
        // shake still shows a toast.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        accelerate(25f);
        assertEquals(1, ShadowToast.shownToastCount());

        // 600 ms lets the next shake clear the rate limit, so only the switch can suppress its
        // toast.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        // Hands back the settings' own result and data; with shake now off, the toast count stays
        // at 1.
        shadowOf(activity).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        accelerate(SensorManager.GRAVITY_EARTH);
        accelerate(25f);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backAsksForItsAdAndFinishes() {
        launch();
        // onKeyDown is called directly with a BACK down event, which is expected to ask for the
        // back ad and finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, adCalls("onBackPressed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWritesBothSwitchesBack() {
        launch();
        // Both switches are turned off after launch to see whether teardown writes them back.
        preferences().edit().putBoolean("checkboxShakeDetection", false).putBoolean("checkboxMaxVol", false).commit();
        // The full pause, stop, destroy path is expected to store both switches as true.
        controller.pause().stop().destroy();
        assertTrue(preferences().getBoolean("checkboxShakeDetection", false));
        assertTrue(preferences().getBoolean("checkboxMaxVol", false));
    }
}
