/*
 * Binds the album page's header, image pager and captions to AlbumNewsActivity, and routes taps on
 * the back area to onViewClicked.
 */
package com.calbedor.honghewap.view.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.honghewap.R;

public class AlbumNewsActivity_ViewBinding implements Unbinder {
  private AlbumNewsActivity target;

  /**
   * Kept so unbind can clear the back area's listener after the activity field is nulled.
   */
  private View loginHeadBackView;

  @UiThread
  public AlbumNewsActivity_ViewBinding(AlbumNewsActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumNewsActivity_ViewBinding(final AlbumNewsActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids throw with a message naming the field and the click method.
    view = Utils.findRequiredView(source, R.id.login_head_back, "field 'loginHeadBack' and method 'onViewClicked'");
    target.loginHeadBack = Utils.castView(view, R.id.login_head_back, "field 'loginHeadBack'", RelativeLayout.class);
    loginHeadBackView = view;
    // A debounced listener, so rapid repeated taps reach onViewClicked once until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views have no click handler and are only found and cast.
    target.loginHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_head_title, "field 'loginHeadTitle'", TextView.class);
    target.albumPager = Utils.findRequiredViewAsType(source, R.id.album_pager, "field 'albumPager'", ViewPager.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvAlbumSource = Utils.findRequiredViewAsType(source, R.id.tv_album_source, "field 'tvAlbumSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumNewsActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references.
    target.loginHeadBack = null;
    target.loginHeadTitle = null;
    target.albumPager = null;
    target.tvAlbumTitle = null;
    target.tvAlbumSource = null;

    // The listener holds the activity, so it is removed through the saved view.
    loginHeadBackView.setOnClickListener(null);
    loginHeadBackView = null;
  }
}
