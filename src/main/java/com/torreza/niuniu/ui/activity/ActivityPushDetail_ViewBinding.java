/*
 * Binds ActivityPushDetail's annotated view fields from a root view and routes clicks on back and
 * text_baojia to its onClick; unbind reverses every assignment and listener. The one-argument
 * constructor uses the activity's window decor view as the root, so the layout must already be
 * set. Each lookup fails at once if the id is missing or the view has another type, and the
 * message names the field. Views with listeners are kept in fields so that unbind can detach them.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torreza.niuniu.widget.NoScrollListView;
import com.lucky.fly.R;

public class ActivityPushDetail_ViewBinding implements Unbinder {
  private ActivityPushDetail target;

  private View view7f08002d;

  private View view7f08013c;

  @UiThread
  public ActivityPushDetail_ViewBinding(ActivityPushDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPushDetail_ViewBinding(final ActivityPushDetail target, View source) {
    this.target = target;

    View view;
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_age = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'text_age'", TextView.class);
    // text_baojia is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.text_baojia, "field 'text_baojia' and method 'onClick'");
    target.text_baojia = Utils.castView(view, R.id.text_baojia, "field 'text_baojia'", TextView.class);
    view7f08013c = view;
    // The debouncing listener drops rapid repeat taps before passing the view to onClick, whose
    // switch tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.text_des = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'text_des'", TextView.class);
    target.text_lose_time = Utils.findRequiredViewAsType(source, R.id.text_lose_time, "field 'text_lose_time'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_remark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'text_remark'", TextView.class);
    target.text_sex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'text_sex'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08002d = view;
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
    ActivityPushDetail target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
    target.listView = null;
    target.text_address = null;
    target.text_age = null;
    target.text_baojia = null;
    target.text_des = null;
    target.text_lose_time = null;
    target.text_name = null;
    target.text_remark = null;
    target.text_sex = null;
    target.text_time = null;

    // The listeners hold the target, so they are removed from the kept views to release it.
    view7f08013c.setOnClickListener(null);
    view7f08013c = null;
    view7f08002d.setOnClickListener(null);
    view7f08002d = null;
  }
}
