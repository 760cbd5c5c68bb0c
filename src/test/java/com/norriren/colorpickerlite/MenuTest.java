/*
 * Robolectric tests of the launcher's menu and the screens it leads to: share, language, developer
 * settings, about, and the day and night themes. Each starts MainActivity through
 * ColorPickerTest.start, clicks an item on its shadow and checks the intent it started, building
 * the next screen from that intent where there is one. Preferences, component state,
 * package-manager entries and qualifiers are set within each test.
 */
package com.norriren.colorpickerlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** Picks a menu item of a new MainActivity and starts the screen that it opens. */
	private static <T extends Activity> T open(int item, Class<T> screen) {
		// Fails at once if the item starts a different screen than expected, before any of that
		// screen's views are read.
		MainActivity main = ColorPickerTest.start().get();
		shadowOf((Activity) main).clickMenuItem(item);
		Intent started = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	@Test
	public void shareSendsTheOutputText() {
		MainActivity main = ColorPickerTest.start().get();
		shadowOf((Activity) main).clickMenuItem(R.id.mnuShare);
		Intent chooser = shadowOf((Activity) main).getNextStartedActivity();
		// The chooser wraps the send intent in EXTRA_INTENT, so the text is read from the inner
		// intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// With nothing stored the shared text is the default opaque black in hex.
		assertEquals("ff000000", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void languageChoiceIsStoredAndApplied() {
		MainActivity main = ColorPickerTest.start().get();
		shadowOf((Activity) main).clickMenuItem(R.id.mnuLanguage);
		// Item 2 is Spanish in the order chooseLanguage offers: system, English, Spanish.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		assertEquals(2, app.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("lang", -1));
		// This check relies on the API 33 branch of chooseLanguage, which sets the app locale
		// instead of recreating the screen.
		assertEquals("es", app.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());

		// A new launcher is started under Spanish resource qualifiers, and its hue label is
		// expected to read Tono.
		RuntimeEnvironment.setQualifiers("es");
		Activity hsv = ColorPickerTest.hsv(ColorPickerTest.start().get());
		assertEquals("Tono", ((TextView) hsv.findViewById(R.id.txtHue)).getText().toString());
	}

	@Test
	public void developerSettingsTurnPickColorOffAndOn() {
		ComponentName pick = new ComponentName(app, PickColorActivity.class);
		CheckBox box = (CheckBox) open(R.id.mnuDevSettings, DeveloperSettingsActivity.class).findViewById(R.id.chbPickColor);
		// The box starts checked while PickColorActivity keeps its manifest state.
		assertTrue(box.isChecked());
		box.performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(pick));
		// A second, fresh settings screen reads the disabled state back, not just the first box's
		// own state.
		assertFalse(((CheckBox) Robolectric.setupActivity(DeveloperSettingsActivity.class).findViewById(R.id.chbPickColor)).isChecked());
		box.performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(pick));
	}

	@Test
	public void aboutShowsVersionAndOpensTheWebsite() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.ojanenSite)));
		ResolveInfo browser = new ResolveInfo();
		// Registers a made-up browser for the site's ACTION_VIEW intent, so the About screen finds
		// something to open it with and shows the button.
		browser.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.browser", "Browser"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
		AboutActivity about = open(R.id.mnuAbout, AboutActivity.class);
		assertEquals("Version 1.5", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
		about.findViewById(R.id.btnWebsite).performClick();
		Intent started = shadowOf((Activity) about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(view.getData(), started.getData());
	}

	@Test
	public void aboutShowsTheAddressWhenNothingOpensIt() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		// With no activity registered for the link, the button is hidden and the plain address is
		// shown.
		assertEquals(View.GONE, about.findViewById(R.id.btnWebsite).getVisibility());
		assertEquals(View.VISIBLE, about.findViewById(R.id.txtWebsite).getVisibility());
	}

	@Test
	public void nightModeKeepsTheSystemTheme() {
		// In day mode the launcher and the alpha screen are expected to apply their own themes.
		assertEquals(R.style.AppTheme, (int) shadowOf((Activity) ColorPickerTest.start().get()).callGetThemeResId());
		assertEquals(R.style.AppThemeDialog, (int) shadowOf((Activity) Robolectric.setupActivity(AlphaActivity.class)).callGetThemeResId());
		// The plus sign adds night mode to the current qualifiers; both screens are then expected
		// to keep a theme other than the app's.
		RuntimeEnvironment.setQualifiers("+night");
		assertNotEquals(R.style.AppTheme, (int) shadowOf((Activity) Robolectric.setupActivity(AboutActivity.class)).callGetThemeResId());
		assertNotEquals(R.style.AppThemeDialog, (int) shadowOf((Activity) Robolectric.setupActivity(AlphaActivity.class)).callGetThemeResId());
	}
}
