/*
 * Hosts the home screen. It puts a home fragment in the main layout and a location menu fragment
 * in a left SlidingMenu, and it wires the toolbar buttons to that menu and to a routed search
 * screen. The drawer is opened and closed through RxBus events, not direct calls, so any code that
 * posts LeftMenuEvent or ToggleEvent controls the same menu. An update check starts once, the
 * first time the window gains focus. The news extra is checked for both the starting intent and
 * later intents delivered through onNewIntent.
 */
package com.calbedor.honghewap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.config.golbal.Navgitor;
import com.calbedor.honghewap.config.util.LightStatusBarUtils;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.rxevent.LeftMenuEvent;
import com.calbedor.honghewap.module.rxevent.ToggleEvent;
import com.calbedor.honghewap.view.home.view.HomeFragment;
import com.calbedor.honghewap.view.home.view.LeftLocationMenuFragment;
import com.calbedor.library.activity.TRSFragmentActivity;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.upgrade.UpgradeManager;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends TRSFragmentActivity implements View.OnClickListener {

    /**
     * Created in initSildingMenu, which onCreate calls before subscribing to the bus, so the event
     * handlers below never see it null.
     */
    private SlidingMenu mSlidingMenu;
    /**
     * Stays null until the first focus change, and being non-null marks that the update check has
     * already started.
     */
    private UpgradeManager mUpgradeManager;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Intent extra key whose value is read as a JSON string and mapped to NewsItem by Gson.
     */
    public static final String KEY_SHOW_NEWS = "key_show_news";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //设置状态栏字体颜色
        LightStatusBarUtils.setLightStatusBar(this, true, null);
        initView();
        initSildingMenu();
        // A LeftMenuEvent shows the menu when it is hidden and animates it shut when it is
        // showing, so repeated taps on the left toolbar button open and close it in turn.
        mCompositeSubscription.add(RxBus.getDefault()
                .toObserverable(LeftMenuEvent.class)
                .subscribe(new Action1<LeftMenuEvent>() {
                    @Override
                    public void call(LeftMenuEvent leftMenuEvent) {
                        if (!mSlidingMenu.isMenuShowing()) {
                            mSlidingMenu.showMenu();
                        } else {
                            mSlidingMenu.toggle(true);
                        }
                    }
                }));

        // A ToggleEvent can only close the menu; when the menu is already hidden the event is
        // ignored.
        mCompositeSubscription.add(RxBus.getDefault()
                .toObserverable(ToggleEvent.class)
                .subscribe(new Action1<ToggleEvent>() {
                    @Override
                    public void call(ToggleEvent toggleEvent) {
                        if (mSlidingMenu.isMenuShowing()) {
                            mSlidingMenu.toggle(true);
                        }
                    }
                }));
        // Only the intent that created the activity is handled here; intents sent to the running
        // instance arrive through onNewIntent.
        checkIsNeedShowNews(getIntent());
    }


    @Override
    protected void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkIsNeedShowNews(intent);
    }

    private void initView() {
        //左边列表
        $(R.id.toolbar_left_menu).setOnClickListener(this);
        //右边搜索
        $(R.id.toolbar_right_search).setOnClickListener(this);
    }

    private void initSildingMenu() {
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setMode(SlidingMenu.LEFT);
        //设置只能将边缘滑出
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        //把首页的Fragment添加到主布局
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_home, getHomeFragment()).commit();
        mSlidingMenu.setShadowDrawable(R.drawable.bg_slidingmenu_shadow_left_menu);
        mSlidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_left_menu_width);
        mSlidingMenu.setBehindWidthRes(R.dimen.slidingmenu_left_menu_width);
        // SLIDING_CONTENT makes the content view the part that slides when the menu opens.
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //设置slidingmenu的布局文件
        mSlidingMenu.setMenu(R.layout.layout_slidingmenu_frame_left_menu);
        //把slidingmenu的Fragment添加到SlidingMenu的布局文件
        getSupportFragmentManager().beginTransaction().replace(R.id.leftMenu, getLeftFragment()).commit();
    }

    private Fragment getLeftFragment() {
        return LeftLocationMenuFragment.newInstance();
    }

    private Fragment getHomeFragment() {
        return new HomeFragment();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes fire on every gain and loss of focus, and the null check keeps the upgrade
        // check to once per activity instance.
        if (mUpgradeManager == null) {
            mUpgradeManager = new UpgradeManager(this);
            mUpgradeManager.checkUpgrade(Constant.APP_UPGRADE_URL, false);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes any open primary or secondary menu; only with both closed does it go
        // to the launcher, leaving this activity alive instead of finishing it.
        if (!mSlidingMenu.isMenuShowing() && !mSlidingMenu.isSecondaryMenuShowing()) {
            onBackNextGoToHome();
        } else {
            mSlidingMenu.toggle(true);
        }

    }

    private void onBackNextGoToHome() {
        // An ACTION_MAIN intent with CATEGORY_HOME resolves to the device home screen, so this
        // task moves to the background as if Home were pressed.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_menu:
                // Posted rather than handled here, so the subscriber set up in onCreate holds all
                // of the drawer logic.
                RxBus.getDefault().post(new LeftMenuEvent());
                break;
            case R.id.toolbar_right_search:
                // Opens whatever screen is registered under the "/main/search" route, with no
                // extras.
                ARouter.getInstance()
                        .build("/main/search")
                        .navigation();
                break;
        }
    }

    private void checkIsNeedShowNews(Intent intent){
        // Parsing runs only for a non-null intent whose KEY_SHOW_NEWS extra is present and
        // non-empty; a missing, null or empty value skips it.
        if(intent != null && intent.hasExtra(KEY_SHOW_NEWS) && !TextUtils.isEmpty(intent.getStringExtra(KEY_SHOW_NEWS))){
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw JsonSyntaxException, and nothing here catches it.
            NewsItem newsItem = gson.fromJson(intent.getStringExtra(KEY_SHOW_NEWS), NewsItem.class);
            Navgitor.rdirect(newsItem.getClickType(), newsItem);
        }
    }
}
