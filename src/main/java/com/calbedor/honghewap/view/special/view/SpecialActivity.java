/*
 * Shows one special-topic column. initView writes the routed title into the header. loadData then
 * puts a SpecialNewsListFragment built from the routed mUrl into frame_content_layout. The back
 * area finishes the page through onBackPressed. Both fields are filled by the generated injector
 * from the "title" and "mUrl" extras.
 */
package com.calbedor.honghewap.view.special.view;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.me.MTRSFragmentActivity;

/**
 * 专题栏目页，由 SpecialFragment 通过 "/main/special_menu" 打开：标题栏显示 title，
 * frame_content_layout 中放 mUrl 的专题新闻列表。
 */
@Route(path = "/main/special_menu")
public class SpecialActivity extends MTRSFragmentActivity {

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

    @Autowired(name = "title")
    String titleParams;
    /**
     * Passed unchanged to SpecialNewsListFragment. If the extra was absent, the fragment receives
     * null.
     */
    @Autowired(name = "mUrl")
    String mUrl;

    @Override
    public int setContentLayout() {
        return R.layout.activity_open_layout;
    }

    @Override
    public void initView() {
        loginHeadTitle.setText(titleParams);
    }

    @Override
    public void loadData() {
        // replace is used instead of add, so calling loadData again swaps the list rather than
        // stacking a second one. commit is asynchronous, so the fragment appears on a later frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content_layout, getNewsListFragment()).commit();
    }

    @Override
    public Fragment getNewsListFragment() {
        // A new fragment is made on each call. Calling this outside loadData does not return the
        // one on screen.
        return SpecialNewsListFragment.newInstance(mUrl);
    }

    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
