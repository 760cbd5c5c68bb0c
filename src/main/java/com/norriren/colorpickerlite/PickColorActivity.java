package com.norriren.colorpickerlite;

/**
 * The component other apps start with org.openintents.action.PICK_COLOR; DeveloperSettingsActivity
 * turns it on and off.
 */
public class PickColorActivity extends MainActivity {
}
