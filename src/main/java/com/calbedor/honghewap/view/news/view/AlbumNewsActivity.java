/*
 * Shows a gallery page. ARouter injects the caption strings and the image URL list before
 * initView. initView writes the fixed header and the captions, and loadData gives the pager an
 * adapter that builds one ImageView per URL. Each page view is both the pager's key object and the
 * displayed child, added on instantiate and removed on destroy.
 */
package com.calbedor.honghewap.view.news.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.me.MTRSFragmentActivity;
import com.calbedor.honghewap.config.util.RedGnImageLoader;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 相册新闻：一页一张图，下方显示标题和来源
 */
@Route(path = "/main/album/news")
public class AlbumNewsActivity extends MTRSFragmentActivity {

    @BindView(R.id.login_head_back)
    RelativeLayout loginHeadBack;
    @BindView(R.id.login_head_title)
    TextView loginHeadTitle;
    @BindView(R.id.album_pager)
    ViewPager albumPager;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_album_source)
    TextView tvAlbumSource;

    @Autowired(name = "docSource")
    String docSource;
    @Autowired(name = "docTitle")
    String docTitle;
    /**
     * Arrives as JSON and is rebuilt by the serialization service; it stays null if the service or
     * the extra is missing.
     */
    @Autowired(name = "albumsList")
    ArrayList<String> albumsList;

    @Override
    public int setContentLayout() {
        return R.layout.activity_album_news;
    }

    @Override
    public void initView() {
        loginHeadTitle.setText("图集");
        tvAlbumTitle.setText(docTitle);
        tvAlbumSource.setText(docSource);
    }

    @Override
    public void loadData() {
        albumPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty pager instead of a crash.
                return albumsList == null ? 0 : albumsList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself, so identity is enough to match a page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The pager expects the page view to be added to the container before it is
                // returned.
                container.addView(imageView);
                // position is below getCount, so the list is non-null here.
                RedGnImageLoader.loadImage(imageView, albumsList.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view added in instantiateItem; without this the container would keep
                // stale pages.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public Fragment getNewsListFragment() {
        // This page hosts no list fragment.
        return null;
    }

    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
