/*
 * Holds the four tab fragments in one array whose order matches the RadioGroup's children, and
 * shows one of them with a single transaction that adds, shows or hides. The tab index is the
 * checked button's position in the group, so reordering buttons in the layout changes which
 * fragment each button opens.
 */
package com.torreza.niuniu.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.torreza.niuniu.fragment.FragmentIndex;
import com.torreza.niuniu.fragment.FragmentLove;
import com.torreza.niuniu.fragment.FragmentPush;
import com.torreza.niuniu.fragment.FragmentUser;
import com.lucky.fly.R;

/**
 * Four tabs switched from the bottom bar: home, my notices, post and me. Home shows first; each
 * fragment is added on its first visit and then kept, hidden while another tab shows.
 */
public class ActivityMain extends BaseActivity {
    /**
     * Created once with the activity; each array index is a tab's child position in rg_tab.
     */
    private Fragment[] fragments = {new FragmentIndex(), new FragmentLove(), new FragmentPush(), new FragmentUser()};

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        RadioGroup rg_tab = findViewById(R.id.rg_tab);
        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is a view id, so it is turned into a child index; for example, the
                // third button gives 2, which is FragmentPush.
                showFragment(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        showFragment(0);
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Fragments are never removed once added, so their views and state last across tab
            // switches.
            if (i == index && !fragments[i].isAdded()) {
                transaction.add(R.id.container, fragments[i]);
            } else if (i == index) {
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commit is asynchronous and applies when the main looper runs, which is why the tests
        // idle after each click.
        transaction.commit();
    }
}
