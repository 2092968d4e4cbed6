package com.selvovex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name is prefixed with the application id, matching APPLICATION_ID in BuildConfig.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.example.mobileapp.permission.C2D_MESSAGE";
  }
}
