/*
 * Tests the home list's paging and refresh, and the path from a notice to its clues, through a new
 * clue, to the user's own clue list. It reads FragmentIndex, ActivityPushDetail and
 * ActivityMyBaojia through their public adapters and fields, and checks the server's stored data
 * directly.
 */
package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lucky.fly.R;
import com.torreza.niuniu.fragment.FragmentIndex;
import com.torreza.niuniu.ui.activity.ActivityAddKey;
import com.torreza.niuniu.ui.activity.ActivityMain;
import com.torreza.niuniu.ui.activity.ActivityMyBaojia;
import com.torreza.niuniu.ui.activity.ActivityPushDetail;

import org.junit.Test;

import java.time.Duration;

import server.StubServer;

public class HomeTest extends AppTest {

    /** Scrolls as a fling would, letting a frame pass so the list lays itself out. */
    private static void scrollTo(ListView listView, int position) {
        // setSelection moves to the row, and idling a second lets the layout pass run so the row
        // is on screen before a drag.
        listView.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static FragmentIndex home(ActivityMain main) {
        // Home is the first fragment added, because ActivityMain shows tab 0 first.
        return (FragmentIndex) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void homeListPagesByTenUntilNoMoreDataAndRefreshStartsPagingAgain() throws Exception {
        // Adds ids 3 to 23, which is 21 notices, to the two in the data file: 23 in all, paged by
        // ten as 10, 20 and 23.
        for (int id = 3; id <= 23; id++) {
            StubServer.Push push = new StubServer.Push();
            push.id = id;
            push.name = "notice " + id;
            server.data.pushes.add(push);
        }
        FragmentIndex home = home(login(ActivityMain.class));
        waitFor(() -> home.mAdapter.getCount() == 10);
        // The highest id comes first in the list.
        assertEquals("notice 23", home.mAdapter.getItem(0).getName());
        ListView listView = home.getView().findViewById(R.id.listView);
        // Each pass drags up at the bottom to load the next page: 10 becomes 20, then 20 becomes
        // 23.
        for (int expected : new int[]{20, 23}) {
            scrollTo(listView, home.mAdapter.getCount() - 1);
            drag(home.smartRefreshLayout, -300);
            waitFor(() -> home.mAdapter.getCount() == expected);
        }
        // Three pages have been loaded, so the fragment's pageIndex is expected to be 3.
        assertEquals(3, home.pageIndex);
        scrollTo(listView, home.mAdapter.getCount() - 1);
        drag(home.smartRefreshLayout, -300);
        // A fourth load finds no more data; the fixed sleep and idle give any answer time to
        // arrive, and the count must stay 23.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, home.mAdapter.getCount());

        scrollTo(listView, 0);
        // Dragging down at the top starts a refresh, which must reload only the first page and
        // then let paging start again, reaching 20.
        drag(home.smartRefreshLayout, 300);
        assertTrue(home.smartRefreshLayout.isRefreshing());
        waitFor(() -> home.mAdapter.getCount() == 10 && !home.smartRefreshLayout.isRefreshing());
        scrollTo(listView, home.mAdapter.getCount() - 1);
        drag(home.smartRefreshLayout, -300);
        waitFor(() -> home.mAdapter.getCount() == 20);
    }

    private static ActivityPushDetail openRow(ActivityMain main, int row) throws Exception {
        FragmentIndex home = home(main);
        // The data file holds two notices, so the test waits for both rows before clicking.
        waitFor(() -> home.mAdapter.getCount() == 2);
        ListView listView = home.getView().findViewById(R.id.listView);
        // The click goes to the row's container view, which opens the detail.
        click(listView.getChildAt(row).findViewById(R.id.container));
        return follow(main, ActivityPushDetail.class);
    }

    @Test
    public void detailShowsNoticeAndKeysAndLeavingClueAddsOneListedInMyClues() throws Exception {
        ActivityMain main = login(ActivityMain.class);
        // Row 0's notice has no clues, so its detail shows the empty view.
        ActivityPushDetail empty = openRow(main, 0);
        assertEquals("李奶奶", ((TextView) empty.findViewById(R.id.text_name)).getText().toString());
        waitFor(() -> empty.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        ActivityPushDetail detail = openRow(main, 1);
        assertEquals("张小明", ((TextView) detail.findViewById(R.id.text_name)).getText().toString());
        assertEquals("8", ((TextView) detail.findViewById(R.id.text_age)).getText().toString());
        assertEquals("广东省广州市天河区体育西路", ((TextView) detail.findViewById(R.id.text_address)).getText().toString());
        // Row 1's notice has one clue, left by another user.
        waitFor(() -> detail.mAdapter.getCount() == 1);
        assertEquals("李四", detail.mAdapter.getItem(0).getName());

        click(detail.findViewById(R.id.text_baojia));
        ActivityAddKey addKey = follow(detail, ActivityAddKey.class);
        // The first OK, with an empty field, must show the prompt Toast and send nothing.
        click(addKey.findViewById(R.id.btn_ok));
        waitForToast("请填写线索");
        type(addKey, R.id.text_remark, "昨天在公园见过");
        click(addKey.findViewById(R.id.btn_ok));
        waitFor(addKey::isFinishing);
        // The server now holds the data file's clue plus the new one.
        assertEquals(2, server.data.keys.size());

        // A fresh detail is opened because the first one loaded its clues only once; the new clue
        // is second, under the logged-in user's name.
        ActivityPushDetail again = openRow(main, 1);
        waitFor(() -> again.mAdapter.getCount() == 2);
        assertEquals("昨天在公园见过", again.mAdapter.getItem(1).getRemark());
        assertEquals("张三", again.mAdapter.getItem(1).getName());

        // Switches to the user tab and opens the clue list from it; only the new clue belongs to
        // this user.
        click(main.findViewById(R.id.rb_user));
        click(main.findViewById(R.id.text_baojia));
        ActivityMyBaojia clues = follow(main, ActivityMyBaojia.class);
        waitFor(() -> clues.mAdapter.getCount() == 1);
        assertEquals("昨天在公园见过", clues.mAdapter.getItem(0).getRemark());
    }
}
