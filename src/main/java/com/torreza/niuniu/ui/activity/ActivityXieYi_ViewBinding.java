/*
 * Binds ActivityXieYi's webView field from the root view and forwards back clicks to its onClick.
 * unbind clears the field and the listener, and a second unbind throws.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucky.fly.R;

public class ActivityXieYi_ViewBinding implements Unbinder {
  private ActivityXieYi target;

  private View view7f08002d;

  @UiThread
  public ActivityXieYi_ViewBinding(ActivityXieYi target) {
    // Uses the window decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityXieYi_ViewBinding(final ActivityXieYi target, View source) {
    this.target = target;

    View view;
    // Fails at once if R.id.webView is absent or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
    ActivityXieYi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f08002d.setOnClickListener(null);
    view7f08002d = null;
  }
}
