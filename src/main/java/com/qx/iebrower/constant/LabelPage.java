/*
 * Declares the Application and LabelModel as fields for injection to fill.
 */
package com.qx.iebrower.constant;

import android.app.Application;

import com.qx.iebrower.database.bookmark.LabelModel;

import javax.inject.Inject;

public class LabelPage {

    @Inject Application mApp;
    @Inject LabelModel mManager;
}
