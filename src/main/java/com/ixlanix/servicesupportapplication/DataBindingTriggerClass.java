/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixlanix.servicesupportapplication;

public class DataBindingTriggerClass  {
}
