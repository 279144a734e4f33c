/*
 * Turns a list click into an ARouter navigation, where the click type chooses the route and which
 * NewsItem fields go along as extras. Web view routes get the item's URL, the album route gets
 * source, title and images, and the public and consultation pages get title and URL. A click type
 * with no matching case does nothing.
 */
package com.calbedor.honghewap.config.golbal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.honghewap.module.NewsItem;

/**
 * <Pre>
 * 导航封装
 * </pre>
 */

public class Navgitor {
    public static void rdirect(int clickType, NewsItem newsItem) {

        // 0 and 2 both open the ordinary web view with only the URL; 1 uses the X5 web view route
        // and also passes the whole item as shareNewsItem.
        switch (clickType) {
            /***普通浏览***/
            case 0:
                ARouter.getInstance().build(ARouterConstant.Main.MAIN_ORL_WEBVIEW)
                        .withString("orlMUrl", newsItem.getDocUrl())
                        .navigation();
                break;
            /***x5浏览***/
            case 1:
                ARouter.getInstance().build(ARouterConstant.Main.MAIN_X5_WEBVIEW)
                        .withString("xMUrl", newsItem.getDocUrl())
                        .withObject("shareNewsItem", newsItem)
                        .navigation();
                break;
            /***orl浏览***/
            case 2:
                ARouter.getInstance().build(ARouterConstant.Main.MAIN_ORL_WEBVIEW)
                        .withString("orlMUrl", newsItem.getDocUrl())
                        .navigation();
                break;
            /***相册浏览***/
            case 3:
                ARouter.getInstance().build(ARouterConstant.Main.MAIN_ALBUM_NEWS)
                        .withString("docSource", newsItem.getDocSource())
                        .withString("docTitle", newsItem.getDocTitle())
                        .withObject("albumsList", newsItem.getDocImages())
                        .navigation();
                break;
            /***公开common***/
            case ClickTypeConstant.CLICK_SPECIAL_ZDLY:
                ARouter.getInstance().build(ARouterConstant.Open.OPEN_COMMON)
                        .withString("title", newsItem.getDocTitle())
                        .withString("mUrl", newsItem.getDocUrl())
                        .navigation();
                break;
            /***公开common***/
            case 12:
                ARouter.getInstance().build(ARouterConstant.Open.OPEN_COMMON)
                        .withString("title", newsItem.getDocTitle())
                        .withString("mUrl", newsItem.getDocUrl())
                        .navigation();
                break;
            /***协商互动common***/
            case ClickTypeConstant.CLICK_SPECIAL_ZFXX:
            case ClickTypeConstant.CLICK_SPECIAL_MYDC:
                ARouter.getInstance().build(ARouterConstant.Cooper.COOPER_NEWS)
                        .withString("title", newsItem.getDocTitle())
                        .withString("mUrl", newsItem.getDocUrl())
                        .withInt("ClickType", newsItem.getClickType())
                        .navigation();
                break;
        }
    }
}
