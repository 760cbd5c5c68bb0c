/*
 * Tab host base activity that, below API 33, compares the "lang" value in the "settings"
 * preferences with the value read at creation on every resume. When they differ, it rebuilds
 * itself with recreate from API 11, or otherwise by starting a copy with the same data and action
 * and then finishing.
 */
package com.norriren.colorpickerlite;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

public class LocalizedTabActivity extends TabActivity
{
	private int savedLanguage;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			savedLanguage = preferences.getInt("lang", -1);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// As Activity.recreate() first appeared in API level 11, we do fallback
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) &&
				(savedLanguage != preferences.getInt("lang", -1))) {
			// Redraw activity
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				recreate();
			} else {
				// Unlike the focus-based check, this one also runs on the first resume, where it
				// finds no change, and it restarts even when started for a result.
				Intent intent = getIntent ();
				Intent newIntent = new Intent (this, getClass ());
				newIntent.setData (intent.getData ());
				newIntent.setAction(intent.getAction());
				startActivity(newIntent);
				finish ();
			}
		}
	}

}
