/*
 * Robolectric tests of the missing-person notices: one seeds notices on the stub server and checks
 * the per-status tabs, both under the main screen's second tab and in ActivityYundan, also after
 * that activity is recreated; the other drives the post form through its checks, its place and
 * date pickers and two submissions, then reads back what the server stored and what the tabs show.
 * checkTabs is shared by both and polls each tab's adapter and views with waitFor rather than
 * asserting at once, so a tab passes only when its list, empty view and refresh layout all agree
 * with the expected count.
 */
package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lucky.fly.R;
import com.torreza.niuniu.fragment.FragmentLoveChild;
import com.torreza.niuniu.ui.activity.ActivityMain;
import com.torreza.niuniu.ui.activity.ActivityYundan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

public class PostTest extends AppTest {

    /** Shows each status tab in turn and checks its rows, or its empty view when it has none. */
    private static void checkTabs(FragmentManager fm, ViewPager pager, int... rows) throws Exception {
        for (int i = 0; i < rows.length; i++) {
            // Idling the main looper lets the pager attach the selected page's fragment before it
            // is looked up by tag below.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
            // id>:<position>, so this finds the fragment for tab i.
            FragmentLoveChild child = (FragmentLoveChild) fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            int expected = rows[i];
            // Zero rows means the empty view shows and the refresh layout is gone; any other count
            // needs the reverse, so rows 2 requires a count of 2, a GONE empty view and a VISIBLE
            // list.
            waitFor(() -> child.mAdapter.getCount() == expected
                    && child.empty_view.getVisibility() == (expected == 0 ? View.VISIBLE : View.GONE)
                    && child.smartRefreshLayout.getVisibility() == (expected == 0 ? View.GONE : View.VISIBLE));
        }
    }

    @Test
    public void myNoticesListEachStatusInBothPlacesAlsoAfterRecreation() throws Exception {
        // Three notices for user 1, two with status 20 and one with -20, are added before login so
        // the first load of each tab already sees them.
        for (int status : new int[]{20, 20, -20}) {
            StubServer.Push push = new StubServer.Push();
            push.user_id = 1;
            push.status = status;
            server.data.pushes.add(push);
        }
        ActivityMain main = login(ActivityMain.class);
        click(main.findViewById(R.id.rb_love));
        Fragment love = main.getSupportFragmentManager().getFragments().get(1);
        checkTabs(love.getChildFragmentManager(), love.getView().findViewById(R.id.viewpager), 0, 1, 2, 1);

        click(main.findViewById(R.id.rb_user));
        click(main.findViewById(R.id.text_yundan));
        // Robolectric only records the activity that the click started, so it is built here from
        // that intent and brought up with setup().
        ActivityController<ActivityYundan> yundan = Robolectric.buildActivity(ActivityYundan.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The same counts are expected here as under the main screen, so both screens must show
        // the same per-status lists.
        checkTabs(yundan.get().getSupportFragmentManager(), yundan.get().findViewById(R.id.viewPager), 0, 1, 2, 1);
        // After recreation the pager's fragments are found again by the same tags, and each tab
        // must still reach the same rows.
        yundan.recreate();
        checkTabs(yundan.get().getSupportFragmentManager(), yundan.get().findViewById(R.id.viewPager), 0, 1, 2, 1);
    }

    @Test
    public void postNeedsPlaceAndReasonAndSendsPickedValues() throws Exception {
        ActivityMain main = login(ActivityMain.class);
        click(main.findViewById(R.id.rb_love));
        click(main.findViewById(R.id.rb_push));
        View push = main.getSupportFragmentManager().getFragments().get(2).getView();
        // An empty form must be turned away first for its missing place.
        click(push.findViewById(R.id.btn_ok));
        waitForToast("请选择失踪城市");

        click(push.findViewById(R.id.rel_place));
        // With the stub city picker, item 2 of the provinces is 广东省, item 0 of its cities is 广州市
        // and item 1 of that city's districts is 越秀区; each click opens the next list, which is why
        // the latest dialog is fetched anew every time.
        for (int item : new int[]{2, 0, 1}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        assertEquals("广东省广州市越秀区", ((TextView) push.findViewById(R.id.text_place)).getText().toString());
        // With a place but no reason, the reason check comes next.
        click(push.findViewById(R.id.btn_ok));
        waitForToast("请填写失踪原因");

        click(push.findViewById(R.id.rel_lose_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so month 10 appears as month 11 in the text.
        date.updateDate(2026, 10, 5);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2026-11-05", ((TextView) push.findViewById(R.id.text_lose_time)).getText().toString());

        ((EditText) push.findViewById(R.id.text_name)).setText("小红");
        ((EditText) push.findViewById(R.id.text_age)).setText("9");
        ((EditText) push.findViewById(R.id.text_reason)).setText("放学未归");
        // The same form is sent twice, first as a boy and then as a girl; waiting for the server's
        // count to grow after each tap ensures one notice is stored per submission before the next
        // one starts.
        for (int sex : new int[]{R.id.rb_boy, R.id.rb_girl}) {
            click(push.findViewById(sex));
            int before = server.data.pushes.size();
            click(push.findViewById(R.id.btn_ok));
            waitFor(() -> server.data.pushes.size() == before + 1);
        }
        waitForToast("信息发布成功");
        // The two notices made here are the last two in the list, the boy's before the girl's.
        StubServer.Push boy = server.data.pushes.get(2), girl = server.data.pushes.get(3);
        assertEquals("男", boy.sex);
        assertEquals("女", girl.sex);
        assertEquals(1, girl.user_id);
        assertEquals(9, girl.age);
        // The server stores the sent city field as province, so this checks that the picked place
        // is what was sent.
        assertEquals("广东省广州市越秀区", girl.province);
        assertEquals("2026-11-05", girl.lose_time);
        assertEquals("放学未归", girl.reason);

        click(main.findViewById(R.id.rb_love));
        Fragment love = main.getSupportFragmentManager().getFragments().get(1);
        ViewPager pager = love.getView().findViewById(R.id.viewpager);
        // The first pass expects tab 0 to be empty; the second call returns to tab 0 from the last
        // tab and expects both new notices there.
        checkTabs(love.getChildFragmentManager(), pager, 0, 1, 0, 0);
        checkTabs(love.getChildFragmentManager(), pager, 2);
    }
}
