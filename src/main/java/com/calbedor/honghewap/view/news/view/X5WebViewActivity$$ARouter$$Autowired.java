/*
 * Copies the routed extras into an X5WebViewActivity: xMUrl as a string, and shareNewsItem, which
 * withObject sent as JSON, back into a NewsItem through the SerializationService.
 */
package com.calbedor.honghewap.view.news.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.honghewap.module.NewsItem;

public class X5WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    X5WebViewActivity substitute = (X5WebViewActivity)target;
    substitute.xMUrl = substitute.getIntent().getStringExtra("xMUrl");
    if (null != serializationService) {
      substitute.shareNewsItem = serializationService.parseObject(substitute.getIntent().getStringExtra("shareNewsItem"), new TypeWrapper<NewsItem>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'shareNewsItem' in class 'X5WebViewActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
