/*
 * Binds the header views of a SpecialActivity to its fields and sends clicks on the back container
 * to the activity's onViewClicked. The two-argument constructor looks up each view under a source
 * view. The one-argument form uses the window's decor view as that source. unbind clears the
 * fields and removes the click listener, and it can succeed only once for each binding.
 */
package com.calbedor.honghewap.view.special.view;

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

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  /**
   * Keeps the back container view so that unbind can remove the listener it was given.
   */
  private View view2131230930;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Lookups start from the decor view, so the required ids must already be in the window, which
    // means the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_head_img, "field 'loginHeadImg'", ImageView.class);
    // The back container is stored in a field and also gets a listener, so the raw view is looked
    // up once and used for both.
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    view2131230930 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls onViewClicked once.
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
    SpecialActivity target = this.target;
    // The first call sets target to null, so a second unbind throws here instead of repeating the
    // clearing.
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
