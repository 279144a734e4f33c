package com.calbedor.library.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.provider.NewsPureTextViewProvider;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.Page;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contentserver.ContentServer;
import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The screen is lower than the first page, so the footer is reached only by scrolling. */
@Config(qualifiers = "w320dp-h360dp")
public class TRSListFragment1Test extends AppTestCase {

    private static final String FIRST_ROW = "州人民政府常务会议研究部署近期重点工作";
    private static final String LAST_ROW = "红河州新增3个国家级农业产业强镇";

    /** A caller's list of the two-page 红河要闻 feed, as NewsListFragment loads it. */
    public static class Feed extends TRSListFragment1 {
        private int pages;
        int extraPages;
        final List<Integer> loads = new ArrayList<>();

        @Override
        public void onLoad(final int pageIndex) {
            loads.add(pageIndex);
            mCompositeSubscription.add(HttpUtil.getInstance()
                    .loadData(getRequestUrl(pageIndex), new TypeToken<HttpResult<Page<NewsItem>>>() {
                    }.getType())
                    .compose(RxTransformUtil.<Page<NewsItem>>defaultSchedulers())
                    .flatMap(new HttpResultFunc<Page<NewsItem>>())
                    .subscribe(new HttpSubscriber<Page<NewsItem>>() {
                        @Override
                        public void _onError(RuntimeException e) {
                            onLoadError(e);
                        }

                        @Override
                        public void onNext(Page<NewsItem> page) {
                            pages = page.page_info.page_count + extraPages;
                            onLoadSuccess(pageIndex, page.list_datas);
                        }
                    }));
        }

        @Override
        protected void registerTypes(MultiTypeAdapter adapter) {
            adapter.register(NewsItem.class, new NewsPureTextViewProvider());
        }

        @Override
        protected int getPageTotal() {
            return pages;
        }

        @Override
        protected RecyclerView.LayoutManager getLayoutManager() {
            return new LinearLayoutManager(getContext());
        }

        @Override
        protected RecyclerView.ItemDecoration getItemDecoration() {
            return null;
        }

        @Override
        protected List getPreLoadData() {
            return null;
        }
    }

    private View root;
    private RecyclerView list;
    private final Feed feed = new Feed();

    private void show() {
        feed.setUrl("http://www.hh.gov.cn/app/hhyw/index.json");
        root = show(feed);
        list = root.findViewById(R.id.recyclerView);
    }

    private void scrollToEnd() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** The first page shows after loading; the footer loads page 2 when reached, then shows completion. */
    @Test
    public void footerLoadsNextPageThenCompletes() throws Exception {
        show();
        assertNotNull(findText(root, "加载中…"));
        waitUntil(() -> findText(root, FIRST_ROW) != null);
        assertEquals(9, list.getAdapter().getItemCount());

        scrollToEnd();
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        scrollToEnd();
        waitUntil(() -> findText(root, "没有更多了") != null);
        assertNotNull(findText(root, LAST_ROW));
        assertEquals(15, list.getAdapter().getItemCount());
    }

    /** A failed second page keeps the first page and puts the footer in retry. */
    @Test
    public void failedSecondPageKeepsFirst() throws Exception {
        show();
        waitUntil(() -> findText(root, FIRST_ROW) != null);
        ContentServer.start(Integer.getInteger("content.port")).stop();
        scrollToEnd();
        waitUntil(() -> findText(root, "加载失败，点击重试") != null);
        assertEquals(9, list.getAdapter().getItemCount());
    }

    /** A failed first page shows the error view and its retry reloads; a failed later page puts the footer in retry. */
    @Test
    public void failedPagesOfferRetry() throws Exception {
        int port = Integer.getInteger("content.port");
        ContentServer.start(port).stop();
        feed.extraPages = 1;
        show();
        waitUntil(() -> findText(root, "加载失败") != null);

        ContentServer.start(port);
        findText(root, "点击重试").performClick();
        waitUntil(() -> findText(root, FIRST_ROW) != null);

        scrollToEnd();
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        scrollToEnd();
        waitUntil(() -> findText(root, "加载失败，点击重试") != null);
        assertEquals(15, list.getAdapter().getItemCount());

        ((View) findText(root, "加载失败，点击重试").getParent()).performClick();
        waitUntil(() -> Collections.frequency(feed.loads, 2) == 2);
    }
}
