/*
 * Carries one mutable boolean flag for a download-deletion event, set at construction and
 * changeable later.
 */
package com.qx.iebrower.event;

public class DownloadDeleteEvent {

    private boolean isShow;

    public DownloadDeleteEvent(boolean isShow){
        this.isShow = isShow;
    }

    public boolean isShow() { return isShow; }

    public void setIsShow(boolean isShow) { this.isShow = isShow; }
}
