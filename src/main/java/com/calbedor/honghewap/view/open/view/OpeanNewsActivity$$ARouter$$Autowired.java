/*
 * Copies routed intent extras into OpeanNewsActivity's package-visible fields when ARouter injects
 * the activity. The "title" and "mUrl" strings become null when absent. special keeps its current
 * value as the default, so an activity started without it takes the ordinary path.
 */
package com.calbedor.honghewap.view.open.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OpeanNewsActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OpeanNewsActivity substitute = (OpeanNewsActivity)target;
        substitute.titleParams = substitute.getIntent().getStringExtra("title");
        substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");
        substitute.special = substitute.getIntent().getIntExtra("special", substitute.special);
    }
}
