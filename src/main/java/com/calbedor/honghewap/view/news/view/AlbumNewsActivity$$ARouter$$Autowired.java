/*
 * Copies the routed extras into an AlbumNewsActivity: docSource and docTitle as strings, and
 * albumsList, which withObject sent as JSON, back into a list of image URLs.
 */
package com.calbedor.honghewap.view.news.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class AlbumNewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlbumNewsActivity substitute = (AlbumNewsActivity)target;
    substitute.docSource = substitute.getIntent().getStringExtra("docSource");
    substitute.docTitle = substitute.getIntent().getStringExtra("docTitle");
    if (null != serializationService) {
      substitute.albumsList = serializationService.parseObject(substitute.getIntent().getStringExtra("albumsList"), new TypeWrapper<ArrayList<String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'albumsList' in class 'AlbumNewsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
