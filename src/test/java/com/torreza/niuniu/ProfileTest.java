/*
 * Robolectric tests of the profile side: one follows each profile link, sends feedback, cancels
 * and then confirms logout, and logs back in as another account; the other opens the user centre,
 * checks its fixed replies, opens the policy page and uploads an avatar by feeding back a picker
 * result. The test object subscribes itself to the default EventBus only around the upload, and
 * onAvatar counts the ChangeAvatarEvent posts it gets there. Small helpers switch to the profile
 * tab, read a TextView's text and press a screen's back view.
 */
package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lucky.fly.R;
import com.torreza.niuniu.event.ChangeAvatarEvent;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.ActivityAbout;
import com.torreza.niuniu.ui.activity.ActivityFeedback;
import com.torreza.niuniu.ui.activity.ActivityLogin;
import com.torreza.niuniu.ui.activity.ActivityMain;
import com.torreza.niuniu.ui.activity.ActivityMyBaojia;
import com.torreza.niuniu.ui.activity.ActivityUserCenter;
import com.torreza.niuniu.ui.activity.ActivityZhengce;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class ProfileTest extends AppTest {
    /**
     * Counts only events received while registered in the upload test; JUnit makes a fresh
     * instance for each test, so it starts at 0.
     */
    private int avatarEvents;

    @Subscribe
    public void onAvatar(ChangeAvatarEvent event) {
        avatarEvents++;
    }

    /** Shows the "me" tab and returns its view. */
    private static View profile(ActivityMain main) throws Exception {
        click(main.findViewById(R.id.rb_user));
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void back(Activity activity) {
        click(activity.findViewById(R.id.back));
        // isFinishing is true once finish() has been called, so this checks that the back view
        // closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileLinksOpenTheirScreensAndLogoutAsksFirst() throws Exception {
        ActivityMain main = login(ActivityMain.class);
        View profile = profile(main);
        assertEquals("张三", text(profile, R.id.text_name));

        click(profile.findViewById(R.id.text_baojia));
        ActivityMyBaojia clues = follow(main, ActivityMyBaojia.class);
        // This account's clue list is expected to be empty, so the list is done once its empty
        // view shows.
        waitFor(() -> clues.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        click(profile.findViewById(R.id.text_about));
        back(follow(main, ActivityAbout.class));

        click(profile.findViewById(R.id.text_feedback));
        ActivityFeedback feedback = follow(main, ActivityFeedback.class);
        click(feedback.findViewById(R.id.btn_ok));
        waitForToast("请填写反馈内容");
        type(feedback, R.id.text_content, "希望增加分享功能");
        click(feedback.findViewById(R.id.btn_ok));
        waitFor(feedback::isFinishing);
        // The server records feedback as userId + ": " + content, so one entry from user 1 prints
        // as [1: 希望增加分享功能].
        assertEquals("[1: 希望增加分享功能]", server.data.feedback.toString());

        // First pass: cancel the logout dialog. The checks at the top of the second pass then
        // prove the user is still set and nothing was started, and only after that is OK pressed.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertNotNull(Global.getUser());
            assertNull(shadowOf(main).getNextStartedActivity());
            click(profile.findViewById(R.id.text_out));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        }
        // Confirming clears the user and starts the login screen.
        assertNull(Global.getUser());
        ActivityLogin login = follow(main, ActivityLogin.class);
        type(login, R.id.text_phone, "13800000002");
        type(login, R.id.text_password, "123456");
        click(login.findViewById(R.id.btn_login));
        // The same profile view is polled, so after the new login the main screen's existing view
        // must show the second account's name.
        waitFor(() -> text(profile, R.id.text_name).equals("李四"));
    }

    @Test
    public void userCentreUploadsPickedAvatarAndOpensPolicy() throws Exception {
        ActivityMain main = login(ActivityMain.class);
        click(profile(main).findViewById(R.id.rel_avatar));
        ActivityUserCenter center = follow(main, ActivityUserCenter.class);
        assertEquals("张三", text(center.getWindow().getDecorView(), R.id.text_name));
        assertEquals("13800000001", text(center.getWindow().getDecorView(), R.id.text_phone));
        // The phone and card rows only answer with toasts.
        click(center.findViewById(R.id.rel_phone));
        waitForToast("如需修改联系手机号，请联系客服");
        click(center.findViewById(R.id.rel_card));
        waitForToast("功能暂未开放");
        click(center.findViewById(R.id.rel_zhengce));
        back(follow(center, ActivityZhengce.class));

        click(center.findViewById(R.id.rel_avatar));
        // The avatar row starts the system picker; Robolectric records the request, so a result
        // can be fed back to the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A cancelled pick with no data comes first, before the test subscribes to the bus.
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        File file = File.createTempFile("avatar", ".png");
        // A real PNG is copied to a temp file because the picker stub keeps only file Uris and the
        // picked image is decoded when shown.
        Files.copy(Paths.get("src/main/res/drawable/icon_default_avatar.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        EventBus.getDefault().register(this);
        try {
            // RESULT_OK with the file Uri starts the upload; the finally block unregisters even if
            // the toast never comes, so the shared default bus does not keep this subscriber for
            // later tests.
            shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            waitForToast("头像修改成功");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, avatarEvents);
        // The server answers uploads with a path under /upload/, and the app must store that same
        // path as the logged-in user's avatar.
        assertTrue(server.data.users.get(0).avatar.startsWith("/upload/"));
        assertEquals(server.data.users.get(0).avatar, Global.getUser().getAvatar());
        back(center);
    }
}
