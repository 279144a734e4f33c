/*
 * Binds the news page's header, web view and bottom bar to OrlWebViewActivity (and so to its X5
 * subclass, which has no binding of its own), and routes taps on the back area to onViewClicked.
 */
package com.calbedor.honghewap.view.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.widget.CommentView;
import com.tencent.smtt.sdk.WebView;

public class OrlWebViewActivity_ViewBinding implements Unbinder {
  private OrlWebViewActivity target;

  /**
   * Kept so unbind can detach the back area's listener once the activity field is nulled.
   */
  private View loginHeadBackView;

  @UiThread
  public OrlWebViewActivity_ViewBinding(OrlWebViewActivity target) {
    // Looks up views from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrlWebViewActivity_ViewBinding(final OrlWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if login_head_back is absent; the message names the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    loginHeadBackView = view;
    // Further debounced taps are ignored until the main thread re-enables them, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loginHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_head_title, "field 'loginHeadTitle'", TextView.class);
    // Throws if the view under web_view is not a com.tencent.smtt WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrlWebViewActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views.
    target.loginHeadBack = null;
    target.loginHeadTitle = null;
    target.webView = null;
    target.commentView = null;

    // Removed through the saved view because the listener keeps a reference to the activity.
    loginHeadBackView.setOnClickListener(null);
    loginHeadBackView = null;
  }
}
