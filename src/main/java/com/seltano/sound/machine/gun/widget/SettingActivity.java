/*
 * Shows a settings screen built from the settings preference XML, where three buttons each copy
 * one randomly chosen gun sound into a folder on external storage and make it the device's default
 * ringtone, alarm or notification sound. A click handler calls processRingtone with the sound
 * type, reports the outcome in a toast and, on success, disables the clicked button until a
 * delayed runnable re-enables all three buttons. processRingtone copies the raw resource to a
 * file, registers that file with MediaStore and passes its content URI to RingtoneManager. Changes
 * to two checkbox preferences set RESULT_OK for the activity that started this one, but only while
 * this screen is resumed.
 */
package com.seltano.sound.machine.gun.widget;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("deprecation")
public class SettingActivity extends PreferenceActivity
implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	private SharedPreferences preferences;
	private String appPackageName;
	private Preference buttonSAN;
	private Preference buttonSAA;
	private Preference buttonSAR;
	/**
	 * Created when the activity is constructed, so it posts enableButtonAction to the main thread,
	 * where preference views may be touched.
	 */
	private Handler enableButtonHandler = new Handler();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference hierarchy must be loaded before any findPreference call below, or those
        // lookups return null.
        addPreferencesFromResource(R.xml.settings);

		appPackageName = getPackageName();
		
		Preference buttonMore = getPreferenceManager().findPreference("buttonMore");
		if (buttonMore != null) {
			buttonMore.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference preference) {				
					try {
						// The market URI needs an installed store app; when no activity handles
						// it, the web search URL is opened instead.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher")));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example Publisher")));
					}	
					return true; 			
				}
			});
		}
		
		// buttonSAR sets TYPE_RINGTONE, buttonSAA sets TYPE_ALARM and buttonSAN sets
		// TYPE_NOTIFICATION; the three handlers are otherwise the same.
		buttonSAR = getPreferenceManager().findPreference("buttonSAR");
		if (buttonSAR != null) {
			buttonSAR.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference preference) {				
					if (!processRingtone(RingtoneManager.TYPE_RINGTONE))
						Toast.makeText(SettingActivity.this, "Error setting ringtone", Toast.LENGTH_LONG).show();
					else {
						Toast.makeText(SettingActivity.this, "The ringtone has been successfully set", Toast.LENGTH_LONG).show();				
						// Only the clicked button is disabled, but the runnable posted 4000 ms
						// later re-enables all three.
						buttonSAR.setEnabled(false);
						enableButtonHandler.postDelayed(enableButtonAction, 4000);
					}
					return true; 			
				}
			});
		}
		
		buttonSAA = getPreferenceManager().findPreference("buttonSAA");
		if (buttonSAA != null) {
			buttonSAA.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference preference) {				
					if (!processRingtone(RingtoneManager.TYPE_ALARM))
						Toast.makeText(SettingActivity.this, "Error setting ringtone", Toast.LENGTH_LONG).show();
					else {
						Toast.makeText(SettingActivity.this, "The ringtone has been successfully set", Toast.LENGTH_LONG).show();			
						buttonSAA.setEnabled(false);
						enableButtonHandler.postDelayed(enableButtonAction, 4000);
					}	
					return true; 			
				}
			});
		}
		
		buttonSAN = getPreferenceManager().findPreference("buttonSAN");
		if (buttonSAN != null) {
			buttonSAN.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference preference) {				
					if (!processRingtone(RingtoneManager.TYPE_NOTIFICATION))
						Toast.makeText(SettingActivity.this, "Error setting ringtone", Toast.LENGTH_LONG).show();
					else {				
						Toast.makeText(SettingActivity.this, "The ringtone has been successfully set", Toast.LENGTH_LONG).show();		
						buttonSAN.setEnabled(false);
						enableButtonHandler.postDelayed(enableButtonAction, 4000);
					}	
					return true; 			
				}
			});
		}
    }
    
    /**
     * Returns true only when the file copy, the media registration and the default-sound call all
     * finish without error. Each failure path shows its own toast before returning false, so the
     * caller's generic error toast appears after it.
     */
    private boolean processRingtone(int type) {
    	ArrayList<Integer> sounds = new ArrayList<Integer>();
    	sounds.add(R.raw.ak47);
    	sounds.add(R.raw.berettam4);
    	sounds.add(R.raw.colt);
    	sounds.add(R.raw.m16);
    	sounds.add(R.raw.mp5);
    	sounds.add(R.raw.p90);
    	sounds.add(R.raw.remington51);
    	sounds.add(R.raw.ump);
    	
    	Random randomGenerator = new Random();
		// nextInt(8) returns 0 to 7, so each of the eight clips is equally likely; index 3, for
		// example, picks R.raw.m16.
		int index = randomGenerator.nextInt(sounds.size());
    	Integer item = sounds.get(index);
    	
		// The entry name is used both as the output file name and in the android.resource URI, so
		// the two always refer to the same clip.
		String filename = getResources().getResourceEntryName(item) ;
		// All whitespace is stripped from the app name before "Ringtone" is appended to form the
		// folder name.
		File soundDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/" +
				getString(R.string.app_name).replaceAll("\\s", "") + "Ringtone");
		// The return value is ignored. If the folder cannot be created, the FileOutputStream below
		// throws and the IOException path returns false.
		soundDirectory.mkdirs();
		File newSoundFile = new File(soundDirectory, filename + ".mp3");

		Uri mUri = Uri.parse("android.resource://" + appPackageName + "/raw/" + filename);		
		ContentResolver mCr = getContentResolver();
		AssetFileDescriptor soundFile;
		try {
			soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e) {
			Toast.makeText(this, "Error setting ringtone: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
			return false;
		}
		
		// Closing the input stream also closes soundFile.
		try (FileInputStream fis = soundFile.createInputStream();
		        FileOutputStream fos = new FileOutputStream(newSoundFile)) {
	        // read returns the number of bytes filled or -1 at the end, and only i bytes are
	        // written each time. A 2500-byte clip, for example, is written as 1024, 1024 and 452
	        // bytes.
	        byte[] readData = new byte[1024];
	        int i = fis.read(readData);	        
	        while (i != -1) {
	            fos.write(readData, 0, i);
	            i = fis.read(readData);
	        }
        } catch (IOException io) {
        	Toast.makeText(this, "Error setting ringtone: " + io.getLocalizedMessage(), Toast.LENGTH_LONG).show();
			return false;
        }
        
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // The length is read after try-with-resources has closed the output stream, so it is the
        // full copied size.
        values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        // All three flags are set, so one registered row can serve as ringtone, notification or
        // alarm, whichever button is pressed.
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
        Uri newUri = mCr.insert(uri, values);
        if (newUri == null) {
            // The path was registered by an earlier click, so its existing row is set instead.
            Cursor c = mCr.query(uri, new String[] { MediaStore.MediaColumns._ID },
                    MediaStore.MediaColumns.DATA + "=?", new String[] { newSoundFile.getAbsolutePath() }, null);
            if (c != null && c.moveToFirst()) newUri = ContentUris.withAppendedId(uri, c.getLong(0));
            if (c != null) c.close();
        }
        boolean retval = true;
        try {
        	// Any Throwable from this call becomes a false return with the message shown, rather
        	// than crashing the click handler.
        	RingtoneManager.setActualDefaultRingtoneUri(this, type, newUri);
        } catch (Throwable t) {
        	Toast.makeText(this, "Error setting ringtone: " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        	retval = false;   
        }
        
		return retval;
    }

	/**
	 * Only the two checkbox keys set RESULT_OK, and changes to other keys are ignored. The
	 * starting activity receives the result when this screen finishes.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// a change to these preferences is reported to the caller through RESULT_OK
		if (key.equals("checkboxShakeDetection")) {
			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);			
		} else if (key.equals("checkboxMaxVol")) {
			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registering here and unregistering in onPause keep the listener active only while the
		// screen is in the foreground.
		preferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}
	
   /**
    * Re-enables all three buttons no matter which one was disabled. If several clicks post it, it
    * simply runs more than once.
    */
   final Runnable enableButtonAction = new Runnable() {
      public void run() {
         buttonSAN.setEnabled(true);
         buttonSAA.setEnabled(true);
         buttonSAR.setEnabled(true);
      }
   }; 
}
