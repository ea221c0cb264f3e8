/*
 * Builds the holiday-themed start screen of the piano app: onCreate reads the "npa" and
 * "fromKeyboard" intent extras, sets up the views, starts banner and interstitial ads, and gets
 * the analytics instance. The central cat picture is read on a background task from a content URI
 * saved in shared preferences, then resized and sampled for a dominant colour. If there is no
 * saved URI or the read fails, a default picture chosen by the hour of day is shown instead.
 * Tapping the picture opens the system document picker, whose result passes through
 * onActivityResult to a second task that saves the URI and keeps its read grant; a long press
 * clears the saved URI. Other buttons start the piano keyboard for a result, switch back to the
 * default-theme screen, open a share dialog, or launch another installed app by package name and
 * offer its store page when it is missing.
 */
package com.tortavio.catpianojp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import com.tortavio.catpianojp.soundgenerator.PianoActivity;
import com.tortavio.catpianojp.ui.ConsentActivity;
import com.tortavio.catpianojp.ui.PrivacyPolicyActivity;
import com.tortavio.catpianojp.ui.ads.DbdBannerAd;
import com.tortavio.catpianojp.ui.ads.DbdInterAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves as the click, long-click and share-dialog listener, so onClick, onLongClick
 * and the two share callbacks are all routed here by view id or callback. The fromPianoActivity
 * flag is shared by onCreate, which reads it from the starting intent, and onActivityResult, which
 * reads it from the piano screen's result.
 */
public class FirstScreenXmasActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, ShareDialogFragment.ShareDialogFragmentListener {
    /**
     * Ad unit id handed to the interstitial helper in startAds.
     */
    final static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Set to false in onCreate when there is no saved instance state.
     */
    boolean loaded = false;
    int counter = 0;
    /**
     * Flag used to indicate whether the activity was returned from the piano activity.
     */
    private AtomicBoolean fromPianoActivity;

    /**
     * Request code to pass to the startActivityForResult() that starts piano keyboard.
     *
     * @see #onActivityResult(int, int, Intent)
     */
    private static final int KEYBOARD_CODE = 888;

    /**
     * Filled from shared preferences in createScreen.
     */
    private int theme = 0;

    /**
     * These views are looked up in setupViewsXmas, except the two share views, which onCreate
     * finds first so toggleShareImage can run before the rest of the screen is built.
     */
    View xmasButton;
    View halloweenButton;
    ImageView catImageView;
    ScrollView backgroundLayout;
    View startButton;

    /**
     * Exactly one of these two share views is visible at a time, as chosen by toggleShareImage
     * from a stored preference.
     */
    View shareAppImage;
    View shareAppIcon;

    /**
     * Set in doInBackground of either image task on a worker thread, and read in that task's
     * onPostExecute on the main thread.
     */
    private Bitmap catBitmap;

    /**
     * Tooltip under the cat picture; it stays null until displayCatImageToolTip runs, so every
     * dismiss path checks for null and isShowing first.
     */
    private PopupWindow popupWindow;

    /**
     * Copied from the "npa" intent extra, defaulting to false, and passed to both ad helpers.
     */
    Boolean npa = false;

    DbdBannerAd dbdBannerAd;
    DbdInterAd dbdInterAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Request code to use when launching the image selector
     */
    private static final int SELECT_PHOTO_INTENT = 834;

    /**
     * The order matters: setContentView must run before any findViewById, and the share views must
     * exist before toggleShareImage sets their visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent  = getIntent();
        npa = intent.getBooleanExtra("npa", false);
        setContentView(R.layout.first_screen_xmas);
        shareAppImage = findViewById(R.id.shareAppImage1);
        shareAppIcon = findViewById(R.id.shareAppIcon1);
        toggleShareImage();

        // Both branches leave fromPianoActivity non-null, so the set calls below and in
        // onActivityResult can never hit null; only the fresh start also resets loaded.
        if (savedInstanceState != null) {
            fromPianoActivity = new AtomicBoolean(false);
        } else {
            loaded = false;
            fromPianoActivity = new AtomicBoolean(false);
        }

        Intent startingIntent = getIntent();
        if (startingIntent != null) {
            // Save extra
            try {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // containsKey separates a missing extra from an explicit false; when the key
                    // is absent the flag keeps its initial false.
                    if (extras.containsKey("fromKeyboard")) {
                        boolean isFromKeyboard = extras.getBoolean("fromKeyboard");
                        fromPianoActivity.set(isFromKeyboard);
                        // The flag is rewritten to false on the held intent, so any later read of
                        // getIntent in this activity sees false rather than the original true.
                        startingIntent.putExtra("fromKeyboard", false);
                        setIntent(startingIntent);
                    }

                }
            } catch(Exception e) {
                // If reading the extras bundle throws, this retries with getBooleanExtra and a
                // default of false; a second failure is swallowed and the flag keeps whatever
                // value it had.
                try {
                    fromPianoActivity.set(getIntent().getBooleanExtra("fromKeyboard", false));
                    startingIntent.putExtra("fromKeyboard", false);
                    setIntent(startingIntent);
                } catch (Exception e2) {
                    // Do nothing.
                }
            }
        }
        // The screen is built before ads and analytics start, so the views exist before anything
        // that uses them.
        createScreen();
        startAds();
        startFirebase();
    }

    /**
     * The banner starts showing right away and does not wait for the empty initialization
     * listener. The interstitial helper is only created here and is loaded later in showInter,
     * which onResume calls after onCreate has finished.
     */
    private void startAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        dbdBannerAd = new DbdBannerAd(npa);
        AdManagerAdView adView = findViewById(R.id.adManagerAdView);
        dbdBannerAd.showAd(adView);
        // interstitial
        dbdInterAd = new DbdInterAd(AD_UNIT_ID, npa);
    }

    /**
     * Each call asks the helper to load with a true flag and then immediately to show; the
     * completion callback does nothing. The null check skips everything if startAds has not
     * created the helper.
     */
    private void showInter() {
        if (dbdInterAd != null) {
            dbdInterAd.loadInterstitial(this, true);
            dbdInterAd.showInterstitial(FirstScreenXmasActivity.this, () -> {
                return null;
            });
        }
    }

    /**
     * Stores the analytics instance for this activity.
     */
    private void startFirebase() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * A true preference shows the large share image and hides the icon, and false does the
     * opposite. It runs at creation and again after the share dialog is dismissed, so a changed
     * preference takes effect at once.
     */
    private void toggleShareImage() {
        if (SharedPrefUtils.getShareImage(getApplicationContext())) {
            shareAppImage.setVisibility(View.VISIBLE);
            shareAppIcon.setVisibility(View.GONE);
        } else {
            shareAppImage.setVisibility(View.GONE);
            shareAppIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the stored theme, locks the screen to portrait, wires the views, and shows the action
     * bar that holds the options menu.
     */
    private void createScreen() {
        theme = SharedPrefUtils.getTheme(getApplicationContext());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupViewsXmas();

        getSupportActionBar().show();
    }

    /**
     * Registers this activity as the click listener for the layout's buttons with suffix 1, which
     * onClick matches by id. The start button and the default-theme button get their own anonymous
     * listeners instead.
     */
    void setupViewsXmas() {
        xmasButton = findViewById(R.id.defaultButton1);
        if (xmasButton != null) {
            xmasButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDefaultActivity();
                }
            });
        }
        findViewById(R.id.catsWatch1).setOnClickListener(this);
        findViewById(R.id.catBomb1).setOnClickListener(this);
        findViewById(R.id.miceCatchButton1).setOnClickListener(this);
        findViewById(R.id.catTapButton1).setOnClickListener(this);
        findViewById(R.id.catCalcButton1).setOnClickListener(this);
        findViewById(R.id.catMeowButton1).setOnClickListener(this);
        findViewById(R.id.pianoGameButton1).setOnClickListener(this);
        findViewById(R.id.dogPianoButton1).setOnClickListener(this);
        findViewById(R.id.shareAppImage1).setOnClickListener(this);
        findViewById(R.id.shareAppIcon1).setOnClickListener(this);
        // If the layout has no sounds button, findViewById returns null and the
        // NullPointerException from setOnClickListener is swallowed here, so setup continues.
        try {
            findViewById(R.id.soundsButton1).setOnClickListener(this);
        } catch(Exception e) {

        }
        startButton = findViewById(R.id.sbutton1);
        startButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The keyboard starts for a result with theme 2 and KEYBOARD_CODE, so its reply
                // reaches the KEYBOARD_CODE case of onActivityResult.
                Intent myIntent = new Intent(getBaseContext(), PianoActivity.class);
                myIntent.putExtra("theme", 2);
                startActivityForResult(myIntent, KEYBOARD_CODE);
            }
        });
        catImageView = findViewById(R.id.catImageView1);
        catImageView.setOnClickListener(this);
        catImageView.setOnLongClickListener(this);
        backgroundLayout = findViewById(R.id.backgroundLayout1);
        // This runs last because the image task's onPostExecute uses catImageView and
        // backgroundLayout, which are assigned just above.
        setCatImageAndBackground();
    }

    /**
     * The theme preference is set to 0 before the default screen starts, so the stored theme
     * matches the new screen. finish removes this screen, so Back does not return to it.
     */
    private void openDefaultActivity() {
        SharedPrefUtils.setTheme(getApplicationContext(), 0);
        startActivity(new Intent(this, FirstScreenDefaultActivity.class));
        finish();
    }

    //
    // Methods for the options menu
    //
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Menu ids not handled here fall through to super. The consent screen gets resetConsent set to
     * true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.privacy_policy) {
            Intent intent = new Intent(this.getBaseContext(), PrivacyPolicyActivity.class);
            startActivity(intent);
            return true;
        }
        // Handle GDPR option
        if (item.getItemId() == R.id.action_gdpr_compliance) {
            Intent intent = new Intent(this, ConsentActivity.class);
            intent.putExtra("resetConsent", true);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This runs on every return to the foreground, including after the keyboard, picker, share
     * sheet or another app closes, so an interstitial is requested each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        showInter();
    }

    /**
     * Loads the saved cat image and sets the screen's background from it.
     */
    private void setCatImageAndBackground() {
        // read the image from memory in a new thread
        new setImageAsyncTask().execute();
    }

    /**
     * Handle button clicks.
     * @param v The view.
     */
    @Override
    public void onClick(View v) {
        //handle button presses
        if (v.getId() == R.id.shareAppImage1 || v.getId() == R.id.shareAppIcon1 || v.getId() == R.id.shareAppImage2 || v.getId() == R.id.shareAppIcon2) {
            // The branches are tested in order and the first match wins; each one accepts the same
            // control in three id variants (suffix 0, 1 or 2). An id that matches no branch does
            // nothing.
            openShareDialog();
        } else if (v.getId() == R.id.soundsButton1 || v.getId() == R.id.soundsButton2) {
            getSounds();
        } else if (v.getId() == R.id.catsWatch0 || v.getId() == R.id.catsWatch1 || v.getId() == R.id.catsWatch2){
            getCatsWatch();
        } else if (v.getId() == R.id.catBomb0 || v.getId() == R.id.catBomb1 || v.getId() == R.id.catBomb2) {
            getCatBomb();
        } else if (v.getId() == R.id.miceCatchButton0 || v.getId() == R.id.miceCatchButton1 || v.getId() == R.id.miceCatchButton2) {
            getMiceCatch();
        } else if (v.getId() == R.id.catTapButton0 || v.getId() == R.id.catTapButton1 || v.getId() == R.id.catTapButton2) {
            getCatTap();
        }else if (v.getId() == R.id.catCalcButton0 || v.getId() == R.id.catCalcButton1|| v.getId() == R.id.catCalcButton2) {
            getCatCalc();
        } else if (v.getId() == R.id.catMeowButton0 || v.getId() == R.id.catMeowButton1 || v.getId() == R.id.catMeowButton2) {
            getCatMeow();
        } else if (v.getId() == R.id.pianoGameButton0 || v.getId() == R.id.pianoGameButton1 || v.getId() == R.id.pianoGameButton2) {
            getPianoGame();
        } else if (v.getId() == R.id.dogPianoButton0 || v.getId() == R.id.dogPianoButton1 || v.getId() == R.id.dogPianoButton2) {
            getDogPiano();
        } else if (v.getId() == R.id.catImageView0 || v.getId() == R.id.catImageView1 || v.getId() == R.id.catImageView2) {
            // dismiss tooltip if shown
            if (popupWindow != null && popupWindow.isShowing()) {
                // Dismissal is wrapped so that a failure to close the tooltip still lets the
                // picker open.
                try {
                    popupWindow.dismiss();
                } catch(Exception e){

                }
            }
            // let the user pick a local image
            openFileSelection();
        }

    }

    /**
     * Results return through onShareSelected and onShareDismissed, which this activity implements
     * as the dialog's listener.
     */
    private void openShareDialog() {
        try {
            ShareDialogFragment dialog = ShareDialogFragment.getInstance();
            dialog.show(getSupportFragmentManager(), "ShareDialogFragment");
        } catch (IllegalStateException e) {
            // suppress -- it means we had a problem showing the dialog, state of the app changed
        }
    }

    /**
     * Open the default Android image picker so the user can choose a new image.
     */
    private void openFileSelection() {
        // ACTION_OPEN_DOCUMENT returns a URI that can take a persistable read permission, which
        // UpdateImageAsyncTask requests. CATEGORY_OPENABLE limits the choice to documents that
        // openInputStream can read. If no picker is installed, the exception from
        // startActivityForResult is caught and a toast is shown instead.
        try {
            // use the storage access framework
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PHOTO_INTENT);
        } catch (Exception e) {
            Toast.makeText(this, R.string.no_such_activity, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returning true consumes the long press, so the normal click that would open the picker does
     * not also fire. Clearing the saved URI makes the next load at startup fall back to the
     * default picture too; other views return false and are not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.catImageView0 || v.getId() == R.id.catImageView1 || v.getId() == R.id.catImageView2) {
            // dismiss tooltip if shown
            if (popupWindow != null && popupWindow.isShowing()) {
                try {
                    popupWindow.dismiss();
                } catch(Exception e) {

                }
            }
            // let's restore the default picture
            SharedPrefUtils.setImageUri(getApplicationContext(), null);
            setDefaultCatImage();
            return true;
        }
        return false;
    }

    /**
     * The text is built from a leading newline, the optional user text and the store link. For
     * example, "Hi" gives "\nHi\n\n" followed by the link and "\n\n", while a null or empty text
     * gives only "\n", the link and "\n\n". TextUtils.isEmpty treats null as empty.
     */
    @Override
    public void onShareSelected(String shareText) {
        // if we have no extra text just share link of the App
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        if (!TextUtils.isEmpty(shareText)) {
            sb.append(shareText).append("\n\n");
        }
        sb.append("https://play.google.com/store/apps/details?id=com.tortavio.catpianojp").append("\n\n");
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        startActivity(intent);
    }

    /**
     * The dialog's boolean is saved as the share-image preference, and visibility is applied again
     * right away.
     */
    @Override
    public void onShareDismissed(boolean dontShowItAgain) {
        SharedPrefUtils.setShareImage(getApplicationContext(), dontShowItAgain);
        toggleShareImage();
    }

    /**
     * finishAffinity closes this activity and the activities under it in the task that share its
     * affinity, so Back leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Request codes other than the two handled here are ignored after the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch(requestCode) {
            case KEYBOARD_CODE:
                // The fromKeyboard flag is read whatever the resultCode is; a missing intent,
                // bundle or key leaves the flag unchanged.
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        if (extras.containsKey("fromKeyboard")) {
                            boolean fromKeyboard = extras.getBoolean("fromKeyboard");
                            fromPianoActivity.set(fromKeyboard);
                        }
                    }
                }
                break;
            case SELECT_PHOTO_INTENT:
                // A cancelled pick (any result other than RESULT_OK) keeps the current picture and
                // the tooltip counter.
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        // get the image URI
                        Uri imageUri = intent.getData();
                        // Decoding is asynchronous, so the tooltip counter below is written before
                        // the image has loaded. The value 11 is at least MAX_CLICKS (4) in
                        // displayCatImageToolTip, so the tooltip is never shown again, even if
                        // this image later fails to load.
                        updateCatImage(imageUri);
                        // Upon success, increase shared preference to avoid showing tooltip again
                        SharedPrefUtils.setToolTip(getApplicationContext(), 11);
                    } else {
                        // Something was wrong with the image address
                        Toast.makeText(this, R.string.cannot_open_image, Toast.LENGTH_SHORT).show();
                        // Use default
                        setDefaultCatImage();
                    }
                }
        }
    }

    /**
     * The task is an inner class, so it holds the activity in order to reach the views, the
     * content resolver and preferences. doInBackground returns the exception it caught, or null on
     * success, and onPostExecute uses that result on the main thread to choose the loaded image or
     * the default.
     */
    @SuppressLint("StaticFieldLeak")
    private class setImageAsyncTask extends AsyncTask<Void, Void, Exception> {
        /**
         * Stays white unless the dominant colour was computed, and white makes setBackgroundColor
         * skip the gradient.
         */
        int backgroundColor = Color.WHITE;
        @Override
        protected Exception doInBackground(Void... params) {
            InputStream imageStream = null;
            try {
                // Restore the saved image URI
                Uri uri = SharedPrefUtils.getImageUri(getApplicationContext());
                Log.e("image", "Default uri: " + uri);
                // A missing URI is turned into an exception so that it takes the same path as a
                // failed read: onPostExecute shows the default picture.
                if (uri == null) {
                    throw new Exception("no image");
                }
                // read the image input stream
                imageStream = getContentResolver().openInputStream(uri);
                // The whole stream is read into memory first, so decodeByteArray works on a
                // complete byte array.
                byte[] imageBytes = GraphicsUtils.bytesFromInputStream(imageStream);

                catBitmap = GraphicsUtils.getResizedBitmap(BitmapFactory.decodeByteArray(
                        imageBytes, 0, imageBytes.length), 1280, 1280);
                backgroundColor= GraphicsUtils.getDominantColor(catBitmap);

            } catch (Exception ex) {
                return ex;
            } finally {
                // imageStream is still null when the URI was missing or openInputStream threw, so
                // the null check keeps close from running on nothing.
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Exception exception) {
            // On success the loaded bitmap replaces the picture; on failure the time-of-day
            // default is used instead.
            if (exception == null) {
                catImageView.setImageBitmap(catBitmap);
                setBackgroundColor(backgroundColor);
                catImageView.setVisibility(View.VISIBLE);
            } else {
                // Use default
                setDefaultCatImage();
            }
            // Show the tooltip, which is only displayed a limited number of times
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        displayCatImageToolTip();
                    } catch (Exception ie) {

                    }
                }
            }, 300);

        }
    }

    /**
     * Loads the picture the user just picked, passed as params[0]. The read grant is persisted and
     * the URI saved only after decoding and colour sampling succeed, so a URI that fails is never
     * stored and the previously saved URI stays in preferences.
     */
    @SuppressLint("StaticFieldLeak")
    private class UpdateImageAsyncTask extends AsyncTask<Uri, Void, Exception> {
        int backgroundColor = Color.WHITE;
        @Override
        protected Exception doInBackground(Uri... params) {
            try {
                // read the image input stream
                InputStream imageStream = getContentResolver().openInputStream(params[0]);
                byte[] imageBytes = GraphicsUtils.bytesFromInputStream(imageStream);
                imageStream.close();
                catBitmap = GraphicsUtils.getResizedBitmap(BitmapFactory.decodeByteArray(
                        imageBytes, 0, imageBytes.length), 1280, 1280);
                backgroundColor= GraphicsUtils.getDominantColor(catBitmap);
                // Persist the new URI, with the read grant kept across restarts
                getContentResolver().takePersistableUriPermission(params[0], Intent.FLAG_GRANT_READ_URI_PERMISSION);
                SharedPrefUtils.setImageUri(getApplicationContext(), params[0]);
            } catch (Exception ex) {
                return ex;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception exception) {
            // This matches setImageAsyncTask's success path; unlike that task, a failure here also
            // shows a toast and does not show the tooltip.
            if (exception == null) {
                catImageView.setImageBitmap(catBitmap);
                setBackgroundColor(backgroundColor);
                catImageView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(FirstScreenXmasActivity.this, R.string.cannot_open_image, Toast.LENGTH_SHORT).show();
                // Use default
                setDefaultCatImage();
            }
        }
    }

    /**
     * The URI is read off the main thread; the result appears in
     * UpdateImageAsyncTask.onPostExecute.
     */
    private void updateCatImage(Uri imageUri) {
        new UpdateImageAsyncTask().execute(imageUri);
    }

    /**
     * The hour comes from Calendar in the device's default time zone. For example, hours 23 and 6
     * give the night picture, while 7 and 22 give the day picture.
     */
    private void setDefaultCatImage() {
        Calendar calendar = Calendar.getInstance();
        final int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // night picture from 23:00 until 6:59
        if (hourOfDay > 22 || hourOfDay < 7) {
            catImageView.setImageResource(R.drawable.agnes);
            // Each default path passes a colour other than Color.WHITE, so the gradient is always
            // drawn for the default picture.
            setBackgroundColor(-11306071);
        } else {
            catImageView.setImageResource(R.drawable.seymour);
            setBackgroundColor(-1977400);
        }

        catImageView.setVisibility(View.VISIBLE);
    }

    /**
     * The argument only decides whether to draw: white returns early and leaves the current
     * background. Any other value gets the same fixed gradient from R.color.xmas to
     * R.color.xmas_green, running from top-right to bottom-left.
     */
    private void setBackgroundColor(@ColorInt int colour) {
        if (colour == Color.WHITE) return;
        // draw some gradient
        int[] colors = new int[2];
        colors[0] = getResources().getColor(R.color.xmas);
        colors[1] = getResources().getColor(R.color.xmas_green);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, colors);
        backgroundLayout.setBackground(gradientDrawable);
    }

    /**
     * The stored counter is raised before the tooltip is inflated, so every attempt counts even if
     * showing fails. For example, stored values 0 to 3 each show the tooltip and store 1 to 4;
     * once 4 or more is stored, including the 11 written after a successful pick, it returns at
     * once.
     */
    private void displayCatImageToolTip() {
        final int MAX_CLICKS = 4;
        int clicks = SharedPrefUtils.getToolTip(getApplicationContext());
        if (clicks < MAX_CLICKS) {
            SharedPrefUtils.setToolTip(getApplicationContext(), clicks + 1);
        } else {
            return;
        }
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent ignores the layout's root layout params; the popup's size
        // comes from the WRAP_CONTENT values passed to the PopupWindow constructor.
        View popupView = inflater.inflate(R.layout.popup_tool_tip, null);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss the popup window when clicked
                if (popupWindow != null && popupWindow.isShowing()) {
                    try {
                        popupWindow.dismiss();
                    } catch (Exception e) {

                    }
                }
            }
        });
        // create the popup window
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Each call replaces the field, and the tap and timeout handlers read the field when they
        // run, so they act on whichever popup is current at that moment.
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setElevation(5.0f);
        // An animation style of -1 selects the platform's default popup animation.
        popupWindow.setAnimationStyle(-1);
        // show the popup window below the cat image, horizontally centred
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(catImageView,
                catImageView.getWidth()/2 - popupView.getMeasuredWidth()/2,
                (int)getResources().getDimension(R.dimen.tool_tip_offset));
        // The tooltip closes itself after 4000 ms; the isShowing check skips it when a tap or the
        // cat-image handlers have already closed it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // dismiss the popup window
                if (popupWindow != null && popupWindow.isShowing()) {
                    try {
                        popupWindow.dismiss();
                    } catch(Exception e) {

                    }
                }
            }
        }, 4000);
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity. In that case a dialog offers its store page through a market: URI, and the cancel
     * button with a null listener only closes the dialog. The other app launchers below follow the
     * same pattern.
     */
    void getSounds() {
        String packageName = "com.tortavio.sounds";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.sounds)
                    .setTitle(R.string.sounds_halloween)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        // The store page opens only when the user picks the positive button.
                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.sounds")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Follows getSounds, with the cats_watch icon and title.
     */
    void getCatsWatch() {
        String packageName = "com.tortavio.cats_watch";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.cats_watch)
                    .setTitle(R.string.cats_watch)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.cats_watch")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Follows getSounds, with the holiday bomb icon (bomb_xmas_normal).
     */
    void getCatBomb() {
        String packageName = "com.tortavio.catbomb";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.bomb_xmas_normal)
                    .setTitle(R.string.cat_bomb)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.catbomb")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Follows getSounds, with the holiday mice icon (mice_xmas_normal) and the catch_button title.
     */
    void getMiceCatch() {
        String packageName = "com.tortavio.ghostmicecatgame";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.mice_xmas_normal)
                    .setTitle(R.string.catch_button)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.ghostmicecatgame")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Follows getSounds; the dialog icon here is a drawable, tap_normal, rather than a mipmap.
     */
    void getCatTap() {
        String packageName = "com.tortavio.cattap";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.tap_normal)
                    .setTitle(R.string.cat_tap)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.cattap")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Follows getSounds, with the calculator icon and calc_button title.
     */
    void getCatCalc() {
        String packageName = "com.tortavio.catcalculator";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.calc_normal)
                    .setTitle(R.string.calc_button)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.catcalculator")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Follows getSounds, with the meow icon and meow_button title.
     */
    void getCatMeow() {
        String packageName = "com.tortavio.catmeow";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.meow_normal)
                    .setTitle(R.string.meow_button)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.catmeow")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Follows getSounds, with the drawable pianogame_button as icon and the piano_game title.
     */
    void getPianoGame() {
        String packageName = "com.tortavio.catpianomemorygame";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.pianogame_button)
                    .setTitle(R.string.piano_game)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.catpianomemorygame")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Follows getSounds, with the dog_piano icon and title.
     */
    void getDogPiano() {
        String packageName = "com.tortavio.dogpiano";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent != null) {
            // We found something to open
            // App exists.  LAUNCH IT
            startActivity(intent);
        }
        else {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.dog_piano)
                    .setTitle(R.string.dog_piano)
                    .setMessage(R.string.app_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // open the store page of the app
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tortavio.dogpiano")));

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}
