/*
 * Defines the single binding id constant; its value 0 indexes the mapper's key table.
 */
package com.qx.iebrower;

public class BR {
  public static final int _all = 0;
}
