/*
 * Binds the header and content views of ComonTabActivity to its fields with ButterKnife, and sends
 * clicks on the back area to onViewClicked. Each required lookup fails, quoting the field
 * description, if its view is missing from the layout. unbind undoes the binding once and clears
 * the stored click listener.
 */
package com.calbedor.honghewap.view.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.honghewap.R;

public class ComonTabActivity_ViewBinding implements Unbinder {
  private ComonTabActivity target;

  private View view2131230930;

  @UiThread
  public ComonTabActivity_ViewBinding(ComonTabActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComonTabActivity_ViewBinding(final ComonTabActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener later.
    view2131230930 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
    // onViewClicked does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loginHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_head_title, "field 'loginHeadTitle'", TextView.class);
    target.loginHeadBg = Utils.findRequiredViewAsType(source, R.id.login_head_bg, "field 'loginHeadBg'", RelativeLayout.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_head_img, "field 'loginHeadImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComonTabActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginHeadBack = null;
    target.loginHeadTitle = null;
    target.loginHeadBg = null;
    target.frameContent = null;
    target.loginHeadImg = null;

    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
