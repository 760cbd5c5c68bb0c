package com.norriren.colorpickerlite;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test side only: Robolectric fakes TabActivity, ActivityGroup and TabHost, so a tab's child
 * activity is never created. These empty shadows, registered in robolectric.properties, let the
 * framework's own code run, as it does on a device.
 */
public class RealTabShadows {
	/** getParent() falls back to the parent that LocalActivityManager attached. */
	@Implements(Activity.class)
	public static class Parent extends ShadowActivity {
		@Implementation
		@Override
		protected Activity getParent() {
			Activity parent = super.getParent();
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	@Implements(TabActivity.class)
	public static class Tab extends Parent {}

	@Implements(ActivityGroup.class)
	public static class Group extends Parent {}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", minSdk = 34, isInAndroidSdk = false)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
