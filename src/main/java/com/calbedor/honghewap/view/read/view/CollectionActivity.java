/*
 * Hosts the user's collected news. initView sets the header title to 收藏, loadData puts a
 * CollectionNewsListFragment into frame_content_layout, and a tap on the header back area behaves
 * like the system back key.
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
 * ARouter opens this screen for the path "/left/collect".
 */
@Route(path = "/left/collect")
public class CollectionActivity extends MTRSFragmentActivity {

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
        loginHeadTitle.setText("收藏");
    }

    @Override
    public void loadData() {
        // Uses replace rather than add, so calling loadData again swaps in a new fragment instead
        // of stacking a second one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content_layout, getNewsListFragment())
                .commit(); // 提交事务
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_history_layout;
    }

    @Override
    public Fragment getNewsListFragment() {
        // Returns a new fragment on every call.
        return CollectionNewsListFragment.newInstacne();
    }

    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
