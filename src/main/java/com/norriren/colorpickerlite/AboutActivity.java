package com.norriren.colorpickerlite;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends LocalizedActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it applies to the views built afterwards. It is
		// only set from API 8, and only when the system theme is not in use.
		if (Build.VERSION.SDK_INT >= 8 && !LocaleHelper.isNightMode(getResources().getConfiguration()))
			setTheme(R.style.AppTheme);

		LocaleHelper.applySavedLanguage(this, getSharedPreferences("settings", MODE_PRIVATE), R.string.about, null);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		
		Button btnWebsite = (Button) findViewById(R.id.btnWebsite);
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ojanenSite)));
		// If no app can open the link, startActivity would throw, so the button is hidden and the
		// address is shown as text instead.
		if (intent.resolveActivity(getPackageManager()) == null) {
			btnWebsite.setVisibility(View.GONE);
			findViewById(R.id.txtWebsite).setVisibility(View.VISIBLE);
		}
		else {
			btnWebsite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//Open the website link in a browser app, if possible.
					startActivity(intent);
				}
			});
		}
		
		((TextView) findViewById(R.id.txtVersion)).setText(getString(R.string.version, "1.5"));
		
		findViewById(R.id.btnWebsite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Open the website link in a browser app, if possible.
				startActivity(intent);					
			}
		});
		
		LocaleHelper.disableTouchscreenFocusBlock(this);
	}
}
