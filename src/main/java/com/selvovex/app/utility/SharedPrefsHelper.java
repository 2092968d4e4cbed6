/*
 * Reads and writes values in two SharedPreferences stores: the app's default preferences hold long
 * lists, booleans and ints, and a private file named USER holds string lists. Lists are flattened
 * into one string with a separator after each element and split again with StringTokenizer, so a
 * list must be read back from the same store with the same separator it was written with. Every
 * store call opens a fresh editor and commits it with apply(), which writes to disk
 * asynchronously.
 */
package com.selvovex.app.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvovex.app.SelvoVexApp;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SharedPrefsHelper {

  public static final char INT_ARRAY_SEPARATOR = ',';
  public static final char STRING_ARRAY_SEPARATOR = ';';

  public static void storeLongList(String key, List<Long> intList) {
    SharedPreferences.Editor prefsEditor = getPrefsEditor();
    StringBuilder intString = new StringBuilder();
    // [3, 7] becomes "3,7,"; an empty list stores an empty string.
    for (long intValue : intList) {
      intString.append(intValue);
      intString.append(INT_ARRAY_SEPARATOR);
    }
    prefsEditor.putString(key, intString.toString());
    prefsEditor.apply();
  }

  public static void storeStringListFromUser(String key, List<String> intList) {
    SharedPreferences.Editor prefsEditor = getUserPrefsEditor();
    StringBuilder stringBuilder = new StringBuilder();
    // Elements must not contain ';' or be empty: "a;b" would read back as two elements and ""
    // would vanish.
    for (String stringValue : intList) {
      stringBuilder.append(stringValue);
      stringBuilder.append(STRING_ARRAY_SEPARATOR);
    }
    prefsEditor.putString(key, stringBuilder.toString());
    prefsEditor.apply();
  }

  public static List<String> getStringListFromUser(String key) {
    String listString = getUserSharedPrefs().getString(key, "");
    StringTokenizer st = new StringTokenizer(
        listString,
        Character.toString(STRING_ARRAY_SEPARATOR)
    );
    int countTokens = st.countTokens();
    List<String> list = new ArrayList<>();
    // The tokenizer skips empty tokens, so the trailing ';' and a missing key both add nothing;
    // "x;y;" yields [x, y].
    for (int i = 0; i < countTokens; i++) {
      list.add(st.nextToken());
    }
    return list;
  }

  public static List<Long> getLongList(String key) {
    String listString = getSharedPrefs().getString(key, "");
    StringTokenizer st = new StringTokenizer(
        listString,
        Character.toString(INT_ARRAY_SEPARATOR)
    );
    int countTokens = st.countTokens();
    List<Long> list = new ArrayList<>();
    for (int i = 0; i < countTokens; i++) {
      // A token that is not a valid long makes Long.parseLong throw NumberFormatException.
      list.add(Long.parseLong(st.nextToken()));
    }
    return list;
  }

  public static boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    return getSharedPrefs().getBoolean(key, defaultValue);
  }

  public static void storeBoolean(String key, boolean value) {
    getPrefsEditor()
        .putBoolean(key, value)
        .apply();
  }

  public static int getInt(String key) {
    return getInt(key, 0);
  }

  public static int getInt(String key, int defaultValue) {
    return getSharedPrefs().getInt(key, defaultValue);
  }

  public static void storeInt(String key, int value) {
    getPrefsEditor()
        .putInt(key, value)
        .apply();
  }

  // --------------------------------------------------------------------------------------------
  // PRIVATE METHODS
  // --------------------------------------------------------------------------------------------

  private static SharedPreferences.Editor getPrefsEditor() {
    return getSharedPrefs().edit();
  }

  private static SharedPreferences getSharedPrefs() {
    return PreferenceManager.getDefaultSharedPreferences(SelvoVexApp.getInstance().getApplicationContext());
  }

  private static SharedPreferences.Editor getUserPrefsEditor() {
    return getUserSharedPrefs().edit();

  }

  /**
   * Context.MODE_PRIVATE limits the USER file to this app; it is a separate file from the default
   * preferences.
   */
  private static SharedPreferences getUserSharedPrefs() {
    return SelvoVexApp.getInstance().getApplicationContext().getSharedPreferences("USER", Context.MODE_PRIVATE);
  }
}
