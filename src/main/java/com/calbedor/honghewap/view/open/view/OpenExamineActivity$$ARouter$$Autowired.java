/*
 * Copies the routed extras into an OpenExamineActivity: title as a string, and mClickUrl, which
 * withObject sent as JSON, back into an ArrayList<String> through the SerializationService.
 */
package com.calbedor.honghewap.view.open.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class OpenExamineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OpenExamineActivity substitute = (OpenExamineActivity)target;
    substitute.titleParams = substitute.getIntent().getStringExtra("title");
    if (null != serializationService) {
      substitute.mClickUrl = serializationService.parseObject(substitute.getIntent().getStringExtra("mClickUrl"), new TypeWrapper<ArrayList<String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mClickUrl' in class 'OpenExamineActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
