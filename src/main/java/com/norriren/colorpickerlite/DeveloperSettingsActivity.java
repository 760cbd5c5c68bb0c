/*
 * A settings screen whose single checkbox turns the PickColorActivity component on or off through
 * the package manager. After the theme and saved language are applied, the box is synced to the
 * component's current state, and each later toggle writes the new state only when it differs.
 */
package com.norriren.colorpickerlite;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class DeveloperSettingsActivity extends LocalizedActivity {

	private PackageManager pm;
	
	//Disables & enables activities.
	private void setActivityEnabled(Context context, Class<? extends Activity> activity, boolean enabled) {
		int enabledSetting;
		if (enabled)
			enabledSetting = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		else
			enabledSetting = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		
		// DONT_KILL_APP keeps this app's process running while the component state changes.
		pm.setComponentEnabledSetting(new ComponentName(context, activity), enabledSetting, PackageManager.DONT_KILL_APP);
	}

	private boolean isActivityEnabled(Context context, Class<? extends Activity> activity) {
		// Any state other than explicitly disabled, including the default, counts as enabled.
		return pm.getComponentEnabledSetting(new ComponentName(context, activity)) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= 8 && !LocaleHelper.isNightMode(getResources().getConfiguration()))
			setTheme(R.style.AppTheme);
				
		LocaleHelper.applySavedLanguage(this, getSharedPreferences("settings", MODE_PRIVATE), R.string.devSettings, null);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_dev_settings);
		
		// Must be assigned before the first isActivityEnabled call below, since both helpers read
		// this field.
		pm = getPackageManager();
		CheckBox chbPickColor = (CheckBox) findViewById(R.id.chbPickColor);
		// The box is only ever unchecked here; otherwise it keeps the state the layout gives it.
		if (!isActivityEnabled(this, PickColorActivity.class))
			chbPickColor.setChecked(false);
		chbPickColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {					
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Comparing first skips the write when the component already matches the box.
				if (isActivityEnabled(DeveloperSettingsActivity.this, PickColorActivity.class) != isChecked)
					setActivityEnabled(DeveloperSettingsActivity.this, PickColorActivity.class, isChecked);
			}
		});
		
		LocaleHelper.disableTouchscreenFocusBlock(this);
	}
}
