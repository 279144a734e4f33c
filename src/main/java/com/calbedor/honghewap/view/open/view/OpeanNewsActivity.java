/*
 * Hosts one list fragment in frame_content_layout, chosen from routed parameters. ARouter injects
 * mUrl, title and special, and initView shows the title in the header. In loadData, special 901
 * attaches OpenLeaderListFragment directly. Special 0 first downloads mUrl and inspects the shape
 * of its "response" field to choose between a single news list and a tabbed channel view.
 * Whichever fragment is chosen receives the same URL and loads its own data.
 */
package com.calbedor.honghewap.view.open.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.ClickTypeConstant;
import com.calbedor.honghewap.config.me.MTRSFragmentActivity;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.library.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

@Route(path = "/open/common")
public class OpeanNewsActivity extends MTRSFragmentActivity {
    /**
     * Filled from the "mUrl" extra. It is both the URL probed in loadData and the list URL handed
     * to the hosted fragment.
     */
    @Autowired(name = "mUrl")  //声明  Activity的 成员变量必须不能是private
    String mUrl;
    @Autowired(name = "title")
    String titleParams;
    /**
     * Zero means an ordinary page, and non-zero values select a dedicated fragment. It stays 0
     * when the extra is absent, because injection falls back to the field's current value.
     */
    @Autowired(name = "special")
    int special;

    @BindView(R.id.login_head_img)
    ImageView loginHeadImg;
    @BindView(R.id.login_head_back)
    RelativeLayout loginHeadBack;
    @BindView(R.id.login_head_title)
    TextView loginHeadTitle;
    @BindView(R.id.login_head_pic)
    ImageView loginHeadPic;
    @BindView(R.id.login_head_bg)
    RelativeLayout loginHeadBg;

    @Override
    public void initView() {
        loginHeadTitle.setText(titleParams);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {
        //如果为0  为普通
           if (special != 0) {
               // Only SEPCIAL_LEADER (901) attaches a fragment; any other non-zero value leaves the
               // content area empty.
               switch (special) {
                   case ClickTypeConstant.Special.SEPCIAL_LEADER://国家领导人接口
                       getSupportFragmentManager()
                               .beginTransaction()
                               .replace(R.id.frame_content_layout, OpenLeaderListFragment.newInstance(mUrl)).commit();


                       break;
                   default:
           new  IllegalAccessException("请先配置检查  special"+special);

                       break;
               }
           } else {
            // The URL is fetched as raw text because the payload's shape is only known after
            // parsing. The subscription joins mCompositeSubscription like the others.
            Subscription subscription = HttpUtil.getInstance().loadString(mUrl).compose(RxTransformUtil.<String>defaultSchedulers())
                    .subscribe(new HttpSubscriber<String>() {
                        @Override
                        public void _onError(RuntimeException exception) {
                            ToastUtil.getInstance().showToast(exception.getMessage());
                        }
                        @Override
                        public void onNext(String bean) {
                            //json处理了下
                            //是什么装什么
                            try {
                                // Example: {"response":{...}} attaches OpenCommonNewsListFragment,
                                // and {"response":[...]} attaches CommonTabFragment. Any other
                                // value type attaches nothing. A body that is not JSON, or has no
                                // "response", raises JSONException, which is shown in a toast.
                                JSONObject js1 = new JSONObject(bean);
                                Object obj = js1.get("response");
                                if (obj instanceof JSONObject) {
                                    // Each branch uses replace, so a later load swaps out the
                                    // previous fragment rather than stacking a new one.
                                    getSupportFragmentManager()
                                            .beginTransaction()
                                            .replace(R.id.frame_content_layout, OpenCommonNewsListFragment.newInstance(mUrl)).commit();
                                } else if (obj instanceof JSONArray) {
                                    //这是 tabfragment
                                    getSupportFragmentManager()
                                            .beginTransaction()
                                            .replace(R.id.frame_content_layout, CommonTabFragment.newInstance(mUrl)).commit();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.getInstance().showToast(e.getMessage());
                            }
                        }
                    });
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_open_layout;
    }

    @Override
    public Fragment getNewsListFragment() {
        return null;
    }

    /**
     * Bound to the header's back area through OpeanNewsActivity_ViewBinding, and behaves like the
     * system back button.
     */
    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
