package com.tortavio.catpianojp.ui;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavio.catpianojp.R;

/**
 * Shows the app's privacy policy: what it stores on the device and how ads follow the consent.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.privacy_policy);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView policy = new TextView(this);
        policy.setText(R.string.gdpr);
        policy.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(policy);
        setContentView(scrollView);
    }
}
