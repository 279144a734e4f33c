/*
 * Shows a titled page whose body is a channel tab fragment. initView writes the "title" extra into
 * the header. loadData puts the fragment from getNewsListFragment into frame_content. The back
 * area leaves through onBackPressed.
 */
package com.calbedor.honghewap.view.home.view;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.me.MTRSFragmentActivity;

/**
 * 通用频道页：标题栏显示 "title" 参数，frame_content 中放 "mUrl" 的频道 Tab 页。
 * 没有路由，参数直接从 Intent 读取。
 */
public class ComonTabActivity extends MTRSFragmentActivity {

    @BindView(R.id.login_head_back)
    RelativeLayout loginHeadBack;
    @BindView(R.id.login_head_title)
    TextView loginHeadTitle;
    @BindView(R.id.login_head_bg)
    RelativeLayout loginHeadBg;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.login_head_img)
    ImageView loginHeadImg;

    @Override
    public int setContentLayout() {
        return R.layout.activity_common_tab;
    }

    @Override
    public void initView() {
        loginHeadTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void loadData() {
        // Runs on every onCreate, because the base class does not check savedInstanceState, so
        // after recreation a fresh fragment replaces the one the FragmentManager restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, getNewsListFragment()).commit();
    }

    @Override
    public Fragment getNewsListFragment() {
        // Builds a new fragment on each call; a missing "mUrl" extra passes null to newInstance.
        return CommonTabFragment.newInstance(getIntent().getStringExtra("mUrl"));
    }

    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
