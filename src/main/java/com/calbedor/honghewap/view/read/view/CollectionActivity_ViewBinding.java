/*
 * Binds CollectionActivity's header views to its fields and routes clicks on the back area to
 * onViewClicked. Every id is required. unbind clears the fields and the listener and may run once.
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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept so that unbind can remove the click listener. The field alone is cleared on the activity
   * and cannot be used for that.
   */
  private View loginHeadBackView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // This constructor searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // missing from the layout. castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    loginHeadBackView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loginHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_head_title, "field 'loginHeadTitle'", TextView.class);
    target.loginHeadBg = Utils.findRequiredViewAsType(source, R.id.login_head_bg, "field 'loginHeadBg'", RelativeLayout.class);
    target.loginHeadPic = Utils.findRequiredViewAsType(source, R.id.login_head_pic, "field 'loginHeadPic'", ImageView.class);
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_head_img, "field 'loginHeadImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // The null check comes first, so a second unbind fails loudly instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity's fields are reset, so a failure partway through still
    // counts as unbound.
    this.target = null;

    target.loginHeadBack = null;
    target.loginHeadTitle = null;
    target.loginHeadBg = null;
    target.loginHeadPic = null;
    target.loginHeadImg = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    loginHeadBackView.setOnClickListener(null);
    loginHeadBackView = null;
  }
}
