/*
 * Shows the apply-for-disclosure screen. The header title comes from the routed title extra. Each
 * of the two entries opens a web page through the "/main/orl/webview" route. That page gets the
 * entry's fixed address from Constant and uses the entry's visible text as its title. This screen
 * hosts no news list, so getNewsListFragment returns null and loadData does nothing.
 */
package com.calbedor.honghewap.view.open.view;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.config.me.MTRSFragmentActivity;

import java.util.ArrayList;

/**
 * 依申请公开，由 OpenNewsListFragment 通过 "/open/examine" 打开：两个入口(申请表填写、
 * 办理结果查询)各自在新闻页中打开对应网页。
 */
@Route(path = "/open/examine")
public class OpenExamineActivity extends MTRSFragmentActivity {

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
    @BindView(R.id.open_item_examine_need)
    TextView openItemExamineNeed;
    @BindView(R.id.open_item_examine_search)
    TextView openItemExamineSearch;

    /**
     * Filled from the "title" extra by the generated injector. It stays null when the caller sent
     * no title, and the header then shows no text.
     */
    @Autowired(name = "title")
    String titleParams;
    /**
     * 公开页 local_area 带来的链接
     */
    @Autowired(name = "mClickUrl")
    ArrayList<String> mClickUrl;

    @Override
    public int setContentLayout() {
        return R.layout.activity_open_examine;
    }

    @Override
    public void initView() {
        loginHeadTitle.setText(titleParams);
    }

    @Override
    public void loadData() {

    }

    /**
     * Returns null because this page embeds no list fragment. Callers of the base hook must accept
     * null here.
     */
    @Override
    public Fragment getNewsListFragment() {
        return null;
    }

    /**
     * Only the header's back area is wired to this no-argument overload. The two entries use the
     * View overload below.
     */
    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * 打开所点入口的网页，页面标题为入口文字
     */
    @OnClick({R.id.open_item_examine_need, R.id.open_item_examine_search})
    public void onViewClicked(View view) {
        // Ids other than the two entries fall through and do nothing.
        switch (view.getId()) {
            case R.id.open_item_examine_need:
                openWebView(Constant.OPEN_EXAMINE_NEED, openItemExamineNeed);
                break;
            case R.id.open_item_examine_search:
                openWebView(Constant.OPEN_EXAMINE_SEARCH, openItemExamineSearch);
                break;
        }
    }

    /**
     * The title is read from the TextView when the entry is tapped, so the web page shows whatever
     * text the layout currently displays.
     */
    private void openWebView(String url, TextView item) {
        ARouter.getInstance().build("/main/orl/webview")
                .withString("orlMUrl", url)
                .withString("orlTitle", item.getText().toString())
                .navigation();
    }
}
