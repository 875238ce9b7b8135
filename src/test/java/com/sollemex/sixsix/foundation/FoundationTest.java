/*
 * Robolectric tests that check how the app is wired at startup and how its basic utilities behave.
 * Every test begins with SettingsStore cleared, because singletons outlive the App instance each
 * test gets. The tests check that the manifest's App publishes its context, sets up the image
 * loader with its disk cache on the picture folder, and installs the crash handler. They also
 * check that checkCacheSize clears an oversized cache only on the last call of a START_NUM_CYCLE
 * cycle, how PhoneInfo is put together, the date formats, and that NetworkReceiver passes each
 * connectivity broadcast on to its registered listeners.
 */
package com.sollemex.sixsix.foundation;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.model.Entity.PhoneInfo;
import com.sollemex.sixsix.player.ConnectionListener;
import com.sollemex.sixsix.receiver.NetworkReceiver;
import com.sollemex.sixsix.user.CrashHandler;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The foundation: the App the manifest names, the cache cycle, device info, dates, the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /** The singletons outlive each test's App; start every test as a fresh install. */
    @Before
    public void freshInstall() {
        // This wipes stored values such as the uid and whatever count checkCacheSize keeps, so the
        // cache test's calls start a fresh cycle whatever ran before.
        SettingsStore.getInstance().clearAll();
    }

    @Test
    public void manifestAppIsCreatedAndSetsUp() {
        // Robolectric creates the Application class named in the manifest for each test, so this
        // returns that instance.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // Static code reaches the context through App.getContext, so it must return this same
        // instance.
        assertEquals(app, App.getContext());
        assertTrue(ImageLoader.getInstance().isInited());
        // the image loader's disk cache is the folder that SettingsStore.checkCacheSize measures and clears
        assertEquals(new File(StoragePaths.getInstance().getPicPath()).getAbsoluteFile(),
                ImageLoader.getInstance().getDiskCache().getDirectory().getAbsoluteFile());
        // The handler is set as the process-wide default, so an uncaught exception on any thread
        // goes to it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void cacheIsClearedOnTheLastLaunchOfACycleWhenOver80Mb() throws Exception {
        File big = new File(StoragePaths.getInstance().getPicPath(), "big.jpg");
        RandomAccessFile raf = new RandomAccessFile(big, "rw");
        // setLength makes an 81 MB file without writing its contents, just above the 80 MB limit,
        // so size alone decides the clear.
        raf.setLength(81L * 1024 * 1024);
        raf.close();
        // With a cycle of 5, for example, calls 1 to 4 run here and must leave the file in place.
        for (int launch = 1; launch < SettingsStore.START_NUM_CYCLE; launch++) {
            SettingsStore.getInstance().checkCacheSize();
        }
        assertTrue(big.exists());
        // This call closes the cycle; finding more than 80 MB, it must delete the file.
        SettingsStore.getInstance().checkCacheSize();
        assertFalse(big.exists());
    }

    @Test
    public void phoneInfoCarriesTheStoredDeviceIdTheAppAndTheUser() {
        // The saved uid is what PhoneInfo reports as the user.
        SettingsStore.getInstance().saveUid("10001");
        String deviceId = DeviceUtils.getDeviceId();
        assertTrue(deviceId.length() > 0);
        // The Context overload builds a whole PhoneInfo, and its id must equal the no-argument
        // one, so the id is kept rather than made anew on each call.
        PhoneInfo info = DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication());
        assertEquals(deviceId, info.getDeviceId());
        assertEquals("1.0", info.getVersionNo());
        assertEquals("official", info.getChannelNo());
        assertEquals("10001", info.getUid());
    }

    @Test
    public void datesAreSentAndShownInTheFormatsTheCodeParses() throws Exception {
        // The sent form is 14 digits with no separators.
        assertTrue(DateUtils.getDateTime().matches("\\d{14}"));
        // SplashActivity compares the splash times with getCurrentTime in this pattern
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtils.getCurrentTime());
        // formatDate drops the seconds from a full timestamp; text that does not parse in the
        // pattern, such as a relative day word, comes back unchanged.
        assertEquals("2024-05-10 08:30", DateUtils.formatDate("2024-05-10 08:30:15", "yyyy-MM-dd HH:mm:ss"));
        assertEquals("昨天", DateUtils.formatDate("昨天", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void networkReceiverTellsListenersOfEachChange() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<String>();
        ConnectionListener listener = new ConnectionListener() {
            @Override
            public void onConnect(int type) {
                heard.add("connect " + type);
            }

            @Override
            public void onDisConnect() {
                heard.add("disconnect");
            }
        };
        NetworkReceiver.registerListener(listener);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // A null active network stands for no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so the receiver has only run after the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NetworkReceiver.isConnected());
        // A connected Wi-Fi network; the listener should get TYPE_WIFI as its type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The listener list is static and outlives the test, so the listener is removed before any
        // assertion can throw.
        NetworkReceiver.unregisterListener(listener);
        assertTrue(NetworkReceiver.isConnected());
        // One callback per broadcast, in order: the disconnect first, then the Wi-Fi connect.
        assertEquals(Arrays.asList("disconnect", "connect " + ConnectivityManager.TYPE_WIFI), heard);
    }
}
