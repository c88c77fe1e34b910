/*
 * Holds app-wide constants, here the shared-preferences file name.
 */
package com.ixlanix.servicesupportapplication.constants;

public class Constants {

    public static final String SHARED_PREFERENCE = "Ixlanix_Share";

}
