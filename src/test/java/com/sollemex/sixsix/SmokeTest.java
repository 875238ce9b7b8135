package com.sollemex.sixsix;

import android.content.Intent;

import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.SplashActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void splashStartsMain() throws Exception {
        ActivityController<SplashActivity_> c = Robolectric.buildActivity(SplashActivity_.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity_> m = Robolectric.buildActivity(MainActivity_.class, next).setup();
        AppTestSupport.waitFor(() -> false);
    }
}
