/*
 * Base activity that rebuilds itself when the "lang" value in the "settings" preferences has
 * changed since it was created. The check runs only below API 33, and only when the window regains
 * focus.
 */
package com.norriren.colorpickerlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

public class LocalizedActivity extends Activity
{
	private int savedLanguage;
	private SharedPreferences preferences;
	private boolean hasFocused = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			savedLanguage = preferences.getInt("lang", -1);
		}
		hasFocused = false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// As Activity.recreate() first appeared in API level 11, we do fallback
		if (hasFocused &&  // Don't run on the first focus after creation
				hasFocus &&
				(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) &&
				(savedLanguage != preferences.getInt("lang", -1))) {
			// Redraw activity
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				recreate();
			} else {
				// The manual restart runs only when the activity was not started for a result, so
				// an activity started for a result keeps its old language.
				if (getCallingActivity () == null) {
					Intent intent = getIntent ();
					Intent newIntent = new Intent (this, getClass ());
					newIntent.setData (intent.getData ());
					newIntent.setAction(intent.getAction());
					startActivity(newIntent);
					finish ();
				}
			}
		}
		// Set after the check, so the first focus gain after onCreate only arms it.
		hasFocused = true;
	}

}
