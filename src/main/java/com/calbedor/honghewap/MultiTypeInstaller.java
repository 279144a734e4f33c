/*
 * Decides which view provider renders each item class in the app's MultiType lists. installGlobal
 * runs once at startup and puts a fallback provider for ItemType.UnKnown into the shared
 * GlobalMultiTypePool. Each public install method sets up one kind of screen on the adapter it is
 * given. It registers that screen's item classes and attaches a GlobalFlatTypeClassAdapter that
 * maps list data to those classes. It then calls applyGlobalMultiTypePool, which brings the global
 * fallback into the adapter. Any item class the flat type adapter produces that is not registered
 * in the chosen method or in the global pool has no provider on that adapter.
 */
package com.calbedor.honghewap;

import com.calbedor.honghewap.config.golbal.GlobalFlatTypeClassAdapter;
import com.calbedor.honghewap.config.provider.CooperationViewProvider;
import com.calbedor.honghewap.config.provider.InvesgationViewProvider;
import com.calbedor.honghewap.config.provider.ItemType;
import com.calbedor.honghewap.config.provider.LeaderProvider;
import com.calbedor.honghewap.config.provider.NewsGalleryLinearViewProvider;
import com.calbedor.honghewap.config.provider.NewsImageLeftTextViewProvider;
import com.calbedor.honghewap.config.provider.NewsImportanceViewProvider;
import com.calbedor.honghewap.config.provider.NewsOneGalleryLinearViewProvider;
import com.calbedor.honghewap.config.provider.NewsPureTextViewProvider;
import com.calbedor.honghewap.config.provider.NewsSortViewProvider;
import com.calbedor.honghewap.config.provider.NewsTextViewProvider;
import com.calbedor.honghewap.config.provider.NewsTopicViewProvider;
import com.calbedor.honghewap.config.provider.UnKnownViewProvider;
import com.calbedor.honghewap.module.model.NewsTopic;

import me.drakeet.multitype.GlobalMultiTypePool;
import me.drakeet.multitype.MultiTypeAdapter;

public class MultiTypeInstaller {

    /**
     * Package-private and called from the application's main-process start-up, so the UnKnown
     * fallback is in the global pool before any screen's adapter merges it.
     */
    static void installGlobal() {
        GlobalMultiTypePool.register(ItemType.UnKnown.class, new UnKnownViewProvider());
    }

    /**
     * 首页多类型
     *
     * @param multiTypeAdapter
     */
    public static void installHomeListType(MultiTypeAdapter multiTypeAdapter) {
        // NewsTopic is registered by its model class, while every other entry in this method uses
        // an ItemType marker class.
        multiTypeAdapter.register(NewsTopic.class, new NewsTopicViewProvider());
        //新闻列表只显示题目
        multiTypeAdapter.register(ItemType.Text.class, new NewsTextViewProvider());
        //左面带图片显示标题
        multiTypeAdapter.register(ItemType.TitleLeftIcon.class, new NewsImageLeftTextViewProvider());
        //轮播显示多张图片
        multiTypeAdapter.register(ItemType.Gallery.class, new NewsGalleryLinearViewProvider());
        //顶部一张图片左面文字
        multiTypeAdapter.register(ItemType.TopTitleOneImg.class, new NewsOneGalleryLinearViewProvider());
        // 动态分类栏目
        multiTypeAdapter.register(ItemType.Sortclass.class, new NewsSortViewProvider());
        // 首页重点关注
        multiTypeAdapter.register(ItemType.Importance.class, new NewsImportanceViewProvider());

        /** 添加分类Provider */
        multiTypeAdapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        // If you register some specified classes and want to apply the above different vales (type or provider)
        // to global multiTypePool by configuring them after calling the register function,
        // you need to call the following function.
        // Otherwise, you won't need to call this method.
        multiTypeAdapter.applyGlobalMultiTypePool();
    }

    /**
     * 公开栏目
     *
     * @param multiTypeAdapter
     */
    public static void installOpeanListType(MultiTypeAdapter multiTypeAdapter) {
        // Open-column lists give a provider only to ItemType.Text; the global merge below adds the
        // UnKnown fallback.
        multiTypeAdapter.register(ItemType.Text.class, new NewsTextViewProvider());
        /** 添加分类Provider */
        multiTypeAdapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        // Called after the registrations and the flat type adapter, in the same order as every
        // other install method.
        multiTypeAdapter.applyGlobalMultiTypePool();
    }

    /**
     * 合作人列表
     *
     * @param multiTypeAdapter
     */
    public static void installCoopertationType(MultiTypeAdapter multiTypeAdapter) {
        // Cooperation lists mix partner rows with pure-title rows, each with its own provider.
        multiTypeAdapter.register(ItemType.Coopertation.class, new CooperationViewProvider());
        multiTypeAdapter.register(ItemType.PureTitle.class, new NewsPureTextViewProvider());
        /** 添加分类Provider */
        multiTypeAdapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        multiTypeAdapter.applyGlobalMultiTypePool();
    }

    /***
     * 历史专题列表
     * @param multiTypeAdapter
     */
    public static void installHistroyType(MultiTypeAdapter multiTypeAdapter) {
        // History topic lists reuse the home providers except the sort-column and importance rows,
        // and add a pure-title row that the home list does not have.
        multiTypeAdapter.register(NewsTopic.class, new NewsTopicViewProvider());
        //左面带图片显示标题
        multiTypeAdapter.register(ItemType.TitleLeftIcon.class, new NewsImageLeftTextViewProvider());
        multiTypeAdapter.register(ItemType.Gallery.class, new NewsGalleryLinearViewProvider());
        //顶部一张图片左面文字
        multiTypeAdapter.register(ItemType.TopTitleOneImg.class, new NewsOneGalleryLinearViewProvider());
        multiTypeAdapter.register(ItemType.Text.class, new NewsTextViewProvider());
        multiTypeAdapter.register(ItemType.PureTitle.class, new NewsPureTextViewProvider());
        /** 添加分类Provider */
        multiTypeAdapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        // The merge comes last so it sees the full set of classes registered above.
        multiTypeAdapter.applyGlobalMultiTypePool();
    }

    /***
     * 市委书记调研类型
     * @param multiTypeAdapter
     */
    public static void intstallInvigationType(MultiTypeAdapter multiTypeAdapter) {
        // Investigation lists combine the investigation row with plain text and pure-title rows.
        multiTypeAdapter.register(ItemType.Invigation.class, new InvesgationViewProvider());
        /** 添加分类Provider */
        multiTypeAdapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        multiTypeAdapter.register(ItemType.Text.class, new NewsTextViewProvider());
        multiTypeAdapter.register(ItemType.PureTitle.class, new NewsPureTextViewProvider());
        /** 添加分类Provider */
        multiTypeAdapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        multiTypeAdapter.applyGlobalMultiTypePool();
    }

    /**
     * 公开栏目（领导信息）
     *
     * @param multiTypeAdapter
     */
    public static void installOpenLeaderType(MultiTypeAdapter multiTypeAdapter) {
        // Leader lists register only the leader row before the global pool is merged.
        multiTypeAdapter.register(ItemType.Leader.class, new LeaderProvider());
        /** 添加分类Provider */
        multiTypeAdapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        multiTypeAdapter.applyGlobalMultiTypePool();
    }
}
