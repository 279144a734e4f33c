/*
 * Binds SearchActivity's views to its fields and wires its three clicks: the back area to goBack,
 * tv_cancel to clearKeyWord and iv_delete_all to clearAllHistroy. Every id is required. unbind
 * clears the fields and listeners and may run once.
 */
package com.calbedor.honghewap.view.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.honghewap.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View loginBackView;

  private View tvCancelView;

  private View ivDeleteAllView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the search root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the text names both the field and the click method for that
    // error.
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginBack' and method 'goBack'");
    // Throws if the view found is not a RelativeLayout.
    target.loginBack = Utils.castView(view, R.id.login_head_back, "field 'loginBack'", RelativeLayout.class);
    loginBackView = view;
    // The debouncing listener ignores further debounced clicks until the main thread re-enables
    // them, so a quick double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clearKeyWord'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearKeyWord();
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_all, "field 'ivDeleteAll' and method 'clearAllHistroy'");
    target.ivDeleteAll = Utils.castView(view, R.id.iv_delete_all, "field 'ivDeleteAll'", ImageView.class);
    ivDeleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllHistroy();
      }
    });
    target.llTipsWrap = Utils.findRequiredViewAsType(source, R.id.ll_tips_wrap, "field 'llTipsWrap'", LinearLayout.class);
    target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding releases its hold on the activity even if a later step fails.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.loginBack = null;
    target.etKeyword = null;
    target.tvCancel = null;
    target.llTop = null;
    target.rvHistory = null;
    target.ivDeleteAll = null;
    target.llTipsWrap = null;
    target.flResult = null;

    // The listeners are removed through the saved views, since the activity fields are already
    // null and each listener holds the activity.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDeleteAllView.setOnClickListener(null);
    ivDeleteAllView = null;
  }
}
