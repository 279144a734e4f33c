/*
 * Copies the routed extras title and mUrl into a SpecialActivity's fields as strings; absent
 * extras leave them null.
 */
package com.calbedor.honghewap.view.special.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpecialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpecialActivity substitute = (SpecialActivity)target;
    substitute.titleParams = substitute.getIntent().getStringExtra("title");
    substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");
  }
}
