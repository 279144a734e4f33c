/*
 * Copies the routed extras orlMUrl and orlTitle into an OrlWebViewActivity (or its X5 subclass);
 * both become null when absent.
 */
package com.calbedor.honghewap.view.news.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrlWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrlWebViewActivity substitute = (OrlWebViewActivity)target;
    substitute.mUrl = substitute.getIntent().getStringExtra("orlMUrl");
    substitute.titleParams = substitute.getIntent().getStringExtra("orlTitle");
  }
}
