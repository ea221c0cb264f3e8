/*
 * Sends analytics events to two trackers provided by the application class, but only when
 * GDPRManager says analytics are allowed. The boolean and int overloads turn the value into a
 * string label and pass it to the String overload. Each event goes to the app tracker unchanged,
 * then to the global tracker with "_global" appended to its category, action and label. Both
 * trackers get the same user id, IP anonymization and advertising-id collection before sending.
 * The constants are category, action and label strings that callers pass in.
 */
package com.tortavio.catpianojp.analytics;

import android.app.Activity;

import com.tortavio.catpianojp.CatPianoJPApplication;
import com.tortavio.gdpr_lib.GDPRManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsTracker {
    public static final String CATEGORY_CAT_IMAGE = "cat image";
    public static final String EVENT_IMAGE_SELECTED = "image selected";
    public static final String EVENT_IMAGE_RESET = "image reset";
    public static final String LABEL_BUTTON_CLICK = "button click";
    public static final String LABEL_DEFAULT = "default";
    public static final String LABEL_EASTER = "easter";
    public static final String LABEL_HALLOWEEN = "halloween";
    public static final String LABEL_XMAS = "xmas";
    public static final String CATEGORY_FIRST_SCREEN = "first screen";
    public static final String EVENT_THEME = "theme";
    public static final String EVENT_SOUNDS = "sounds";
    public static final String EVENT_PIANO_GAME = "piano game";
    public static final String EVENT_DOG_PIANO = "dog piano";
    public static final String EVENT_START_PIANO = "start piano";
    public static final String EVENT_CAT_BOMB = "cat bomb";
    public static final String EVENT_SHARE_APP = "share app";
    public static final String EVENT_CAT_TAP = "cat tap";
    public static final String EVENT_CAT_CALC = "cat calculator";
    public static final String EVENT_CATS_WATCH = "cats watch";
    public static final String EVENT_MICE_CATCH = "mice catch";
    public static final String EVENT_CAT_MEOW = "cat meow";

    /**
     * Fetched from GDPRManager only while null, then reused for every later event.
     */
    public static String userId;
    public static void trackEvent(Activity activity, String category, String action, boolean value) {
        // For example, true becomes the label "true".
        String label = String.valueOf(value);
        trackEvent(activity, category, action, label);
    }
    public static void trackEvent(Activity activity, String category, String action, int value) {
        // For example, 42 becomes the label "42".
        String label = String.valueOf(value);
        trackEvent(activity, category, action, label);
    }
    public static void trackEvent(Activity activity, String category, String action, String label) {
        // When analytics are not allowed the call does nothing: no user id is fetched and no
        // tracker is touched.
        if (GDPRManager.instance().isAnalyticsAllowed(activity.getApplicationContext())) {

            if (userId == null){
                userId = GDPRManager.instance().getUserId(activity.getApplicationContext()).toString();
            }

            // The cast requires the activity's application to be a CatPianoJPApplication, or a
            // ClassCastException is thrown.
            Tracker t = ((CatPianoJPApplication)activity.getApplication()).getTracker(
                    CatPianoJPApplication.TrackerName.APP_TRACKER);
            // "&uid" is the user id field, so events from one user can be linked across sessions.
            t.set("&uid", userId);
            t.setAnonymizeIp(true);
            t.enableAdvertisingIdCollection(true);

            // Build and send an Event.
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());

            // GLOBAL
            t = ((CatPianoJPApplication)activity.getApplication()).getTracker(
                    CatPianoJPApplication.TrackerName.GLOBAL_TRACKER);

            // The settings are set again because this is a separate tracker object. Its event then
            // carries suffixes: category "first screen", action "theme" and label "xmas" are sent
            // as "first screen_global", "theme_global" and "xmas_global".
            t.set("&uid", userId);
            t.setAnonymizeIp(true);
            t.enableAdvertisingIdCollection(true);

            // Build and send an Event.
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category + "_global")
                    .setAction(action + "_global")
                    .setLabel(label + "_global")
                    .build());
        }
    }
}
