/*
 * Declares no methods, so an injected instance offers nothing to call.
 */
package com.ixlanix.servicesupportapplication.retrofit;

public interface IxlanixAPI {
}
