/*
 * Stateless baseEvent subclass whose type alone is the message.
 */
package com.qx.iebrower.event;

/**
 * 销毁当前fragment
 */
public class delThisFrag extends baseEvent {
    public delThisFrag() {
        super();
    }
}
