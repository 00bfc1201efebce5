/*
 * Forwards back clicks to ActivityZhengce's onClick. There are no bound fields, so unbind only
 * clears the target and detaches that listener, and it throws if called again.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucky.fly.R;

public class ActivityZhengce_ViewBinding implements Unbinder {
  private ActivityZhengce target;

  private View view7f08002d;

  @UiThread
  public ActivityZhengce_ViewBinding(ActivityZhengce target) {
    // Uses the window decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZhengce_ViewBinding(final ActivityZhengce target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no back view.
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
    ActivityZhengce target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f08002d.setOnClickListener(null);
    view7f08002d = null;
  }
}
