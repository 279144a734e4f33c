/*
 * Binds IosPhotoDialog's three entries to its fields; a tap on any of them calls
 * onViewClicked(View) with the tapped view. The one-argument constructor searches the dialog's
 * decor view, so it runs after setContentView. unbind clears the fields and listeners and may run
 * once.
 */
package com.calbedor.honghewap.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.honghewap.R;

public class IosPhotoDialog_ViewBinding implements Unbinder {
  private IosPhotoDialog target;

  /**
   * All three listener views are kept so that unbind can detach each listener. The activity only
   * gets its typed fields.
   */
  private View dialogAblumPhotoView;

  private View dialogTakePhotoView;

  private View dialogCancleView;

  @UiThread
  public IosPhotoDialog_ViewBinding(IosPhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IosPhotoDialog_ViewBinding(final IosPhotoDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view is not a TextView. A layout must therefore contain all three entries.
    view = Utils.findRequiredView(source, R.id.dialog_ablum_photo, "field 'dialogAblumPhoto' and method 'onViewClicked'");
    target.dialogAblumPhoto = Utils.castView(view, R.id.dialog_ablum_photo, "field 'dialogAblumPhoto'", TextView.class);
    dialogAblumPhotoView = view;
    // Every listener forwards the tapped view itself, so onViewClicked can tell album, camera and
    // cancel apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops clicks that arrive while another is being handled, so a
        // double tap does not run the entry twice.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_take_photo, "field 'dialogTakePhoto' and method 'onViewClicked'");
    target.dialogTakePhoto = Utils.castView(view, R.id.dialog_take_photo, "field 'dialogTakePhoto'", TextView.class);
    dialogTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancle, "field 'dialogCancle' and method 'onViewClicked'");
    target.dialogCancle = Utils.castView(view, R.id.dialog_cancle, "field 'dialogCancle'", TextView.class);
    dialogCancleView = view;
    // The cancel entry is routed to the same method as the others. Dismissal is left to
    // onViewClicked.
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
    IosPhotoDialog target = this.target;
    // The null check comes first, so a second unbind throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the binding is treated as spent even if a later line
    // fails.
    this.target = null;

    target.dialogAblumPhoto = null;
    target.dialogTakePhoto = null;
    target.dialogCancle = null;

    // Each listener is removed before its reference is dropped. Otherwise the anonymous listener
    // would keep the dialog reachable from the view.
    dialogAblumPhotoView.setOnClickListener(null);
    dialogAblumPhotoView = null;
    dialogTakePhotoView.setOnClickListener(null);
    dialogTakePhotoView = null;
    dialogCancleView.setOnClickListener(null);
    dialogCancleView = null;
  }
}
