/*
 * Tests login's refusals and its success, tab switching in ActivityMain, and the agreement link.
 * During the successful login the test object itself subscribes on EventBus to count
 * LoginResultEvent posts, and it checks Global's stored user and the started activity directly.
 */
package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lucky.fly.R;
import com.torreza.niuniu.event.LoginResultEvent;
import com.torreza.niuniu.fragment.FragmentIndex;
import com.torreza.niuniu.fragment.FragmentLove;
import com.torreza.niuniu.fragment.FragmentPush;
import com.torreza.niuniu.fragment.FragmentUser;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.ActivityLogin;
import com.torreza.niuniu.ui.activity.ActivityMain;
import com.torreza.niuniu.ui.activity.ActivityXieYi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.List;

public class LoginTest extends AppTest {
    /**
     * Starts at zero for each test, because JUnit makes a new instance for every test method.
     */
    private int loginEvents;

    @Subscribe
    public void onLogin(LoginResultEvent event) {
        loginEvents++;
    }

    @Test
    public void loginRefusesEmptyAndWrongThenStoresUserAndOpensMain() throws Exception {
        ActivityLogin login = launch();
        // With both fields empty, no request is sent and only the local prompt appears.
        click(login.findViewById(R.id.btn_login));
        waitForToast("请输入手机号和密码");

        type(login, R.id.text_phone, "13800000001");
        type(login, R.id.text_password, "wrong");
        click(login.findViewById(R.id.btn_login));
        // The server refuses a wrong password and its msg arrives as the Toast; nothing is stored
        // and no screen starts.
        waitForToast("手机号或密码错误");
        assertNull(Global.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Registered only around the successful attempt, and unregistered in finally so the
        // default bus, shared by the whole process, keeps no test object after a failure.
        EventBus.getDefault().register(this);
        try {
            type(login, R.id.text_password, "123456");
            click(login.findViewById(R.id.btn_login));
            waitFor(login::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event for one successful login.
        assertEquals(1, loginEvents);
        assertEquals("张三", Global.getUser().getName());
        follow(login, ActivityMain.class);
    }

    @Test
    public void mainShowsHomeFirstAndBottomBarSwitchesTabs() throws Exception {
        ActivityMain main = login(ActivityMain.class);
        assertOnlyVisible(main, FragmentIndex.class);
        // The order ends on home, so the last click shows a fragment that is already added instead
        // of adding it.
        int[] tabs = {R.id.rb_love, R.id.rb_push, R.id.rb_user, R.id.rb_index};
        Class<?>[] shown = {FragmentLove.class, FragmentPush.class, FragmentUser.class, FragmentIndex.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertOnlyVisible(main, shown[i]);
        }
    }

    private static void assertOnlyVisible(ActivityMain main, Class<?> shown) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        boolean found = false;
        for (Fragment fragment : fragments) {
            // Each added fragment must be visible exactly when it is of the shown class; found
            // checks that the shown one was added at all.
            assertEquals(fragment.getClass() == shown, fragment.isVisible());
            found |= fragment.getClass() == shown;
        }
        assertTrue(found);
    }

    @Test
    public void agreementLinkOpensShippedPage() throws Exception {
        ActivityLogin login = launch();
        click(login.findViewById(R.id.text_xieyi));
        ActivityXieYi xieyi = follow(login, ActivityXieYi.class);
        assertEquals("file:///android_asset/xieyi.html", shadowOf((android.webkit.WebView) xieyi.findViewById(R.id.webView)).getLastLoadedUrl());
        // read returns -1 at the end of the stream, so a value above 0 means the asset opened and
        // is not empty.
        assertTrue(xieyi.getAssets().open("xieyi.html").read() > 0);
        click(xieyi.findViewById(R.id.back));
        assertTrue(xieyi.isFinishing());
        // Back finishes only the agreement screen; the login screen stays open.
        assertFalse(login.isFinishing());
    }
}
