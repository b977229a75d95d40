package com.DalroLia;

import android.app.Activity;

/**
 * The screen that the ad gate opens.
 */
public class StartActivity extends Activity {
}
