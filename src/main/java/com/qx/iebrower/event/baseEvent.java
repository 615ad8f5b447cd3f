/*
 * Empty common superclass for events, holding no state or behaviour.
 */
package com.qx.iebrower.event;

public class baseEvent {
    //基本消息
    public baseEvent(){

    }
}
