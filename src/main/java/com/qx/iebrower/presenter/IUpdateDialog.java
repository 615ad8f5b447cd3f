/*
 * Callback through which the presenter hands a newer-version Update to its view.
 */
package com.qx.iebrower.presenter;

import com.qx.iebrower.bean.Update;

public interface IUpdateDialog {
    void showUpdateDialog(Update update);
}
