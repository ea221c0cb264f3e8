package com.tortavio.catpianojp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavio.catpianojp.soundgenerator.PianoActivity;

/**
 * Default-theme start screen: it starts the piano and switches to the Xmas theme.
 */
public class FirstScreenDefaultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_screen);
        findViewById(R.id.sbutton0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PianoActivity.class);
                intent.putExtra("theme", SharedPrefUtils.THEME_DEFAULT);
                startActivity(intent);
            }
        });
        findViewById(R.id.xmasButton0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme is stored before switching screens, as the Xmas screen does the other way.
                SharedPrefUtils.setTheme(getApplicationContext(), SharedPrefUtils.THEME_XMAS);
                startActivity(new Intent(FirstScreenDefaultActivity.this, FirstScreenXmasActivity.class));
                finish();
            }
        });
    }
}
