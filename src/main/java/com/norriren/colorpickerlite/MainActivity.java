package com.norriren.colorpickerlite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

/**
 * The launcher screen: one tab that holds the HSV picker. Started with the PICK_COLOR action it
 * hands the colour back to its caller. Its menu leads to Share, Language, Developer settings and
 * About.
 */
public class MainActivity extends LocalizedTabActivity {
	static final String ACTION_PICK_COLOR = "org.openintents.action.PICK_COLOR";
	static final String EXTRA_COLOR = "org.openintents.extra.COLOR";

	/** The HSV layout, inflated here and handed to HSVActivity, which releases it. */
	View hsvView;
	/** The intent of a caller that wants a colour back, else null. */
	Intent callingIntent;
	private String shareText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= 8 && !LocaleHelper.isNightMode(getResources().getConfiguration()))
			setTheme(R.style.AppTheme);

		LocaleHelper.applySavedLanguage(this, getSharedPreferences("settings", MODE_PRIVATE), R.string.app_name, null);
		super.onCreate(savedInstanceState);

		if (ACTION_PICK_COLOR.equals(getIntent().getAction()))
			callingIntent = getIntent();
		hsvView = getLayoutInflater().inflate(R.layout.activity_hsv, null);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("hsv").setIndicator("HSV").setContent(new Intent(this, HSVActivity.class)));

		LocaleHelper.disableTouchscreenFocusBlock(this);
	}

	/** Hands the stored colour, with the stored alpha, back to the caller and finishes. */
	void returnColor() {
		SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		int color = Color.argb(settings.getInt("lastAlpha", 255), settings.getInt("lastRed", 0),
				settings.getInt("lastGreen", 0), settings.getInt("lastBlue", 0));
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_COLOR, color));
		finish();
	}

	/** Keeps the current output text for the Share menu item. */
	void shareText(String text) {
		shareText = text;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.mnuShare:
				Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(share, getString(R.string.share)));
				return true;
			case R.id.mnuLanguage:
				chooseLanguage();
				return true;
			case R.id.mnuDevSettings:
				startActivity(new Intent(this, DeveloperSettingsActivity.class));
				return true;
			case R.id.mnuAbout:
				startActivity(new Intent(this, AboutActivity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Offers system (0), English (1) and Spanish (2), stores the choice under "lang" and applies it. */
	private void chooseLanguage() {
		final SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		int language = Math.max(settings.getInt("lang", 0), 0);
		if (Build.VERSION.SDK_INT >= 33) {
			String tags = LocaleHelper.getApplicationLanguageTags(this);
			language = tags.startsWith("es") ? 2 : tags.startsWith("en") ? 1 : 0;
		}
		new AlertDialog.Builder(this).setTitle(R.string.language)
				.setSingleChoiceItems(R.array.languages, language, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						settings.edit().putInt("lang", which).commit();
						// Below API 33 the new screen applies the language through applySavedLanguage
						if (Build.VERSION.SDK_INT >= 33) LocaleHelper.setAppLocale(MainActivity.this, which);
						else recreate();
					}
				}).show();
	}
}
