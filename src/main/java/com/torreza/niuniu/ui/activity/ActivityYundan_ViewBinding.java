/*
 * Binds ActivityYundan's tab layout and view pager and forwards back clicks to its onClick. unbind
 * nulls both fields, removes the listener, and throws if it is called twice.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucky.fly.R;

public class ActivityYundan_ViewBinding implements Unbinder {
  private ActivityYundan target;

  private View view7f08002d;

  @UiThread
  public ActivityYundan_ViewBinding(ActivityYundan target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityYundan_ViewBinding(final ActivityYundan target, View source) {
    this.target = target;

    View view;
    // Both lookups fail immediately if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08002d = view;
    // Debounced, so rapid repeat taps are not all forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityYundan target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view7f08002d.setOnClickListener(null);
    view7f08002d = null;
  }
}
