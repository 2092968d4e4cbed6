package com.selvovex.app.utility.multipicker.utils;

import android.support.v4.content.FileProvider;

/**
 * CustomFileProvider class is dedicated to overriding library default
 * {@link android.support.v4.content.FileProvider}
 */
public class CustomFileProvider extends FileProvider {
    // We don't override anything
}
