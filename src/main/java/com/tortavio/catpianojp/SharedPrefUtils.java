/*
 * Reads and writes small persistent settings: the selected theme, whether sharing uses an image, a
 * tool-tip int and a saved image URI. Every accessor opens the same private preferences file,
 * named by the theme key string, so the theme and all other values sit side by side in it. When a
 * key is absent, the getters fall back to defaults: the default theme, true for share image, 0 for
 * the tool tip and null for the URI.
 */
package com.tortavio.catpianojp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

public class SharedPrefUtils {
    private static final String KEY_BUILD = "build";
    private static final String KEY_SHARE_IMAGE = "shareImage";
    public static final String KEY_THEME = "theme";
    private static final String KEY_TOOL_TIP = "toolTip";
    private static final String KEY_IMAGE_URI = "imageUri";

    /**
     * Theme ids 0 to 3 are stored as plain ints, and getTheme returns THEME_DEFAULT when nothing
     * has been stored yet.
     */
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_HALLOWEEN = 1;
    public static final int THEME_XMAS = 2;
    public static final int THEME_EASTER = 3;

    static Uri getImageUri(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_THEME, Context.MODE_PRIVATE);
        String uriString = sharedPreferences.getString(KEY_IMAGE_URI, null);
        // A missing key and an empty stored string both give null rather than an empty Uri.
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }
        return Uri.parse(uriString);
    }

    static void setImageUri(Context context, Uri imageUri) {
        String uriString = null;
        if (imageUri != null) {
            uriString = imageUri.toString();
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(KEY_THEME, Context.MODE_PRIVATE).edit();
        // A null uriString removes the key, so a later getImageUri returns null.
        editor.putString(KEY_IMAGE_URI, uriString);
        editor.apply();
    }

    static int getToolTip(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_THEME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_TOOL_TIP, 0);
    }

    static void setToolTip(Context context, int toolTip) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY_THEME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_TOOL_TIP, toolTip);
        editor.apply();
    }

    public static int getTheme(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_THEME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_THEME, THEME_DEFAULT);
    }

    static void setTheme(Context context, int theme) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY_THEME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_THEME, theme);
        // commit blocks until the write is on disk. The other setters use apply, which writes in
        // the background, though the new value is readable at once either way.
        editor.commit();
    }

    static boolean getShareImage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_THEME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_SHARE_IMAGE, true);
    }

    static void setShareImage(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY_THEME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHARE_IMAGE, value);
        editor.apply();
    }
}
