/*
 * Lets the user pick a colour with hue, saturation and value seek bars and shows it in an editable
 * field in one of eight formats chosen by a spinner, while typed text is parsed back onto the
 * bars. Bar changes go through refreshOutput to a show method, which first calls
 * updateColorFromBars to recompute the colour, swatch and stored RGB. The text it writes reaches
 * parseInput through the TextWatcher, and the updating flag limits that loop to one pass. Alpha
 * has no bar and lives in the lastAlpha preference. Parsing stays off until onResume clears
 * initializing.
 */
package com.norriren.colorpickerlite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable.ShaderFactory;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;

public class HSVActivity extends Activity {
	/**
	 * Host activity; onCreate casts getParent() to it and uses its prebuilt hsvView as this
	 * screen's layout.
	 */
	private MainActivity parentActivity;

	private SeekBar barHue, barSat, barVal;
	private EditText outputText;
	private View colorView;

	private Spinner typeSpinner;
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	private ShaderFactory sFactory, vFactory;
	private PaintDrawable sDrawable, vDrawable;

	private int color;
	/**
	 * Each bar counts in thousandths: hue runs 0 to 360000 (degrees × 1000), saturation and value
	 * 0 to 100000 (percent × 1000), so dividing by PROGRESS gives degrees and by 100 × PROGRESS
	 * gives the 0 to 1 fraction Color.HSVToColor expects.
	 */
	private final float PROGRESSHUE = 1000f, PROGRESSSAT = 1000f, PROGRESSVAL = 1000f;
	/**
	 * Two-digit lowercase hex of the last red, green and blue set by updateColorFromBars; the HSV
	 * formats rebuild their values from these, so they show the colour after rounding to 8-bit
	 * channels.
	 */
	private String r = "aa", g = "aa", b = "aa";
	/**
	 * updating is true while parseInput moves the bars, letting the bar listener refresh without
	 * rewriting the text; initializing is true from onCreate until onResume and makes parseInput
	 * ignore text changes.
	 */
	private boolean updating = false, typeChanging = false, initializing = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentActivity = (MainActivity) getParent();
		// The layout comes prebuilt from the parent; the parent's reference to it is cleared once
		// the labels are linked.
		setContentView(parentActivity.hsvView);
		if (Build.VERSION.SDK_INT >= 17) { // For accessibility
			findViewById(R.id.txtHue).setLabelFor(R.id.barHue);
			findViewById(R.id.txtSat).setLabelFor(R.id.barSat);
			findViewById(R.id.txtVal).setLabelFor(R.id.barVal);
		}
		parentActivity.hsvView = null;
		// Blocks parseInput until onResume, so text events during setup neither move the bars nor
		// write preferences.
		initializing = true;
		barHue = (SeekBar) findViewById(R.id.barHue);
		barSat = (SeekBar) findViewById(R.id.barSat);
		barVal = (SeekBar) findViewById(R.id.barVal);
		barHue.setMax(360 * (int) PROGRESSHUE);
		barSat.setMax(100 * (int) PROGRESSSAT);
		barVal.setMax(100 * (int) PROGRESSVAL);
		outputText = (EditText) findViewById(R.id.txtOutput);
		colorView = findViewById(R.id.viwColor);
		typeSpinner = (Spinner) findViewById(R.id.spnType);
		settings = getSharedPreferences("settings", MODE_PRIVATE);
		editor = settings.edit();
		OnSeekBarChangeListener barChange = new OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Programmatic setProgress calls refresh the output only while parseInput runs;
				// the setProgress calls in onResume therefore need the explicit refreshOutput made
				// there.
				if (fromUser || updating) refreshOutput(typeSpinner.getSelectedItemPosition());
			}
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onStopTrackingTouch(SeekBar seekBar) {}
		};
		barHue.setOnSeekBarChangeListener(barChange);
		barSat.setOnSeekBarChangeListener(barChange);
		barVal.setOnSeekBarChangeListener(barChange);
		// Restores the format saved by the listener below under lastOutputType, or position 0, the
		// eight-digit hex format, if none is saved.
		typeSpinner.setSelection(settings.getInt("lastOutputType", 0));
		typeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				refreshOutput(position);
				editor.putInt("lastOutputType", position);
				// apply exists from API 9; older devices fall back to the synchronous commit. The
				// same pattern recurs after every preference write.
				if (Build.VERSION.SDK_INT < 9) editor.commit();
				else editor.apply();
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		if (Build.VERSION.SDK_INT >= 16) {
			ShaderFactory hFactory = new ShaderFactory() {
				public Shader resize(int width, int height) {
					// Red at both ends with green and blue at the thirds approximates the hue
					// circle at 0°, 120°, 240° and 360° along the bar.
					return new LinearGradient(0, 0, width, height,
							new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.RED},
							new float[] {0.0f, 0.33333333f, 0.66666667f, 1.0f},
							TileMode.REPEAT);
				}
			};
			PaintDrawable h = new PaintDrawable();
			h.setShape(new RectShape());
			h.setCornerRadius(1024f); // scales to bar height
			h.setShaderFactory(hFactory);
			barHue.setBackground(h);
			sFactory = new ShaderFactory() {
				public Shader resize(int width, int height) {
					// Runs from the unsaturated colour (grey, or white at full value) to the fully
					// saturated colour at the current hue and value; the bars are read each time
					// the shader is sized.
					return new LinearGradient(0, 0, width, height,
							new int[] {Color.HSVToColor(new float[] {barHue.getProgress() / PROGRESSHUE, 0, barVal.getProgress() / (100 * PROGRESSVAL)}),
									   Color.HSVToColor(new float[] {barHue.getProgress() / PROGRESSHUE, 1, barVal.getProgress() / (100 * PROGRESSVAL)})},
							new float[] {0.0f, 1.0f},
							TileMode.REPEAT);
				}
			};
			sDrawable = new PaintDrawable();
			sDrawable.setShape(new RectShape());
			sDrawable.setCornerRadius(1024f); // scales to bar height
			sDrawable.setShaderFactory(sFactory);
			barSat.setBackground(sDrawable);
			vFactory = new ShaderFactory() {
				public Shader resize(int width, int height) {
					// Runs from black to the current hue and saturation at full value.
					return new LinearGradient(0, 0, width, height,
							new int[] {Color.BLACK, Color.HSVToColor(new float[] {barHue.getProgress() / PROGRESSHUE, barSat.getProgress() / (100 * PROGRESSSAT), 1})},
							new float[] {0.0f, 1.0f},
							TileMode.REPEAT);
				}
			};
			vDrawable = new PaintDrawable();
			vDrawable.setShape(new RectShape());
			vDrawable.setCornerRadius(1024f); // scales to bar height
			vDrawable.setShaderFactory(vFactory);
			barVal.setBackground(vDrawable);
		} else barHue.setBackgroundResource(R.drawable.hue_gradient);
		outputText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change, including text written by the show methods, reaches parseInput;
				// its guards decide whether it acts.
				parseInput(s.toString());
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {}
		});
		Button btnChoose = (Button) findViewById(R.id.btnChoose), btnAlpha = (Button) findViewById(R.id.btnAlpha);
		// The choose button is made visible only when the parent holds a calling intent.
		if (parentActivity != null && parentActivity.callingIntent != null) btnChoose.setVisibility(View.VISIBLE);
		btnChoose.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				parentActivity.returnColor();
			}
		});
		btnAlpha.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(HSVActivity.this, AlphaActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Nothing stored yields black, since each channel defaults to 0; the bars are rebuilt from
		// this RGB through colorToHSV rather than from saved bar positions.
		int lastColor = Color.rgb(settings.getInt("lastRed", 0), settings.getInt("lastGreen", 0), settings.getInt("lastBlue", 0));
		float[] hsv = new float[3];
		Color.colorToHSV(lastColor, hsv);
		// Cleared before the bars are set, so the text refreshOutput writes below is parsed back
		// like any later edit.
		initializing = false;
		// Example: stored colour 255,0,0 gives hsv {0, 1, 1}, so hue 0, saturation 100000 and
		// value 100000.
		barHue.setProgress((int) (hsv[0] * PROGRESSHUE));
		barSat.setProgress((int) (hsv[1] * 100 * PROGRESSSAT));
		barVal.setProgress((int) (hsv[2] * (100 * PROGRESSVAL)));
		refreshOutput(typeSpinner.getSelectedItemPosition());
		// The listener is attached by now, so any resulting selection change refreshes the output
		// and saves the position.
		typeSpinner.setSelection(settings.getInt("lastOutputType", 0));
		editor.putBoolean("switchFromDropper", false);
		if (Build.VERSION.SDK_INT < 9) editor.commit();
		else editor.apply();
	}

	/**
	 * Writes the current bar colour in the format at spinner position type, rebuilds the
	 * saturation and value gradients and passes the text to the parent's shareText. A position
	 * outside 0 to 7 writes no text but still rebuilds and shares.
	 */
	@SuppressWarnings("deprecation")
	private void refreshOutput(int type) {
		typeChanging = true;
		switch (type) {
			case 0: // #AARRGGBB
				updateHexOutput();
				break;
			case 1: // #ARGB
				showCompactHex();
				break;
			case 2: // ARGB
				showRgbDecimal();
				break;
			case 3: // float ARGB
				showRgbFloat();
				break;
			case 4: // % ARGB
				showRgbPercent();
				break;
			case 5: // AHSV
				showHsvDecimal();
				break;
			case 6: // float AHSV
				showHsvFloat();
				break;
			case 7: // % AHSV
				showHsvPercent();
		}
		// Refresh backgrounds
		if (Build.VERSION.SDK_INT >= 16) { // Works on Jelly Bean and above
			// New drawables are made on each refresh so the gradients, which read the bars when
			// sized, follow the new hue, saturation and value.
			sFactory.resize(barSat.getWidth(), barSat.getHeight());
			sDrawable = new PaintDrawable();
			sDrawable.setShape(new RectShape());
			sDrawable.setCornerRadius(1024f); // scales to bar height
			sDrawable.setShaderFactory(sFactory);
			barSat.setBackground(sDrawable);
			vFactory.resize(barVal.getWidth(), barVal.getHeight());
			vDrawable = new PaintDrawable();
			vDrawable.setShape(new RectShape());
			vDrawable.setCornerRadius(1024f);
			vDrawable.setShaderFactory(vFactory);
			barVal.setBackground(vDrawable);
		}
		// During parseInput this shares the text as typed, because the show methods leave it
		// unchanged while updating is true.
		if (parentActivity != null) parentActivity.shareText(outputText.getText().toString());
		typeChanging = false;
	}

	/**
	 * Parses the text in the current spinner format into HSV, stores its alpha and moves the bars.
	 * Any exception, such as a missing field, a bad number or an invalid colour string, leaves the
	 * bars as they were and marks the field with the format error. updating blocks re-entry from
	 * text changes and tells the bar listener to refresh without rewriting the text.
	 */
	private void parseInput(String input) {
		if (!updating && !initializing) {
			updating = true;
			// Saved so the cursor is put back at the end and typing continues where it was.
			int position = outputText.getSelectionStart();
			try {
				String[] rgba;
				String rgb;
				float[] hsv = new float[3];
				switch (typeSpinner.getSelectedItemPosition()) {
					case 0:
						// parseColor takes six or eight hex digits after '#'; with six the alpha
						// is ff, so lastAlpha becomes 255.
						Color.colorToHSV(Color.parseColor("#" + input), hsv);
						editor.putInt("lastAlpha", Color.alpha(Color.parseColor("#" + input)));
						if (Build.VERSION.SDK_INT < 9) editor.commit();
						else editor.apply();
						break;
					case 1:
						// These r, g and b are locals that hide the fields; cases 2 to 4 reuse
						// them, so the fields set by updateColorFromBars stay untouched. Each
						// nibble is multiplied by 17, so input "8f0a" gives alpha 136 and
						// colour ff00aa.
						String r = Integer.toHexString(Integer.parseInt(input.substring(1, 2), 16) * 17);
						String g = Integer.toHexString(Integer.parseInt(input.substring(2, 3), 16) * 17);
						String b = Integer.toHexString(Integer.parseInt(input.substring(3, 4), 16) * 17);
						if (r.length() == 1) r = "0" + r;
						if (g.length() == 1) g = "0" + g;
						if (b.length() == 1) b = "0" + b;
						Color.colorToHSV(Color.parseColor("#" + r + g + b), hsv);
						editor.putInt("lastAlpha", Integer.parseInt(input.substring(0, 1), 16) * 17);
						if (Build.VERSION.SDK_INT < 9) editor.commit();
						else editor.apply();
						break;
					case 2:
						// Format alpha,red,green,blue in 0 to 255: '255,255,0,170' gives colour
						// ff00aa and alpha 255.
						rgba = input.split(",");
						r = Integer.toHexString(Integer.parseInt(rgba[1]));
						g = Integer.toHexString(Integer.parseInt(rgba[2]));
						b = Integer.toHexString(Integer.parseInt(rgba[3]));
						if (r.length() == 1) r = "0" + r;
						if (g.length() == 1) g = "0" + g;
						if (b.length() == 1) b = "0" + b;
						Color.colorToHSV(Color.parseColor("#" + r + g + b), hsv);
						editor.putInt("lastAlpha", Integer.parseInt(rgba[0]));
						if (Build.VERSION.SDK_INT < 9) editor.commit();
						else editor.apply();
						break;
					case 3:
						rgba = input.split(",");
						// Fractions of 0 to 1 are scaled by 255 and truncated: 0.5 gives 127, hex
						// 7f.
						r = Integer.toHexString((int) (Float.parseFloat(rgba[1]) * 255));
						g = Integer.toHexString((int) (Float.parseFloat(rgba[2]) * 255));
						b = Integer.toHexString((int) (Float.parseFloat(rgba[3]) * 255));
						if (r.length() == 1) r = "0" + r;
						if (g.length() == 1) g = "0" + g;
						if (b.length() == 1) b = "0" + b;
						Color.colorToHSV(Color.parseColor("#" + r + g + b), hsv);
						editor.putInt("lastAlpha", (int) (Float.parseFloat(rgba[0]) * 255)); // integer truncation
						if (Build.VERSION.SDK_INT < 9) editor.commit();
						else editor.apply();
						break;
					case 4:
						// Percent signs are stripped, then each value is scaled by 2.55 and
						// truncated: 50% gives 127.
						rgb = input.replace("%", "");
						rgba = rgb.split(",");
						r = Integer.toHexString((int) (Float.parseFloat(rgba[1]) * 2.55f));
						g = Integer.toHexString((int) (Float.parseFloat(rgba[2]) * 2.55f));
						b = Integer.toHexString((int) (Float.parseFloat(rgba[3]) * 2.55f));
						if (r.length() == 1) r = "0" + r;
						if (g.length() == 1) g = "0" + g;
						if (b.length() == 1) b = "0" + b;
						Color.colorToHSV(Color.parseColor("#" + r + g + b), hsv);
						editor.putInt("lastAlpha", (int) (Float.parseFloat(rgba[0]) * 2.55f));
						if (Build.VERSION.SDK_INT < 9) editor.commit();
						else editor.apply();
						break;
					case 5:
						rgba = input.split(",");
						// The HSV formats fill hsv directly and skip the 8-bit RGB step. Here hue
						// is in degrees and saturation and value in percent: '255,120,50,100'
						// gives {120, 0.5, 1}.
						hsv = new float[] {Float.parseFloat(rgba[1]),
									       Float.parseFloat(rgba[2]) / 100f,
									       Float.parseFloat(rgba[3]) / 100f};
						editor.putInt("lastAlpha", Integer.parseInt(rgba[0]));
						if (Build.VERSION.SDK_INT < 9) editor.commit();
						else editor.apply();
						break;
					case 6:
						rgba = input.split(",");
						// All four values are fractions of 0 to 1; hue 0.5 becomes 180°.
						hsv = new float[] {Float.parseFloat(rgba[1]) * 360,
									       Float.parseFloat(rgba[2]),
									       Float.parseFloat(rgba[3])};
						editor.putInt("lastAlpha", (int) (Float.parseFloat(rgba[0]) * 255));
						if (Build.VERSION.SDK_INT < 9) editor.commit();
						else editor.apply();
						break;
					case 7:
						rgb = input.replace("%", "");
						rgba = rgb.split(",");
						// Hue is a percent of the circle: 50% becomes 180°.
						hsv = new float[] {Float.parseFloat(rgba[1]) * 3.6f,
									       Float.parseFloat(rgba[2]) / 100f,
									       Float.parseFloat(rgba[3]) / 100f};
						editor.putInt("lastAlpha", (int) (Float.parseFloat(rgba[0]) * 2.55f));
						if (Build.VERSION.SDK_INT < 9) editor.commit();
						else editor.apply();
						break;
				}
				// Reached only when parsing succeeded, so invalid text is never saved here.
				editor.putString("lastOutput", outputText.getText().toString());
				if (Build.VERSION.SDK_INT < 9) editor.commit();
				else editor.apply();
				// setProgress keeps values within 0 and the bar's max, so out-of-range input lands
				// on a limit; with updating set, each change refreshes the swatch and preferences
				// through the listener but leaves the typed text alone.
				barHue.setProgress((int) (hsv[0] * PROGRESSHUE));
				barSat.setProgress((int) (hsv[1] * 100 * PROGRESSSAT));
				barVal.setProgress((int) (hsv[2] * (100 * PROGRESSVAL)));
			} catch (Exception e) {
				outputText.setError(getString(R.string.errorFormat));
			}
			outputText.setSelection(position);
			updating = false;
		}
	}

	/**
	 * Each channel, alpha included, is divided by 16 and written as one hex digit, truncating: red
	 * 200 gives 12, 'c', which parseInput reads back as 204.
	 */
	private void showCompactHex() {
		updateColorFromBars();
		if (!updating) {
			outputText.setError(null);
			int alpha = settings.getInt("lastAlpha", 255) / 16;
			int r = Color.red(color) / 16;
			int g = Color.green(color) / 16;
			int b = Color.blue(color) / 16;
			outputText.setText(Integer.toHexString(alpha) + Integer.toHexString(r) + Integer.toHexString(g) + Integer.toHexString(b));
		}
	}

	/**
	 * Writes alpha,red,green,blue as decimal integers, with alpha 255 when lastAlpha is unset.
	 */
	private void showRgbDecimal() {
		updateColorFromBars();
		if (!updating) {
			outputText.setError(null);
			outputText.setText(settings.getInt("lastAlpha", 255) + "," +
							   Color.red(color) + "," +
							   Color.green(color) + "," +
							   Color.blue(color));
		}
	}

	/**
	 * Hue in whole degrees and saturation and value in whole percent, each truncated: pure red
	 * gives '255,0,100,100'.
	 */
	private void showHsvDecimal() {
		updateColorFromBars();
		float[] hsv = new float[3];
		Color.colorToHSV(Color.parseColor("#" + r + g + b), hsv);
		if (!updating) {
			outputText.setError(null);
			outputText.setText(settings.getInt("lastAlpha", 255) + "," +
					            (int) hsv[0] + "," +
					            (int) (hsv[1] * 100) + "," +
					            (int) (hsv[2] * 100));
		}
	}

	/**
	 * 3.9216 is about 1000/255, so rounding the product and dividing by 1000 gives a 0 to 1
	 * fraction: 128 gives 501.96, rounded 502, shown 0.502.
	 */
	private void showRgbFloat() {
		updateColorFromBars();
		if (!updating) {
			// 0.001 precision only
			outputText.setError(null);
			outputText.setText(Math.round(settings.getInt("lastAlpha", 255) * 3.9216) / 1000d + "," +
							   (Math.round(Color.red(color) * 3.9216) / 1000d) + "," +
							   (Math.round(Color.green(color) * 3.9216) / 1000d) + "," +
							   (Math.round(Color.blue(color) * 3.9216) / 1000d));
		}
	}

	/**
	 * Channels are divided by 2.55 and truncated: 128 gives 50.19, shown 50%.
	 */
	private void showRgbPercent() {
		updateColorFromBars();
		if (!updating) {
			outputText.setError(null);
			outputText.setText((int) (settings.getInt("lastAlpha", 255) / 2.55) + "%," + 
							   (int) (Color.red(color) / 2.55) + "%," +
							   (int) (Color.green(color) / 2.55) + "%," +
							   (int) (Color.blue(color) / 2.55) + "%");
		}
	}

	/**
	 * 2.7778 is about 1000/360, giving hue as a fraction of the circle to three places: 180° gives
	 * 500.004, rounded 500, shown 0.5.
	 */
	private void showHsvFloat() {
		updateColorFromBars();
		float[] hsv = new float[3];
		Color.colorToHSV(Color.parseColor("#" + r + g + b), hsv);
		if (!updating) {
			outputText.setError(null);
			outputText.setText(Math.round(settings.getInt("lastAlpha", 255) * 3.9216) / 1000d + "," +
					           Math.round(hsv[0] * 2.7778) / 1000d + "," +
					           Math.round(hsv[1] * 1000f) / 1000d + "," +
					           Math.round(hsv[2] * 1000f) / 1000d);
		}
	}

	/**
	 * Hue as percent of 360° and saturation and value as percent, all truncated: 180° gives 50%.
	 */
	private void showHsvPercent() {
		updateColorFromBars();
		float[] hsv = new float[3];
		Color.colorToHSV(Color.parseColor("#" + r + g + b), hsv);
		if (!updating) {
			outputText.setError(null);
			outputText.setText((int) (settings.getInt("lastAlpha", 255) / 2.55) + "%," + 
					           (int) (hsv[0] / 3.6) + "%," +
					           (int) (hsv[1] * 100) + "%," +
					           (int) (hsv[2] * 100) + "%");
		}
	}

	/**
	 * Writes eight hex digits AARRGGBB, padding each pair: alpha 255 with colour 0,128,255 gives
	 * 'ff0080ff'.
	 */
	private void updateHexOutput() {
		updateColorFromBars();
		if (!updating) {
			String a = Integer.toHexString(settings.getInt("lastAlpha", 255));
			if (a.length() == 1) a = "0" + a;
			String r = Integer.toHexString(Color.red(color));
			if (r.length() == 1) r = "0" + r;
			String g = Integer.toHexString(Color.green(color));
			if (g.length() == 1) g = "0" + g;
			String b = Integer.toHexString(Color.blue(color));
			if (b.length() == 1) b = "0" + b;
			outputText.setError(null);
			outputText.setText(a + r + g + b);
		}
	}

	/**
	 * Recomputes color from the bars: hue 120000 with saturation and value 100000 gives 120°, 1,
	 * 1, pure green. It then refreshes the hex fields and swatch and stores the RGB and the text
	 * as it stands before the caller rewrites it. It runs even while updating, so the swatch
	 * follows typed input.
	 */
	private void updateColorFromBars() {
		color = Color.HSVToColor(new float[] {barHue.getProgress() / PROGRESSHUE,
										barSat.getProgress() / (100 * PROGRESSSAT),
										barVal.getProgress() / (100 * PROGRESSVAL)});
		r = Integer.toHexString(Color.red(color));
		if (r.length() == 1) r = "0" + r;
		g = Integer.toHexString(Color.green(color));
		if (g.length() == 1) g = "0" + g;
		b = Integer.toHexString(Color.blue(color));
		if (b.length() == 1) b = "0" + b;
		colorView.setBackgroundColor(color);
		editor.putInt("lastRed", Color.red(color));
		editor.putInt("lastGreen", Color.green(color));
		editor.putInt("lastBlue", Color.blue(color));
		editor.putString("lastOutput", outputText.getText().toString());
		if (Build.VERSION.SDK_INT < 9) editor.commit();
		else editor.apply();
	}
}
