/*
 * Search screen that switches between a keyword-history panel and an embedded
 * SearchResultFragment. A search starts from the keyboard's search action or from a tap on a
 * history row. Both go through doSearch, which records the keyword with MySearchDao and passes it
 * to the result fragment. Clearing the text box shows the history panel again. History rows can be
 * deleted one at a time or all at once after a confirmation; the bulk delete reloads the list from
 * the dao.
 */
package com.calbedor.honghewap.view.home.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.dao.MySearchDao;
import com.calbedor.honghewap.config.me.MTRSFragmentActivity;
import com.calbedor.honghewap.config.util.DialogUtil;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.view.home.model.History;
import com.calbedor.library.adapter.CommonAdapter;
import com.calbedor.library.adapter.base.ViewHolder;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.ToastUtil;

/**
 * Registered with ARouter under the path /main/search.
 */
@Route(path = "/main/search")
public class SearchActivity extends MTRSFragmentActivity {
    @BindView(R.id.login_head_back)
    RelativeLayout loginBack;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.iv_delete_all)
    ImageView ivDeleteAll;
    @BindView(R.id.ll_tips_wrap)
    LinearLayout llTipsWrap;
    @BindView(R.id.fl_result)
    FrameLayout flResult;

    private MySearchDao mySearchDao;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Created once in initView and reused for the whole screen; each search only changes its
     * keyword.
     */
    private SearchResultFragment mResultFragment;
    private FragmentManager mFragmentManager;

    @Override
    public int setContentLayout() {
        return R.layout.activity_main_search;
    }

    /**
     * Returns null, because this screen places its own fragment into fl_result in initView.
     */
    @Override
    public Fragment getNewsListFragment() {
        return null;
    }

    @Override
    public void initView() {
        // The adapter and the result fragment are created before initEditor and loadHistory use
        // them. The fragment is attached last, into fl_result.
        mFragmentManager = getSupportFragmentManager();
        mySearchDao = new MySearchDao();
        mHistoryAdapter = new HistoryAdapter(mContext);
        mResultFragment = SearchResultFragment.newInstance();
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mHistoryAdapter);
        initEditor();
        loadHistory();
        mFragmentManager.beginTransaction().replace(R.id.fl_result, mResultFragment).commit();
    }

    @Override
    public void loadData() {

    }

    private void initEditor() {
        // The right-hand button gets a new label; clicking it clears the keyword box, not the
        // history.
        tvCancel.setText("清空");
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here. Clearing the box returns to the history panel,
                // and typing text does not start a search.
                if (TextUtils.isEmpty(s)) {
                    llTipsWrap.setVisibility(View.VISIBLE);
                    flResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Returns true, consuming the event, only for the search action; any other action
                // is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etKeyword.getText().toString());
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void doSearch(String keyWord) {
        // When EmptyUtils reports the keyword empty, a toast is shown and the panels stay as they
        // are.
        if (EmptyUtils.isEmpty(keyWord)) {
            ToastUtil.getInstance().showToast("搜索关键词不能为空");
            return;
        }
        llTipsWrap.setVisibility(View.GONE);
        flResult.setVisibility(View.VISIBLE);
        AppUtil.hideKkeyboard(this);
        // The keyword is written back so a search started from a history row also fills the box,
        // and the cursor is moved to its end. The text is not empty, so the watcher's empty branch
        // does not run.
        etKeyword.setText(keyWord);
        etKeyword.setSelection(keyWord.length());
        // The keyword is saved before the result fragment loads, but the history list on screen is
        // not reloaded here.
        mySearchDao.updateHistroyDao(keyWord);
        // setKeyWord resets paging to page 1 and fetches at once.
        mResultFragment.setKeyWord(keyWord);
    }

    private void loadHistory() {
        // Clears the adapter before refilling it from the dao, so repeated calls do not duplicate
        // rows.
        mHistoryAdapter.clearData();
        mHistoryAdapter.addDataAll(mySearchDao.getHistoryList());
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Each row shows a 1-based number and the keyword, a delete button that removes the entry, and
     * a row tap that searches for it again.
     */
    private class HistoryAdapter extends CommonAdapter<History> {

        HistoryAdapter(Context context) {
            super(context, R.layout.list_item_hisotry);
        }

        @Override
        protected void convert(ViewHolder holder, final History history, final int position) {
            // Position 0 is shown as "1.".
            holder.setText(R.id.iv_history_number, (position + 1) + ".");
            holder.setText(R.id.tv_content, history.getContent());
            holder.setOnClickListener(R.id.iv_delete_rl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is deleted from the dao first and then from the adapter's list.
                    mySearchDao.deleteByObject(history);
                    mHistoryAdapter.remove(history);
                    // Rebinds every row, so the numbers follow the new positions.
                    mHistoryAdapter.notifyDataSetChanged();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSearch(history.getContent());
                }
            });
        }
    }

    @OnClick(R.id.login_head_back)
    public void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_cancel)
    public void clearKeyWord() {
        // Writes only when the box holds text, so the watcher's empty branch runs only on a real
        // change.
        if (!EmptyUtils.isEmpty(etKeyword.getText().toString())) {
            etKeyword.setText("");
        }
    }

    @OnClick(R.id.iv_delete_all)
    public void clearAllHistroy() {
        // History is deleted only in the confirm callback.
        DialogUtil.confirm(mContext, getString(R.string.tips), getString(R.string.tips_clear_history),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // SEARCH_NEWS_TPYE is passed to deleteBuyType, and the list is then reloaded
                        // from the dao.
                        mySearchDao.deleteBuyType(MySearchDao.SEARCH_NEWS_TPYE);
                        loadHistory();
                    }
                });
    }
}
