/*
 * Binds ActivityUserCenter's avatar image and its name and phone text views, and routes clicks on
 * back and the four rows to its single onClick, which switches on the view id. The one-argument
 * constructor takes the window decor view as the root, so the layout must be set first. Lookups
 * fail immediately on a missing id or a wrong view type. Each clickable view is kept in a field so
 * that unbind can remove its listener.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucky.fly.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityUserCenter_ViewBinding implements Unbinder {
  private ActivityUserCenter target;

  private View view7f08002d;

  private View view7f0800ec;

  private View view7f0800ee;

  private View view7f0900fc;

  private View view7f0900f9;

  @UiThread
  public ActivityUserCenter_ViewBinding(ActivityUserCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserCenter_ViewBinding(final ActivityUserCenter target, View source) {
    this.target = target;

    View view;
    // The view must be a CircleImageView, which is the field type the activity loads avatars into.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", CircleImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08002d = view;
    // Every listener debounces, so rapid repeated taps on any row are not all forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_avatar, "method 'onClick'");
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_card, "method 'onClick'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_zhengce, "method 'onClick'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_phone, "method 'onClick'");
    view7f0900f9 = view;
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
    ActivityUserCenter target = this.target;
    // target is cleared before anything else, so a repeated unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.text_name = null;
    target.text_phone = null;

    // The listeners capture the target; detaching them and dropping the kept views releases both
    // from this object.
    view7f08002d.setOnClickListener(null);
    view7f08002d = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
