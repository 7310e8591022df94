/*
 * Drives the real launch path: the launcher intent opens WelComeActivity, and its delayed start of
 * MainActivity is reached by advancing the main looper's clock. The returned MainActivity is what
 * the other tests use. start first resets two process-wide singletons so each test behaves like a
 * new process, and settle lets network replies arrive. The tests cover the four tabs, their
 * fragments and the double-back exit guard.
 */
package com.dalmevex.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalmevex.art.business.account.AccountFragment;
import com.dalmevex.art.business.art.ArtIndexFragment;
import com.dalmevex.art.business.home.DiscoverFragment;
import com.dalmevex.art.business.special.SpecialListFragment;
import com.dalmevex.art.common.TimerManager;
import com.dalmevex.art.data.UserInfoModel;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher intent opens the splash, which after 2 s opens MainActivity and closes. */
    public static MainActivity start() {
        // MainActivity's timer thread outlives a test's application and dies on its first tick between two
        // tests: each start gets a fresh one, as a new process would.
        TimerManager timers = ReflectionHelpers.getStaticField(TimerManager.class, "instance");
        // The timer is cancelled before the field is cleared, because once the reference is
        // dropped the old thread could no longer be stopped.
        if (timers != null) {
            ((Timer) ReflectionHelpers.getField(timers, "timer")).cancel();
            ReflectionHelpers.setStaticField(TimerManager.class, "instance", null);
        }
        // The logged-in user, too, is read again from this test's stored login, not kept from the last test.
        ReflectionHelpers.setStaticField(UserInfoModel.class, "instance", null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalmevex.art");
        // Fails fast if the manifest's launcher entry is no longer the splash.
        assertEquals(WelComeActivity.class.getName(), launch.getComponent().getClassName());
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
        // Nothing has started at 1.9 s and MainActivity has started at 2.1 s, which pins the
        // splash delay between those times; the clock advance is simulated, not slept.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // setup runs create, start and resume, so the tabs exist by the time the caller gets the
        // activity.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void startShowsTheFourTabs() {
        MainActivity main = start();
        // Robolectric's TabHost keeps the tab specs itself, with their indicator views.
        for (String label : new String[] {"首页", "精选", "艺站", "我的"}) {
            // Each tab's tag doubles as its label, and 首页 is selected at launch.
            View indicator = shadowOf(shadowOf(main.tabHost).getSpecByTag(label)).getIndicatorAsView();
            assertEquals(label, ((TextView) indicator.findViewById(android.R.id.title)).getText().toString());
        }
        assertEquals("首页", main.tabHost.getCurrentTabTag());
    }

    /** Lets the tab's requests to the stand-in server come back and be shown. */
    public static void settle() throws InterruptedException {
        // 40 rounds of 50 ms give about 2 s of real time; each idle runs whatever replies worker
        // threads have posted by then.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void eachTabShowsItsFragment() throws InterruptedException {
        MainActivity main = start();
        Object[][] tabs = {{"首页", DiscoverFragment.class}, {"精选", SpecialListFragment.class},
                {"艺站", ArtIndexFragment.class}, {"我的", AccountFragment.class}};
        for (Object[] tab : tabs) {
            main.tabHost.setCurrentTabByTag((String) tab[0]);
            settle();
            // The fragment is looked up by the tab's tag, so the tab tag and the fragment tag must
            // match.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag((String) tab[0]);
            assertNotNull(shown);
            assertEquals(tab[1], shown.getClass());
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void backOnceWarnsAndIsDisarmedAfterTwoSeconds() {
        MainActivity main = start();
        // The first back press only arms exit and shows a warning; after 2 s of looper time the
        // flag is reset.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isExitPending);
        assertFalse(main.isFinishing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(main.isExitPending);
    }
}
