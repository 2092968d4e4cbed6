/*
 * Three tag strings for labelling log output by category.
 */
package com.selvovex.app.utility.constants;

public abstract class LogsTags {

  public static final String FIREBASE_LOG = "FIREBASE";
  public static final String REQUEST_LOG = "REQUEST_ERROR";
  public static final String TODO_LOG = "TO_DO";
}
