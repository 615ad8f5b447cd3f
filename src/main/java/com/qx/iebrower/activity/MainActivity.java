package com.qx.iebrower.activity;

/**
 * The launcher: the browser screen.
 */
public class MainActivity extends BrowserActivity {
}
