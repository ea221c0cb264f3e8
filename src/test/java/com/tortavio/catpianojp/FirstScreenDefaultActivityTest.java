package com.tortavio.catpianojp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tortavio.catpianojp.soundgenerator.PianoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenDefaultActivityTest {

    @Test
    public void themeSwitchGoesXmasToDefaultToXmasWithThePreference() {
        SharedPrefUtils.setTheme(RuntimeEnvironment.getApplication(), SharedPrefUtils.THEME_XMAS);
        FirstScreenXmasActivity xmas = Robolectric.buildActivity(FirstScreenXmasActivity.class).setup().get();
        xmas.findViewById(R.id.defaultButton1).performClick();
        assertEquals(SharedPrefUtils.THEME_DEFAULT, SharedPrefUtils.getTheme(RuntimeEnvironment.getApplication()));
        assertEquals(FirstScreenDefaultActivity.class.getName(),
                shadowOf(xmas).getNextStartedActivity().getComponent().getClassName());
        assertTrue(xmas.isFinishing());

        FirstScreenDefaultActivity defaultScreen = Robolectric.buildActivity(FirstScreenDefaultActivity.class).setup().get();
        defaultScreen.findViewById(R.id.xmasButton0).performClick();
        assertEquals(SharedPrefUtils.THEME_XMAS, SharedPrefUtils.getTheme(RuntimeEnvironment.getApplication()));
        assertEquals(FirstScreenXmasActivity.class.getName(),
                shadowOf(defaultScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(defaultScreen.isFinishing());
    }

    @Test
    public void startButtonOpensThePianoWithTheDefaultTheme() {
        FirstScreenDefaultActivity activity = Robolectric.buildActivity(FirstScreenDefaultActivity.class).setup().get();
        activity.findViewById(R.id.sbutton0).performClick();
        Intent piano = shadowOf(activity).getNextStartedActivity();
        assertEquals(PianoActivity.class.getName(), piano.getComponent().getClassName());
        assertEquals(SharedPrefUtils.THEME_DEFAULT, piano.getIntExtra("theme", -1));
    }
}
