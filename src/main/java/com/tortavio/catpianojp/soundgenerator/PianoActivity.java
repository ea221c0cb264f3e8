/*
 * Shows a full-screen landscape piano view and plays one of twelve SoundPool samples for each key
 * touched; shaking the device switches to the next sample bank. onCreate reads the theme from the
 * launching intent, and the theme sets how many banks a shake cycles through. It then registers
 * the accelerometer, sizes the PianoInterface to the display, adds a banner row, installs the
 * touch listener and loads bank 1 through setSound. The touch listener asks pianoInterface.update
 * which key a pointer is on and uses that key index to look up a sample id in notes, which
 * addNotes refills on each bank change. The shake flag is cleared on each bank change and set
 * again by a background thread one second later.
 */
package com.tortavio.catpianojp.soundgenerator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tortavio.catpianojp.R;
import com.tortavio.catpianojp.pianointerface.PianoInterface;
import com.tortavio.catpianojp.pianointerface.PianoPoint;
import com.tortavio.catpianojp.ui.ads.DbdBannerAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class PianoActivity extends Activity implements SensorEventListener{

//    shake action
    private SensorManager mSensorManager;
    /**
     * Registered in onCreate and again in onResume, and unregistered in onPause, so shake events
     * arrive only while the activity is in the foreground.
     */
    private Sensor mAccelerometer;

    /**
     * Previous accelerometer reading per axis; each event compares against these and then
     * overwrites them, so deltas are between consecutive readings.
     */
    private float mLastX, mLastY, mLastZ;
    /**
     * False until the first sensor event, which only seeds the mLast values and never triggers a
     * bank change.
     */
    private boolean mInitialized;
    /**
     * Accelerometer units are m/s², so an X or Y change smaller than 8.0 between two readings is
     * treated as no movement.
     */
    private final float NOISE = 8.0f;

    private static final int INVALID_POINTER_ID = -1;
    /**
     * Pointer id of the finger that started the gesture, set on ACTION_DOWN; it stays at
     * INVALID_POINTER_ID (-1) until the first touch.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    /**
     * Key index last sounded by sliding the first finger; -1 means no slide key is recorded yet,
     * so the next move records one without playing it.
     */
    private int moveKey = -1;
    /**
     * SoundPool sample ids in key order: the key index that pianoInterface.update returns is used
     * directly as the index into this list.
     */
    List<Integer> notes = new ArrayList<Integer>();
    boolean loaded = false;
    /**
     * Key index played by the first finger's ACTION_DOWN. Its initial -2 equals the no-key result,
     * which is never used as an index, so it matches no real key.
     */
    int firstPlayed = -2;

    PianoInterface pianoInterface;
    /**
     * Created in setSound and released in onDestroy.
     */
    private SoundPool soundPool;
    /**
     * Playback gain for both channels, from 0 to 1; derived in setSound from the music stream
     * level.
     */
    float volume;
    /**
     * Current bank, from 1 to maxSoundBanks; it starts at 1 to match the addNotes(1) call in
     * setSound.
     */
    int soundBank = 1;
    int maxSoundBanks = 2;
    /**
     * Gate for bank changes: changeSound clears it and soundBankThread sets it again after one
     * second.
     */
    boolean shake = true;
    DbdBannerAd dbdBannerAd;
    int theme = 0;
    /**
     * Passed unchanged to DbdBannerAd in getAdView.
     */
    Boolean npa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the launching intent carries no "npa" extra.
        npa = getIntent().getBooleanExtra("npa", false);

        Intent intent = getIntent();
        if(intent!=null) {
            theme = intent.getIntExtra("theme", 0);
            // Bank counts per theme: 0 gives 2, 1 gives 5, and 2 and 3 give 3 each, matching the
            // soundData branches addNotes has for that theme. Any other theme keeps the default of
            // 2.
            switch (theme) {
                case 0: maxSoundBanks = 2; break;
                case 1: maxSoundBanks = 5; break;
                case 2: maxSoundBanks = 3; break;
                case 3: maxSoundBanks = 3; break;
            }

        }
        // Forces the first sensor event to act only as a baseline.
        mInitialized = false;
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);

        // Landscape is fixed before the display size is read, so width is the long side the keys
        // are laid out along.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //switch off activity title        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires requestWindowFeature to be called before setContentView, so this must
        // stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //paint pianoInterface
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The display size and theme go to the view so it can lay out and draw the keys for this
        // screen.
        pianoInterface = new PianoInterface(this, width, height, theme);
        // initAd must run after this: it uses addContentView, which adds the banner beside the
        // piano view instead of replacing it.
        setContentView(pianoInterface);
        //interact with touch event
        initAd();
        setTouchHandler();
        //interact with soundPool
        setSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Needed because onPause unregisters the listener.
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onBackPressed()
    {
        // Returns RESULT_OK with "fromKeyboard" set to true to the caller before closing.
        Intent intent = new Intent();
        intent.putExtra("fromKeyboard", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the sample ids in notes no longer refer to loaded sounds.
        soundPool.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    /**
     * Builds a full-width horizontal row, centred and with the height of the ad_height_narrow
     * dimension, holding the ad view. It is layered over the piano view with width MATCH_PARENT
     * and height WRAP_CONTENT.
     */
    private void initAd(){
        ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout bannerLayout = new LinearLayout(this);
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.ad_height_narrow)));
        bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
        bannerLayout.setMinimumHeight((int)getResources().getDimension(R.dimen.ad_height_narrow));
        bannerLayout.setBackgroundColor(getResources().getColor(R.color.ad_piano));
        bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // dbd Ad manager
        bannerLayout.addView(getAdView());
        addContentView(bannerLayout, adParams);

    }

    /**
     * Starts the Mobile Ads SDK with an empty completion callback and returns whatever view
     * DbdBannerAd.showAdProgrammatically builds for a BANNER size. The DbdBannerAd object is kept
     * in dbdBannerAd.
     */
    private AdManagerAdView getAdView(){
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //　Gen ad view
        dbdBannerAd = new DbdBannerAd(npa);
        return dbdBannerAd.showAdProgrammatically(this,
                "/6499/example/banner", AdSize.BANNER);
    }

    /**
     * Detects a shake as a sideways jolt. An X change must reach NOISE and beat the Y change,
     * whose own value is zeroed when below NOISE.
     */
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!mInitialized) {
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            mInitialized = true;
        } else {
            // Example: last (x=0, y=9.8), new (x=10, y=9.5) gives deltaX 10 and deltaY 0.3, which
            // becomes 0; 10 > 0, so the bank changes. If both deltas are below 8, both become 0
            // and 0 > 0 fails.
            float deltaX = Math.abs(mLastX - x);
            float deltaY = Math.abs(mLastY - y);
            float deltaZ = Math.abs(mLastZ - z);
            if (deltaX < NOISE) deltaX = 0.0f;
            if (deltaY < NOISE) deltaY = 0.0f;
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            // A Y jolt that is larger than the X jolt, such as deltaX 9 and deltaY 12, does not
            // change the bank.
            if ( deltaX > deltaY) {
                changeSound();
            }
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Runs the one-second wait off the UI thread so sensor and touch handling continue. The wait
     * also ends if the thread is interrupted, because the exception is swallowed and shake is
     * still set back to true.
     */
    void soundBankThread(){
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    Thread.sleep(1000); //sound bank changes only 1 times during 1 sec
                } catch (InterruptedException e) {
                }
                shake = true;
            }
        };
        thread.start();
    }

    /**
     * Shakes that arrive while shake is false are ignored, so a burst of sensor events changes the
     * bank once.
     */
    void changeSound(){

        if(shake){
            soundBank++;
            // Wraps around: with theme 2 (maxSoundBanks 3), bank 3 advances to 4, which exceeds 3
            // and becomes 1.
            if (soundBank > maxSoundBanks) {soundBank=1;}
            addNotes(soundBank);
            shake = false;
            soundBankThread();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Routes the hardware volume keys to the music stream, creates the pool and loads bank 1.
     */
    void setSound(){
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // At most ten streams play at once; SoundPool stops one to make room when more notes are
        // triggered.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: stream level 7 of 15 gives 7/15 ≈ 0.467.
        volume = actualVolume / maxVolume;
        // A muted music stream makes the gain 1.0 instead of 0, so keys still play at full gain
        // relative to the stream.
        if(volume==0) volume = 1.0f;
        addNotes(1);
    }

    /**
     * Unloads every sample of the previous bank and clears notes, then loads the twelve resources
     * for the current theme and bank, one per key index from 0 to 11. SoundPool.load returns ids
     * at once and decodes in the background, so a key may be silent until its sample finishes
     * loading. A theme with no case leaves notes empty.
     */
    void addNotes(int soundData){
        for (Integer note : notes) soundPool.unload(note);
        notes.clear();
        switch(theme){
            // Theme 1 has five banks: the h-prefixed sets, the c4 and c1 sets, and two more
            // h-prefixed sets.
            case 1: if(soundData==1){
                notes.add(soundPool.load(this, R.raw.hc1, 1));
                notes.add(soundPool.load(this, R.raw.hcs1, 1));
                notes.add(soundPool.load(this, R.raw.hd1, 1));
                notes.add(soundPool.load(this, R.raw.hds1, 1));
                notes.add(soundPool.load(this, R.raw.he1, 1));
                notes.add(soundPool.load(this, R.raw.hf1, 1));
                notes.add(soundPool.load(this, R.raw.hfs1, 1));
                notes.add(soundPool.load(this, R.raw.hg1, 1));
                notes.add(soundPool.load(this, R.raw.hgs1, 1));
                notes.add(soundPool.load(this, R.raw.ha1, 1));
                notes.add(soundPool.load(this, R.raw.has1, 1));
                notes.add(soundPool.load(this, R.raw.hb1, 1));
            }
            else if(soundData==2){
                notes.add(soundPool.load(this, R.raw.c4, 1));
                notes.add(soundPool.load(this, R.raw.cs4, 1));
                notes.add(soundPool.load(this, R.raw.d4, 1));
                notes.add(soundPool.load(this, R.raw.ds4, 1));
                notes.add(soundPool.load(this, R.raw.e4, 1));
                notes.add(soundPool.load(this, R.raw.f4, 1));
                notes.add(soundPool.load(this, R.raw.fs4, 1));
                notes.add(soundPool.load(this, R.raw.g4, 1));
                notes.add(soundPool.load(this, R.raw.gs4, 1));
                notes.add(soundPool.load(this, R.raw.a4, 1));
                notes.add(soundPool.load(this, R.raw.as4, 1));
                notes.add(soundPool.load(this, R.raw.b4, 1));
            }
            else if(soundData==3){
                notes.add(soundPool.load(this, R.raw.c1, 1));
                notes.add(soundPool.load(this, R.raw.cs1, 1));
                notes.add(soundPool.load(this, R.raw.d1, 1));
                notes.add(soundPool.load(this, R.raw.ds1, 1));
                notes.add(soundPool.load(this, R.raw.e1, 1));
                notes.add(soundPool.load(this, R.raw.f1, 1));
                notes.add(soundPool.load(this, R.raw.fs1, 1));
                notes.add(soundPool.load(this, R.raw.g1, 1));
                notes.add(soundPool.load(this, R.raw.gs1, 1));
                notes.add(soundPool.load(this, R.raw.a1, 1));
                notes.add(soundPool.load(this, R.raw.as1, 1));
                notes.add(soundPool.load(this, R.raw.b1, 1));
            }
            else if(soundData==4){
                notes.add(soundPool.load(this, R.raw.hc2, 1));
                notes.add(soundPool.load(this, R.raw.hcs2, 1));
                notes.add(soundPool.load(this, R.raw.hd2, 1));
                notes.add(soundPool.load(this, R.raw.hds2, 1));
                notes.add(soundPool.load(this, R.raw.he2, 1));
                notes.add(soundPool.load(this, R.raw.hf2, 1));
                notes.add(soundPool.load(this, R.raw.hfs2, 1));
                notes.add(soundPool.load(this, R.raw.hg2, 1));
                notes.add(soundPool.load(this, R.raw.hgs2, 1));
                notes.add(soundPool.load(this, R.raw.ha2, 1));
                notes.add(soundPool.load(this, R.raw.has2, 1));
                notes.add(soundPool.load(this, R.raw.hb2, 1));
            }
            else if(soundData==5){
                notes.add(soundPool.load(this, R.raw.hc3, 1));
                notes.add(soundPool.load(this, R.raw.hcs3, 1));
                notes.add(soundPool.load(this, R.raw.hd3, 1));
                notes.add(soundPool.load(this, R.raw.hds3, 1));
                notes.add(soundPool.load(this, R.raw.he3, 1));
                notes.add(soundPool.load(this, R.raw.hf3, 1));
                notes.add(soundPool.load(this, R.raw.hfs3, 1));
                notes.add(soundPool.load(this, R.raw.hg3, 1));
                notes.add(soundPool.load(this, R.raw.hgs3, 1));
                notes.add(soundPool.load(this, R.raw.ha3, 1));
                notes.add(soundPool.load(this, R.raw.has3, 1));
                notes.add(soundPool.load(this, R.raw.hb3, 1));
            }
            break;
            // Theme 2: bank 1 is the x-prefixed set, and banks 2 and 3 reuse the c4 and c1 sets.
            case 2: if(soundData==1){
                notes.add(soundPool.load(this, R.raw.xc2, 1));
                notes.add(soundPool.load(this, R.raw.xcs2, 1));
                notes.add(soundPool.load(this, R.raw.xd2, 1));
                notes.add(soundPool.load(this, R.raw.xds2, 1));
                notes.add(soundPool.load(this, R.raw.xe2, 1));
                notes.add(soundPool.load(this, R.raw.xf2, 1));
                notes.add(soundPool.load(this, R.raw.xfs2, 1));
                notes.add(soundPool.load(this, R.raw.xg2, 1));
                notes.add(soundPool.load(this, R.raw.xgs2, 1));
                notes.add(soundPool.load(this, R.raw.xa2, 1));
                notes.add(soundPool.load(this, R.raw.xas2, 1));
                notes.add(soundPool.load(this, R.raw.xb2, 1));
            }
            else if(soundData==2){
                notes.add(soundPool.load(this, R.raw.c4, 1));
                notes.add(soundPool.load(this, R.raw.cs4, 1));
                notes.add(soundPool.load(this, R.raw.d4, 1));
                notes.add(soundPool.load(this, R.raw.ds4, 1));
                notes.add(soundPool.load(this, R.raw.e4, 1));
                notes.add(soundPool.load(this, R.raw.f4, 1));
                notes.add(soundPool.load(this, R.raw.fs4, 1));
                notes.add(soundPool.load(this, R.raw.g4, 1));
                notes.add(soundPool.load(this, R.raw.gs4, 1));
                notes.add(soundPool.load(this, R.raw.a4, 1));
                notes.add(soundPool.load(this, R.raw.as4, 1));
                notes.add(soundPool.load(this, R.raw.b4, 1));
            }
            else if(soundData==3){
                notes.add(soundPool.load(this, R.raw.c1, 1));
                notes.add(soundPool.load(this, R.raw.cs1, 1));
                notes.add(soundPool.load(this, R.raw.d1, 1));
                notes.add(soundPool.load(this, R.raw.ds1, 1));
                notes.add(soundPool.load(this, R.raw.e1, 1));
                notes.add(soundPool.load(this, R.raw.f1, 1));
                notes.add(soundPool.load(this, R.raw.fs1, 1));
                notes.add(soundPool.load(this, R.raw.g1, 1));
                notes.add(soundPool.load(this, R.raw.gs1, 1));
                notes.add(soundPool.load(this, R.raw.a1, 1));
                notes.add(soundPool.load(this, R.raw.as1, 1));
                notes.add(soundPool.load(this, R.raw.b1, 1));
            }
            break;
            // Theme 0 has two banks: the c4 set and the c1 set. This second test is a plain if,
            // which behaves the same as else-if because soundData holds one value.
            case 0: if(soundData==1){
                notes.add(soundPool.load(this, R.raw.c4, 1));
                notes.add(soundPool.load(this, R.raw.cs4, 1));
                notes.add(soundPool.load(this, R.raw.d4, 1));
                notes.add(soundPool.load(this, R.raw.ds4, 1));
                notes.add(soundPool.load(this, R.raw.e4, 1));
                notes.add(soundPool.load(this, R.raw.f4, 1));
                notes.add(soundPool.load(this, R.raw.fs4, 1));
                notes.add(soundPool.load(this, R.raw.g4, 1));
                notes.add(soundPool.load(this, R.raw.gs4, 1));
                notes.add(soundPool.load(this, R.raw.a4, 1));
                notes.add(soundPool.load(this, R.raw.as4, 1));
                notes.add(soundPool.load(this, R.raw.b4, 1));
            }
            if(soundData==2){
                notes.add(soundPool.load(this, R.raw.c1, 1));
                notes.add(soundPool.load(this, R.raw.cs1, 1));
                notes.add(soundPool.load(this, R.raw.d1, 1));
                notes.add(soundPool.load(this, R.raw.ds1, 1));
                notes.add(soundPool.load(this, R.raw.e1, 1));
                notes.add(soundPool.load(this, R.raw.f1, 1));
                notes.add(soundPool.load(this, R.raw.fs1, 1));
                notes.add(soundPool.load(this, R.raw.g1, 1));
                notes.add(soundPool.load(this, R.raw.gs1, 1));
                notes.add(soundPool.load(this, R.raw.a1, 1));
                notes.add(soundPool.load(this, R.raw.as1, 1));
                notes.add(soundPool.load(this, R.raw.b1, 1));
            }
            break;
            // Theme 3: bank 1 is the e-prefixed set, and banks 2 and 3 reuse the c4 and c1 sets.
            case 3: if(soundData==1){
                notes.add(soundPool.load(this, R.raw.ec3, 1));
                notes.add(soundPool.load(this, R.raw.ecs3, 1));
                notes.add(soundPool.load(this, R.raw.ed3, 1));
                notes.add(soundPool.load(this, R.raw.eds3, 1));
                notes.add(soundPool.load(this, R.raw.ee3, 1));
                notes.add(soundPool.load(this, R.raw.ef3, 1));
                notes.add(soundPool.load(this, R.raw.efs3, 1));
                notes.add(soundPool.load(this, R.raw.eg3, 1));
                notes.add(soundPool.load(this, R.raw.egs3, 1));
                notes.add(soundPool.load(this, R.raw.ea3, 1));
                notes.add(soundPool.load(this, R.raw.eas3, 1));
                notes.add(soundPool.load(this, R.raw.eb3, 1));
            }
            else if(soundData==2){
                notes.add(soundPool.load(this, R.raw.c4, 1));
                notes.add(soundPool.load(this, R.raw.cs4, 1));
                notes.add(soundPool.load(this, R.raw.d4, 1));
                notes.add(soundPool.load(this, R.raw.ds4, 1));
                notes.add(soundPool.load(this, R.raw.e4, 1));
                notes.add(soundPool.load(this, R.raw.f4, 1));
                notes.add(soundPool.load(this, R.raw.fs4, 1));
                notes.add(soundPool.load(this, R.raw.g4, 1));
                notes.add(soundPool.load(this, R.raw.gs4, 1));
                notes.add(soundPool.load(this, R.raw.a4, 1));
                notes.add(soundPool.load(this, R.raw.as4, 1));
                notes.add(soundPool.load(this, R.raw.b4, 1));
            }
            else if(soundData==3){
                notes.add(soundPool.load(this, R.raw.c1, 1));
                notes.add(soundPool.load(this, R.raw.cs1, 1));
                notes.add(soundPool.load(this, R.raw.d1, 1));
                notes.add(soundPool.load(this, R.raw.ds1, 1));
                notes.add(soundPool.load(this, R.raw.e1, 1));
                notes.add(soundPool.load(this, R.raw.f1, 1));
                notes.add(soundPool.load(this, R.raw.fs1, 1));
                notes.add(soundPool.load(this, R.raw.g1, 1));
                notes.add(soundPool.load(this, R.raw.gs1, 1));
                notes.add(soundPool.load(this, R.raw.a1, 1));
                notes.add(soundPool.load(this, R.raw.as1, 1));
                notes.add(soundPool.load(this, R.raw.b1, 1));
            }
            break;            
        }
    }

    /**
     * Maps multi-touch events to key presses. A result of -2 from pianoInterface.update means the
     * point is on no key; any other result is a key index into notes.
     */
    @SuppressLint("ClickableViewAccessibility")
    void setTouchHandler(){

        pianoInterface.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                // Strips the pointer-index bits so pointer variants of DOWN and UP compare equal
                // to the MotionEvent constants.
                int actionCode = action & MotionEvent.ACTION_MASK;

                switch(actionCode) {
                    // An additional finger went down. The loop skips every pointer except the one
                    // at getActionIndex, and it skips the first finger.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // only the pointer that just went down, if it is not the first one, may hit a new key
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            int pointerid = event.getPointerId(i);
                            int pointerIndex = event.findPointerIndex(pointerid);
                            float x = event.getX(pointerIndex);
                            float y = event.getY(pointerIndex);
                            try {
                                if (pointerid != mActivePointerId && i == event.getActionIndex()){
                                    int result = pianoInterface.update(pointerid, new PianoPoint(x,y));
                                    if(result != -2) {
                                        // Example: the first finger holds key 4 (firstPlayed 4). A
                                        // second finger landing on key 4 does not retrigger it;
                                        // one landing on key 7 plays notes.get(7).
                                        if (firstPlayed != result) {
                                            soundPool.play(notes.get(result), volume, volume, 1, 0, 1.0f);
                                        }
                                    }
                                }
                            } catch(ArrayIndexOutOfBoundsException aioobe){}
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Example: action 0x0106 is ACTION_POINTER_UP with index bits 0x01, so the
                        // lifted pointer's index is 1 and its id is read from that index.
                        int pointerid = event.getPointerId((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                        // When the first finger lifts while others stay down, every key is
                        // released if its id is 0. moveKey is then set to the key pianoInterface
                        // still reports for that pointer.
                        if(pointerid == mActivePointerId){
                            if(mActivePointerId == 0) {
                                pianoInterface.releaseAllKeys();
                            }
                            moveKey = pianoInterface.getKey(mActivePointerId);
                        }
                        if (pointerid != -1) {
                            pianoInterface.releaseKey(pointerid);
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // The first finger's id becomes the active pointer, and moveKey is cleared
                        // so the first move records a key rather than playing one.
                        mActivePointerId = event.getPointerId(0);
                        moveKey = -1;
                        try {
                            float x = event.getX(mActivePointerId);
                            float y = event.getY(mActivePointerId);
                            int result = pianoInterface.update(mActivePointerId, new PianoPoint(x,y));
                            if(result != -2){
                                // Recorded so a second finger on this same key does not sound it
                                // again.
                                firstPlayed = result;
                                soundPool.play(notes.get(result), volume, volume, 1, 0, 1.0f);
                            }
                        } catch (Exception e){
                            // Any failure while reading the touch or playing releases every key so
                            // none stays drawn as pressed.
                            pianoInterface.releaseAllKeys();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // The last finger lifted. mActivePointerId keeps its value, and the next
                        // ACTION_DOWN overwrites it.
                        if (mActivePointerId != -1) {
                            pianoInterface.releaseKey(mActivePointerId);
                        }
                        break;

                    // Only the active pointer can slide. Example: down on key 3; the first move on
                    // 3 sets moveKey to 3; sliding to key 4 releases 3, plays 4 and sets moveKey
                    // to 4.
                    case MotionEvent.ACTION_MOVE: {
                        try{
                            float x = event.getX(mActivePointerId);
                            float y = event.getY(mActivePointerId);
                            if(mActivePointerId != -1) {
                                // Called before update on every move, whether or not the key has
                                // changed.
                                pianoInterface.releaseAllKeysNotSecond();
                                int newKey = pianoInterface.update(mActivePointerId, new PianoPoint(x,y));
                                if(newKey != -2){
                                    if((newKey != moveKey) && (moveKey != -1)) {
                                        pianoInterface.releaseMoveKey(moveKey);
                                        moveKey = newKey;
                                        soundPool.play(notes.get(moveKey), volume, volume, 1, 0, 1.0f);
                                    }
                                    if(moveKey == -1){
                                        moveKey = newKey;
                                    }
                                }
                            }
                        }catch (Exception e) {}
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL: {
                        // The gesture was cancelled, so all keys are released.
                        pianoInterface.releaseAllKeys();
                        break;
                    }
                }

                // Returning true for every event, including ACTION_DOWN, keeps the later events of
                // the gesture coming to this listener.
                return true;
            }
        });
    }

}
