package com.qx.iebrower.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The list screens' item animator; they set its remove duration.
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
