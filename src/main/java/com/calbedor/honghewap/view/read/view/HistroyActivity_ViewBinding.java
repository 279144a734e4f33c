/*
 * Connects HistroyActivity's header views to its fields by id and routes taps on login_head_back
 * to onViewClicked. Each lookup fails at bind time if a required view is missing, and the error
 * names the field. unbind reverses the work: it nulls the fields and removes the click listener,
 * and any second unbind throws.
 */
package com.calbedor.honghewap.view.read.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.honghewap.R;

public class HistroyActivity_ViewBinding implements Unbinder {
  private HistroyActivity target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131230930;

  @UiThread
  public HistroyActivity_ViewBinding(HistroyActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistroyActivity_ViewBinding(final HistroyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_head_img, "field 'loginHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    view2131230930 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset runs on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.loginHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_head_title, "field 'loginHeadTitle'", TextView.class);
    target.loginHeadPic = Utils.findRequiredViewAsType(source, R.id.login_head_pic, "field 'loginHeadPic'", ImageView.class);
    target.loginHeadBg = Utils.findRequiredViewAsType(source, R.id.login_head_bg, "field 'loginHeadBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistroyActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginHeadImg = null;
    target.loginHeadBack = null;
    target.loginHeadTitle = null;
    target.loginHeadPic = null;
    target.loginHeadBg = null;

    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
