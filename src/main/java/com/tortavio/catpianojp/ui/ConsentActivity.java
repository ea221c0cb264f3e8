package com.tortavio.catpianojp.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tortavio.catpianojp.FirstScreenDefaultActivity;
import com.tortavio.catpianojp.FirstScreenXmasActivity;
import com.tortavio.catpianojp.R;
import com.tortavio.catpianojp.SharedPrefUtils;

/**
 * Launcher. Asks once, or again when started with resetConsent=true, whether ads may be
 * personalised, then opens the stored theme's first screen with "npa" = true when they may not.
 */
public class ConsentActivity extends AppCompatActivity {
    private static final String PREFS_CONSENT = "consent";
    private static final String KEY_PERSONALIZED_ADS = "personalizedAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences consent = getSharedPreferences(PREFS_CONSENT, MODE_PRIVATE);
        if (consent.contains(KEY_PERSONALIZED_ADS) && !getIntent().getBooleanExtra("resetConsent", false)) {
            openFirstScreen(consent.getBoolean(KEY_PERSONALIZED_ADS, false));
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                boolean personalizedAds = which == DialogInterface.BUTTON_POSITIVE;
                consent.edit().putBoolean(KEY_PERSONALIZED_ADS, personalizedAds).apply();
                openFirstScreen(personalizedAds);
            }
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.consent_dialog_title)
                .setMessage(R.string.consent_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, answer)
                .setNegativeButton(R.string.cancel, answer)
                .show();
    }

    private void openFirstScreen(boolean personalizedAds) {
        Intent intent = new Intent(this, SharedPrefUtils.getTheme(this) == SharedPrefUtils.THEME_XMAS
                ? FirstScreenXmasActivity.class : FirstScreenDefaultActivity.class);
        intent.putExtra("npa", !personalizedAds);
        startActivity(intent);
        finish();
    }
}
