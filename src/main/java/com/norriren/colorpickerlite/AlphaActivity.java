package com.norriren.colorpickerlite;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

public class AlphaActivity extends LocalizedActivity {

	private SharedPreferences.Editor editor;
	private SeekBar seekBar;
	private EditText alphaEntry;
	//To make updating seekbar and entryfield pseudo-concurrent
	private boolean seekBarDragging = false;
	/**
	 * These flags stop a feedback loop: seekbar changes set the text, and text changes set the
	 * seekbar.
	 */
	private boolean updatingText = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		if (Build.VERSION.SDK_INT >= 8 && !LocaleHelper.isNightMode(getResources().getConfiguration()))
			setTheme(R.style.AppThemeDialog);
		
		SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
		LocaleHelper.applySavedLanguage(this, prefs, R.string.alpha, null);
		editor = prefs.edit();
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_alpha);

		final Button btnOkay = (Button) findViewById(R.id.btnOkay);
		seekBar = (SeekBar) findViewById(R.id.barAlpha);
		alphaEntry = (EditText) findViewById(R.id.entAlpha);
		
		// Both views start from the saved value, or 255 when none is stored.
		seekBar.setProgress(prefs.getInt("lastAlpha", 255));
		alphaEntry.setText(String.valueOf(prefs.getInt("lastAlpha", 255)));
		btnOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value is saved from the seekbar, not the text, so text that is not a number
				// or is out of range is never stored.
				editor.putInt("lastAlpha", seekBar.getProgress());
				// apply() only exists from API 9, so older versions write synchronously with
				// commit().
				if (Build.VERSION.SDK_INT < 9)
					editor.commit();
				else
					editor.apply();
				finish();
			}
		});
		
		//Listener for changes to alpha seekbar.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			//Updates text to reflect current selection on seekbar.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Skipped while the change comes from typing, because setProgress in the text
				// watcher calls back here.
				if (!updatingText) {
					seekBarDragging = true;
					alphaEntry.setText(String.valueOf(progress));
					// Keys and accessibility actions move the bar with no touch to end, so the
					// flag is cleared here too.
					seekBarDragging = false;
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				seekBarDragging = false;
			}
			
			
		});
		
		//If the entry text changes, update seekbar (but not during dragging)
		alphaEntry.addTextChangedListener(new TextWatcher() {
			
			@Override
			//Ends the text update once the change is done.
			public void afterTextChanged(Editable editable) {
				updatingText = false;
			}
			
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				if (!seekBarDragging) {
					updatingText = true;
					try {
						// Empty or non-numeric text throws and is ignored, so the seekbar keeps
						// its value. Values above the maximum show an error instead.
						if (Integer.parseInt(charSequence.toString()) <= seekBar.getMax())
							seekBar.setProgress(Integer.parseInt(charSequence.toString()));
						else
							alphaEntry.setError(getString(R.string.errorAlpha));	
					}
					catch (Exception e) {
						
					}
				}
			}
		});
	}
}
