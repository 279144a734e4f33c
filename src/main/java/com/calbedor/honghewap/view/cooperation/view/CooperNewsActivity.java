/*
 * Screen reached through the ARouter path /cooper/news. It shows a titled header and hosts
 * CooperNewsListFragment. The route extras title, mUrl and ClickType fill the autowired fields.
 * initView puts the title into the header, and loadData swaps a list fragment built from mUrl and
 * clickType into frame_content_layout. Tapping the header's back area calls onBackPressed.
 */
package com.calbedor.honghewap.view.cooperation.view;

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

@Route(path = "/cooper/news")
public class CooperNewsActivity extends MTRSFragmentActivity{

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
    @Autowired(name = "mUrl")
    String mUrl;
    /**
     * Keeps its current value, 0 by default, when the ClickType extra is absent.
     */
    @Autowired(name = "ClickType")
    int clickType;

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
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content_layout, getNewsListFragment()).commit();
    }

    @Override
    public Fragment getNewsListFragment() {
        return CooperNewsListFragment.newInstance(mUrl, clickType);
    }

    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
