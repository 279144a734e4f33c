/*
 * Hosts the browsing history screen. initView sets the header title to 浏览记录, loadData puts a
 * HistoryNewsListFragment into frame_content_layout, and a tap on the header back area calls
 * onBackPressed.
 */
package com.calbedor.honghewap.view.read.view;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.me.MTRSFragmentActivity;

/**
 * ARouter opens this screen for the path "/left/histroy".
 */
@Route(path = "/left/histroy")
public class HistroyActivity extends MTRSFragmentActivity {

    @BindView(R.id.login_head_back)
    RelativeLayout loginHeadBack;
    @BindView(R.id.login_head_title)
    TextView loginHeadTitle;
    @BindView(R.id.login_head_bg)
    RelativeLayout loginHeadBg;
    @BindView(R.id.login_head_pic)
    ImageView loginHeadPic;
    @BindView(R.id.login_head_img)
    ImageView loginHeadImg;

    @Override
    public void initView() {
        loginHeadTitle.setText("浏览记录");
    }

    @Override
    public void loadData() {
        // loadData builds the fragment itself, so the null returned by getNewsListFragment is not
        // used on this path.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content_layout, HistoryNewsListFragment.newInstance())
                .commit(); // 提交事务
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_history_layout;
    }

    @Override
    public Fragment getNewsListFragment() {
        return null;
    }

    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
