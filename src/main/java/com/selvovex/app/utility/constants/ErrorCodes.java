/*
 * Integer error codes; the three negative codes stay apart from the positive 403.
 */
package com.selvovex.app.utility.constants;

public abstract class ErrorCodes {

  public static final int FIREBASE_TOKEN_EXPIRED = 403;

  public static final int REQUEST_FAILURE = -666;
  public static final int FIREBASE_ERROR = -667;
  public static final int CONVESION_FAILURE = -668;
}
