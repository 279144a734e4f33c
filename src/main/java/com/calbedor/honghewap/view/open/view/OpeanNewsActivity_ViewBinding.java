/*
 * Connects OpeanNewsActivity's header views to its fields and sends taps on the back area to
 * onViewClicked. The constructor looks up each view by id under the given root and fails if one is
 * missing or has the wrong type. unbind later clears those fields and the listener. One binding
 * serves one activity, and unbind may run only once.
 */
package com.calbedor.honghewap.view.open.view;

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

public class OpeanNewsActivity_ViewBinding implements Unbinder {
  private OpeanNewsActivity target;

  private View loginHeadBackView;

  @UiThread
  public OpeanNewsActivity_ViewBinding(OpeanNewsActivity target) {
    // Searches the whole window decor view, so it must be called after the content layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeanNewsActivity_ViewBinding(final OpeanNewsActivity target, View source) {
    this.target = target;

    View view;
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_head_img, "field 'loginHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    // Kept so unbind can detach the listener from this same view.
    loginHeadBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    OpeanNewsActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.loginHeadImg = null;
    target.loginHeadBack = null;
    target.loginHeadTitle = null;
    target.loginHeadPic = null;
    target.loginHeadBg = null;

    loginHeadBackView.setOnClickListener(null);
    loginHeadBackView = null;
  }
}
