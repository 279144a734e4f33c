/*
 * Binds OpenExamineActivity's header views and two examine items to its fields, and wires three
 * clicks. The back area calls onViewClicked() with no argument. open_item_examine_need and
 * open_item_examine_search both call onViewClicked(View) with the tapped view. Every view is
 * resolved by id under the given root and must exist with the declared type. unbind clears the
 * seven fields and three listeners, and may run once per binding.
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

public class OpenExamineActivity_ViewBinding implements Unbinder {
  private OpenExamineActivity target;

  /**
   * Each clickable view is kept in its own field so unbind removes exactly the listener set here.
   */
  private View loginHeadBackView;

  private View openItemExamineNeedView;

  private View openItemExamineSearchView;

  @UiThread
  public OpenExamineActivity_ViewBinding(OpenExamineActivity target) {
    // Searches the window's decor view, so it must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenExamineActivity_ViewBinding(final OpenExamineActivity target, View source) {
    this.target = target;

    View view;
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_head_img, "field 'loginHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    loginHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loginHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_head_title, "field 'loginHeadTitle'", TextView.class);
    target.loginHeadPic = Utils.findRequiredViewAsType(source, R.id.login_head_pic, "field 'loginHeadPic'", ImageView.class);
    target.loginHeadBg = Utils.findRequiredViewAsType(source, R.id.login_head_bg, "field 'loginHeadBg'", RelativeLayout.class);
    // Unlike the back area, this item passes the tapped view p0 to the handler.
    view = Utils.findRequiredView(source, R.id.open_item_examine_need, "field 'openItemExamineNeed' and method 'onViewClicked'");
    target.openItemExamineNeed = Utils.castView(view, R.id.open_item_examine_need, "field 'openItemExamineNeed'", TextView.class);
    openItemExamineNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_item_examine_search, "field 'openItemExamineSearch' and method 'onViewClicked'");
    target.openItemExamineSearch = Utils.castView(view, R.id.open_item_examine_search, "field 'openItemExamineSearch'", TextView.class);
    openItemExamineSearchView = view;
    // Shares the onViewClicked(View) handler with the "need" item. The view argument's id tells
    // the two taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenExamineActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginHeadImg = null;
    target.loginHeadBack = null;
    target.loginHeadTitle = null;
    target.loginHeadPic = null;
    target.loginHeadBg = null;
    target.openItemExamineNeed = null;
    target.openItemExamineSearch = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbinding.
    loginHeadBackView.setOnClickListener(null);
    loginHeadBackView = null;
    openItemExamineNeedView.setOnClickListener(null);
    openItemExamineNeedView = null;
    openItemExamineSearchView.setOnClickListener(null);
    openItemExamineSearchView = null;
  }
}
