/*
 * Side menu fragment that sends taps on six rows to other screens, to sharing, to a font-size
 * dialog or to a cache-clear confirmation. It also keeps two labels current: the cache size and
 * the font-size name. Both labels are filled once when the view is inflated. After that, the font
 * label is refreshed by an RxBus size-change event and by the dialog callback, and the cache label
 * is reset after a confirmed clear. The two TextView fields are set in initView, so every handler
 * that writes to them needs the view to have been created first.
 */
package com.calbedor.honghewap.view.home.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.config.util.DialogUtil;
import com.calbedor.honghewap.config.util.ShareUtil;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.library.fragment.TRSFragment;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.SettingUtil;

import rx.functions.Action1;

/**
 * Views are looked up with findViewById in initView, so the label fields stay null until
 * onCreateView has run.
 */
public class LeftLocationMenuFragment extends TRSFragment implements View.OnClickListener {
    /**
     * tvContentSize shows the font-size name and tvClearSize the formatted cache size. Both are
     * written from listener callbacks as well as from initView.
     */
    TextView tvContentSize, tvClearSize;

    /**
     * Takes no arguments, so nothing is put into a Bundle.
     */
    public static LeftLocationMenuFragment newInstance() {
        return new LeftLocationMenuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_left, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvContentSize = view.findViewById(R.id.set_tv_size);
        tvClearSize = view.findViewById(R.id.set_cache_size);
        view.findViewById(R.id.left_item_collection_lly).setOnClickListener(this);
        view.findViewById(R.id.left_item_history_lly).setOnClickListener(this);
        view.findViewById(R.id.left_item_recomed_lly).setOnClickListener(this);
        view.findViewById(R.id.left_item_size_lly).setOnClickListener(this);
        view.findViewById(R.id.left_item_clear_lly).setOnClickListener(this);
        view.findViewById(R.id.left_item_about_lly).setOnClickListener(this);

        // The cache label is written only from the listener callback inside getCacheSize, not
        // directly here.
        getCacheSize();
        // Reads the stored font size so the label is correct before any change event arrives.
        getTextContentSize();
        // The subscription is created on every view creation and ends when the view is destroyed.
        initRxBusEvent();
    }

    /**
     * 更新字体大小
     */
    private void initRxBusEvent() {
        // Each UpdateSizeChange posted on the default bus re-reads the stored size, so a size
        // change made elsewhere also updates this label. The subscription is kept in the
        // fragment's mCompositeSubscription.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(UpdateEventMannager.UpdateSizeChange.class).subscribe(new Action1<UpdateEventMannager.UpdateSizeChange>() {
            @Override
            public void call(UpdateEventMannager.UpdateSizeChange updateSizeChange) {
                getTextContentSize();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. There is no default branch, so an id not listed
        // does nothing.
        switch (v.getId()) {
            case R.id.left_item_collection_lly://阅读收藏
                ARouter.getInstance().build("/left/collect").navigation();
                break;
            case R.id.left_item_history_lly://历史记录
                ARouter.getInstance().build("/left/histroy").navigation();
                break;
            case R.id.left_item_recomed_lly://推荐好友
                // Shares the recommend address from Constant, with the last two arguments passed
                // as null.
                ShareUtil.share(getContext(), "分享", "推荐地址", Constant.RECOMNED_BASE_URL, null, null);
                break;
            case R.id.left_item_size_lly://字号显示管理
                initSizeChange();
                break;
            case R.id.left_item_clear_lly://清空缓存
                clearCache();
                break;
            case R.id.left_item_about_lly://关于我们
                // Opens the webview route with the page address passed as the extra orlMUrl and
                // the title as orlTitle.
                ARouter.getInstance().build("/main/orl/webview").withString("orlMUrl",
                        "http://www.portal.example/app/aboutus.html").withString("orlTitle", "关于我们").navigation();
                break;
        }
    }

    /**
     * 设置字体大小
     */
    private void initSizeChange() {
        // The dialog hands back the display text of the chosen size. That text is written straight
        // to the label instead of being recomputed through getTextContentSize.
        SettingUtil.showSetFontSizeDialog(getContext(), new SettingUtil.OnFontSizeSelectedListener() {
            @Override
            public void onChange(String content) {
                tvContentSize.setText(content);
            }
        });
    }

    /**
     * 获取缓存文件大小
     */
    private void getCacheSize() {
        // The byte count from the listener is passed through formatFileSize before it is shown.
        SettingUtil.countDirSizeTask(new SettingUtil.CountDirSizeListener() {
            @Override
            public void onResult(long result) {
                tvClearSize.setText(SettingUtil.formatFileSize(result));
            }
        });
    }

    /**
     * 获取文字大小
     */
    public void getTextContentSize() {
        // Maps the stored size code to a label: 1 is small, 2 medium and 3 large. Any other value,
        // for example 0, shows the not-set text.
        switch (SettingUtil.getCurrentFontSize(getContext())) {
            case 1:
                tvContentSize.setText("小");
                break;
            case 2:
                tvContentSize.setText("中");
                break;
            case 3:
                tvContentSize.setText("大");
                break;
            default:
                tvContentSize.setText("未设置");
                break;
        }
    }

    /**
     * 清空缓存
     */
    private void clearCache() {
        // Clearing runs only after the user confirms in the dialog.
        DialogUtil.confirm(getContext(), "温馨提示", "确定清空缓存吗?", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                SettingUtil.clearAppCache(new SettingUtil.ClearCacheListener() {
                    @Override
                    public void onResult() {
                        // The label is set to a fixed zero text in the clear listener's callback
                        // rather than recounting the directory.
                        tvClearSize.setText("0KB");
                    }
                });
            }
        });
    }
}
