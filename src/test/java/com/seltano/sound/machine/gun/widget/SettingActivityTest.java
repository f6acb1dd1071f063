/*
 * Checks SettingActivity's preference screen. The two switches are expected to set RESULT_OK only
 * while the activity is resumed. The three set-as buttons copy a random raw sound to external
 * storage, record it in the media database and make it the default ringtone, alarm or
 * notification. A failed copy reports its cause, and more-apps falls back to the web.
 * MediaDatabase is registered under MediaStore.AUTHORITY before each activity is built, so every
 * insert and query the activity makes lands in its row list, where a row's id is its 1-based
 * position.
 */
package com.seltano.sound.machine.gun.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The device's media database, as a target-22 app finds it: it keeps each inserted row, refuses
     * a second row for a path, and finds a row's id by its path.
     */
    public static class MediaDatabase extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Looks up the path through query; a second insert for the same path returns null
            // instead of a uri, leaving the app to find the earlier row.
            if (query(uri, null, null, new String[] {values.getAsString(MediaStore.MediaColumns.DATA)}, null).getCount() > 0) {
                return null;
            }
            rows.add(values);
            // Ids are 1-based: the first row gets id 1, and both query and the test map an id back
            // to index id - 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only an _ID column, whatever projection is asked for.
            MatrixCursor ids = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
            for (int i = 0; i < rows.size(); i++) {
                // Selection and order are ignored; args[0] must hold the path, which is compared
                // with each row's DATA value.
                if (rows.get(i).getAsString(MediaStore.MediaColumns.DATA).equals(args[0])) {
                    ids.addRow(new Object[] {i + 1});
                }
            }
            return ids;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private MediaDatabase media;
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @Before
    public void setUp() {
        // Registered before the activity is built, so the activity's media-store calls resolve to
        // this instance.
        media = Robolectric.setupContentProvider(MediaDatabase.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
    }

    private Preference click(String key) {
        Preference preference = activity.getPreferenceManager().findPreference(key);
        // Passing the screen runs the preference's own click handling: a switch toggles and stores
        // its value, and a button runs its click listener.
        preference.performClick(activity.getPreferenceScreen());
        return preference;
    }

    @Test
    public void eitherSwitchReportsOkWhileInFront() {
        // A paused activity's switch click must leave RESULT_CANCELED, the code of an activity
        // that set no result.
        controller.pause();
        click("checkboxShakeDetection");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        controller.resume();
        click("checkboxShakeDetection");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A fresh activity, so the OK code below cannot be left over from the shake clicks.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click("checkboxMaxVol");
        // The default of true makes this prove that false was actually stored.
        assertFalse(activity.getPreferenceManager().getSharedPreferences().getBoolean("checkboxMaxVol", true));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void eachButtonSetsARandomSoundAsItsOwnType() throws Exception {
        String[] keys = {"buttonSAR", "buttonSAA", "buttonSAN"};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        // Nine clicks on eight sounds: at least one sound is picked again and set from its earlier row.
        for (int i = 0; i < 9; i++) {
            // i % 3 pairs each key with its type, so for example i = 4 clicks buttonSAA and checks
            // TYPE_ALARM.
            Preference button = click(keys[i % 3]);
            assertEquals("The ringtone has been successfully set", ShadowToast.getTextOfLatestToast());
            assertFalse(button.isEnabled());

            // The default uri for the type points at the media row the click inserted or found
            // again.
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(activity, types[i % 3]);
            // With id 3 the row is rows.get(2), reversing the 1-based ids MediaDatabase hands out.
            ContentValues row = media.rows.get((int) ContentUris.parseId(set) - 1);
            String title = row.getAsString(MediaStore.MediaColumns.TITLE);
            File copy = new File(Environment.getExternalStorageDirectory(), "GunSoundsRingtone/" + title + ".mp3");
            assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
            // The title must name a raw resource, so the copied file can be compared byte for byte
            // with its source.
            try (InputStream sound = activity.getResources().openRawResource(
                    activity.getResources().getIdentifier(title, "raw", activity.getPackageName()))) {
                assertArrayEquals(sound.readAllBytes(), Files.readAllBytes(copy.toPath()));
            }
            assertEquals(copy.length(), (long) row.getAsLong(MediaStore.MediaColumns.SIZE));
            assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
            assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
            assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));

            // The button is disabled right after a click and expected to be enabled again within 4
            // s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertTrue(button.isEnabled());
        }
        // MediaDatabase refuses a repeated path, so fewer than nine rows proves that a repeated
        // sound was set from its earlier row.
        assertTrue(media.rows.size() < 9);
    }

    @Test
    public void aFailedCopyShowsTheCauseAndKeepsTheButtonEnabled() throws Exception {
        // A file where the folder belongs: the folder can't be made, so the copy can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "GunSoundsRingtone").createNewFile());
        Preference button = click("buttonSAR");
        // getShownToasts keeps every toast, where getTextOfLatestToast gives only the last one.
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertEquals(2, toasts.size());
        // ShadowToast's text field is read by reflection to get the first toast's text, which the
        // public helper cannot reach.
        Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        // The first toast carries the cause after a fixed prefix; the second is the bare message.
        assertTrue(((String) text.get(Shadow.extract(toasts.get(0)))).startsWith("Error setting ringtone: "));
        assertEquals("Error setting ringtone", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());
        // No media row is written when the copy fails.
        assertTrue(media.rows.isEmpty());
    }

    @Test
    public void moreAppsSearchesTheStoreOrTheWebWithoutOne() {
        // Same fallback as in MainActivityTest: without activity checks the market search is
        // recorded, with them and only an http viewer the web search is expected.
        click("buttonMore");
        assertEquals("market://search?q=pub:Example Publisher", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivityTest.installViewer(activity, "http");
        click("buttonMore");
        assertEquals("http://play.google.com/store/search?q=pub:Example Publisher", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
