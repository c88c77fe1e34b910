/*
 * Declares the single binding id constant _all, with value zero.
 */
package com.ixlanix.servicesupportapplication;

public class BR {
  public static final int _all = 0;
}
