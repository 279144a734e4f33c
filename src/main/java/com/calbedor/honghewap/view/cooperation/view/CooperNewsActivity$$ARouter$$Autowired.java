/*
 * Copies the launching Intent's extras into a CooperNewsActivity: title and mUrl as strings,
 * ClickType as an int. The target must be a CooperNewsActivity, or the cast throws
 * ClassCastException.
 */
package com.calbedor.honghewap.view.cooperation.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CooperNewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CooperNewsActivity substitute = (CooperNewsActivity)target;
    substitute.titleParams = substitute.getIntent().getStringExtra("title");
    substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");
    // The field's current value serves as the default, so a missing ClickType extra leaves
    // clickType unchanged.
    substitute.clickType = substitute.getIntent().getIntExtra("ClickType", substitute.clickType);
  }
}
