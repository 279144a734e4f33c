/*
 * Binds the header views of a CooperNewsActivity to its fields and routes clicks on the back area
 * to onViewClicked. unbind reverses both steps. The one-argument constructor searches from the
 * window's decor view, so the content layout must already be set when it runs. Every lookup is
 * required, so a layout that lacks any of the five ids fails at bind time rather than leaving a
 * field null.
 */
package com.calbedor.honghewap.view.cooperation.view;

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

public class CooperNewsActivity_ViewBinding implements Unbinder {
  private CooperNewsActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields have been cleared.
   */
  private View loginHeadBackView;

  @UiThread
  public CooperNewsActivity_ViewBinding(CooperNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperNewsActivity_ViewBinding(final CooperNewsActivity target, View source) {
    this.target = target;

    View view;
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_head_img, "field 'loginHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    loginHeadBackView = view;
    // ButterKnife's debouncing listener ignores clicks that follow one another too closely, so a
    // double tap calls onViewClicked only once.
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
    CooperNewsActivity target = this.target;
    // A second unbind throws because the first call clears target, which keeps cleanup from
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginHeadImg = null;
    target.loginHeadBack = null;
    target.loginHeadTitle = null;
    target.loginHeadPic = null;
    target.loginHeadBg = null;

    loginHeadBackView.setOnClickListener(null);
    loginHeadBackView = null;
  }
}
