/*
 * Robolectric tests that open the launcher through its real tab host and act on the views of the
 * HSV tab's screen. They share the app's "settings" preferences with it, both to seed a colour,
 * alpha and output format before a start and to prove what a screen saved. A second start within
 * one test shows what a new screen restores.
 */
package com.norriren.colorpickerlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
	/**
	 * Robolectric gives each test a fresh application, so these preferences start empty and the
	 * screen shows its black default.
	 */
	private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);

	/**
	 * setup creates, starts, resumes and shows the screen; draining the main looper afterwards
	 * lets work posted during setup run before a test reads views. The cast is needed because
	 * buildActivity is typed by the subclass passed in.
	 */
	static ActivityController<MainActivity> start(Class<? extends MainActivity> screen, Intent intent) {
		@SuppressWarnings("unchecked")
		ActivityController<MainActivity> controller = (ActivityController<MainActivity>) Robolectric.buildActivity(screen, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static ActivityController<MainActivity> start() {
		return start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	/** The HSV tab's activity, whose views the tests act on. */
	static Activity hsv(MainActivity main) {
		return main.getCurrentActivity();
	}

	/** Moves a bar as a user's touch does, with fromUser true. */
	private static void drag(Activity hsv, int id, int progress) {
		// The public setProgress reports fromUser as false, so this hidden ProgressBar method is
		// called with fromUser true and animate false, giving the picker the same flag a finger
		// would.
		ReflectionHelpers.callInstanceMethod(hsv.findViewById(id), "setProgressInternal",
				ClassParameter.from(int.class, progress), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
	}

	private static void choose(Activity hsv, int format) {
		((Spinner) hsv.findViewById(R.id.spnType)).setSelection(format);
		// Draining the looper lets any posted selection callback run before the output is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String output(Activity hsv) {
		return ((EditText) hsv.findViewById(R.id.txtOutput)).getText().toString();
	}

	private static int progress(Activity hsv, int id) {
		return ((SeekBar) hsv.findViewById(id)).getProgress();
	}

	private static int swatch(Activity hsv) {
		return ((ColorDrawable) hsv.findViewById(R.id.viwColor).getBackground()).getColor();
	}

	private void storeColor(int alpha, int red, int green, int blue) {
		// Also resets the format to 0, the eight-digit hex form, so each start begins from the
		// same output.
		settings.edit().putInt("lastAlpha", alpha).putInt("lastRed", red).putInt("lastGreen", green).putInt("lastBlue", blue).putInt("lastOutputType", 0).commit();
	}

	@Test
	public void launcherOpensHsvPickerInItsTabWithChooseHidden() {
		MainActivity main = start().get();
		Activity hsv = hsv(main);
		assertTrue(hsv instanceof HSVActivity);
		// With nothing stored the output is opaque black in hex, and Choose stays hidden because
		// no caller asked for a colour.
		assertEquals("ff000000", output(hsv));
		assertEquals(View.GONE, hsv.findViewById(R.id.btnChoose).getVisibility());
	}

	@Test
	public void barsUpdateSwatchOutputAndGradientsAndColourComesBack() {
		Activity hsv = hsv(start().get());
		Drawable satGradient = hsv.findViewById(R.id.barSat).getBackground();
		// Value and saturation are raised first; with both at 100000, hue 120000 is expected to
		// give opaque pure green in the swatch, the text and the stored channels.
		drag(hsv, R.id.barVal, 100000);
		drag(hsv, R.id.barSat, 100000);
		drag(hsv, R.id.barHue, 120000);
		assertEquals(0xff00ff00, swatch(hsv));
		assertEquals("ff00ff00", output(hsv));
		// An identity check: moving the bars is expected to replace the saturation bar's gradient
		// drawable, not keep the first one.
		assertTrue(satGradient != hsv.findViewById(R.id.barSat).getBackground());
		assertEquals(255, settings.getInt("lastGreen", 0));

		hsv = hsv(start().get());
		assertEquals("ff00ff00", output(hsv));
		assertEquals(120000, progress(hsv, R.id.barHue));
	}

	@Test
	public void eachFormatShowsTheColourAndIsKept() {
		// Alpha 128, red 0, green 255, blue 0 in each format: 128 is 80 in hex, 8 in the short
		// form, 0.502 as 128/255 and 50%. The last three give alpha, hue, saturation and value,
		// where hue 120 degrees is 0.333, or 33%, of a turn.
		String[] shown = {"8000ff00", "80f0", "128,0,255,0", "0.502,0.0,1.0,0.0", "50%,0%,100%,0%",
				"128,120,100,100", "0.502,0.333,1.0,1.0", "50%,33%,100%,100%"};
		for (int format = 0; format < shown.length; format++) {
			// Storing before every start resets the format to 0, so the check that the choice is
			// kept cannot pass on a value left by the previous round.
			storeColor(128, 0, 255, 0);
			Activity hsv = hsv(start().get());
			choose(hsv, format);
			assertEquals(shown[format], output(hsv));
			assertEquals(format, settings.getInt("lastOutputType", -1));
		}
	}

	@Test
	public void typedColourMovesBarsAndMalformedShowsError() {
		Activity hsv = hsv(start().get());
		EditText text = (EditText) hsv.findViewById(R.id.txtOutput);
		text.setText("80ff3300");
		// The swatch stays opaque while the typed alpha 0x80 is stored apart as 128.
		assertEquals(0xffff3300, swatch(hsv));
		assertEquals(128, settings.getInt("lastAlpha", 0));

		text.setText("80ff33zz");
		assertEquals(hsv.getString(R.string.errorFormat), text.getError().toString());
	}

	@Test
	public void eachFormatParsesItsOwnInput() {
		String[] typed = {"40ff3300", "4f30", "64,255,51,0", "0.25,1.0,0.2,0.0", "25%,100%,20%,0%",
				"64,12,100,100", "0.25,0.05,1,0.5", "25%,5%,100%,50%"};
		// Worked cases: short 4 expands to 0x44, which is 68; 0.25 and 25% both land on 63, so
		// 63.75 is rounded down; hue 12 with full saturation and value gives ff3300, and value 0.5
		// halves red to 0x80 in the last two.
		int[][] expected = { // the swatch, then the stored alpha
				{0xffff3300, 64}, {0xffff3300, 68}, {0xffff3300, 64}, {0xffff3300, 63}, {0xffff3300, 63},
				{0xffff3300, 64}, {0xff802600, 63}, {0xff802600, 63}};
		// One screen serves every format, so each round also shows that switching format keeps
		// parsing working.
		Activity hsv = hsv(start().get());
		for (int format = 0; format < typed.length; format++) {
			choose(hsv, format);
			((EditText) hsv.findViewById(R.id.txtOutput)).setText(typed[format]);
			assertEquals("format " + format, Integer.toHexString(expected[format][0]), Integer.toHexString(swatch(hsv)));
			assertEquals("format " + format, expected[format][1], settings.getInt("lastAlpha", 0));
		}
	}

	@Test
	public void alphaScreenKeepsBarAndEntryInStepAndHsvShowsNewAlpha() {
		ActivityController<MainActivity> main = start();
		hsv(main.get()).findViewById(R.id.btnAlpha).performClick();
		// The start is looked up on the main activity, the tab's parent, where the test expects it
		// to be recorded.
		Intent started = shadowOf((Activity) main.get()).getNextStartedActivity();
		assertEquals(AlphaActivity.class.getName(), started.getComponent().getClassName());

		// Robolectric does not launch the started screen, so it is built from the same intent.
		AlphaActivity alpha = Robolectric.buildActivity(AlphaActivity.class, started).setup().get();
		SeekBar bar = (SeekBar) alpha.findViewById(R.id.barAlpha);
		EditText entry = (EditText) alpha.findViewById(R.id.entAlpha);
		assertEquals("255", entry.getText().toString());
		// 300 is above 255, so the entry shows the alpha error and the bar keeps its old value.
		entry.setText("300");
		assertEquals(alpha.getString(R.string.errorAlpha), entry.getError().toString());
		assertEquals(255, bar.getProgress());
		entry.setText("128");
		assertEquals(128, bar.getProgress());
		bar.setProgress(64); // as a key or an accessibility action moves it, with no touch
		assertEquals("64", entry.getText().toString());
		entry.setText("32");
		assertEquals(32, bar.getProgress());
		alpha.findViewById(R.id.btnOkay).performClick();
		assertTrue(alpha.isFinishing());
		assertEquals(32, settings.getInt("lastAlpha", 0));

		// After a pause and resume the HSV output shows the new alpha: 32 is 20 in hex, over the
		// default black.
		main.pause().resume();
		assertEquals("20000000", output(hsv(main.get())));
	}

	@Test
	public void pickColorHandsTheColourBackToItsCaller() {
		storeColor(128, 0, 255, 0);
		Intent request = new Intent(MainActivity.ACTION_PICK_COLOR);
		// The manifest has to route PICK_COLOR to PickColorActivity, the component that developer
		// settings can switch off.
		assertEquals(PickColorActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request, 0).activityInfo.name);
		MainActivity pick = start(PickColorActivity.class, request).get();
		View choose = hsv(pick).findViewById(R.id.btnChoose);
		assertEquals(View.VISIBLE, choose.getVisibility());
		choose.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) pick).getResultCode());
		// returnColor joins the stored alpha 128 with green 255, giving 0x8000ff00.
		assertEquals(0x8000ff00, shadowOf((Activity) pick).getResultIntent().getIntExtra(MainActivity.EXTRA_COLOR, 0));
		assertTrue(pick.isFinishing());
	}
}
