/*
 * Groups three error-code strings, each identical to its constant name, for matching codes by
 * string equality.
 */
package com.selvovex.app.utility;

public abstract class FirebaseErrorCodes {

  public static final String ERROR_EMAIL_ALREADY_IN_USE = "ERROR_EMAIL_ALREADY_IN_USE";

  public static final String ERROR_WEAK_PASSWORD = "ERROR_WEAK_PASSWORD";

  public static final String ERROR_INVALID_EMAIL = "ERROR_INVALID_EMAIL";
}
