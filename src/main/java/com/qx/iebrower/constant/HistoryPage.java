/*
 * Holds only the Application, which HistoryPage_MembersInjector assigns.
 */
package com.qx.iebrower.constant;

import android.app.Application;

import javax.inject.Inject;

public class HistoryPage {

    @Inject Application mApp;
}
