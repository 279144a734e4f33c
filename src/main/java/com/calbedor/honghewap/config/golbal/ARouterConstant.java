/*
 * Route path strings that pages are registered under and that Navgitor passes to ARouter, grouped
 * by feature in nested classes. Each group keeps a private prefix and exposes full paths built by
 * appending a suffix to it, so editing a prefix moves every route in that group at once. ARouter
 * matches these as exact strings, so a path here and the one declared on its page must stay
 * identical.
 */
package com.calbedor.honghewap.config.golbal;

/**
 * <Pre>
 * Arouter用来路由注册的path
 * </pre>
 */

public class ARouterConstant {
     //------------------------------主要页面
    public static final String LOGIN_BASE = "/login/";
    /**
     * Resolves to "/login/regist"; LOGIN_BASE is public at the top level, unlike the private
     * prefixes inside the groups.
     */
    public static final String LOGIN_REGIST=LOGIN_BASE+"regist";
    /**
     * Main routes: Navgitor sends click types to the two web view paths and the album path
     * declared here.
     */
    public class Main{
        /**
         * Being private, prefixes never leave the class; only joined paths do, so MAIN_SEARCH
         * resolves to "/main/search" and MAIN_X5_WEBVIEW to "/main/x5/webview".
         */
        private static final String MAIN_BASE = "/main/";
        /*专题浏览界面*/
        public static final String MAIN_SPECIAL_MENU=MAIN_BASE+"special_menu";
        /*相册播放页面*/
        public static final String MAIN_ALBUM_NEWS=MAIN_BASE+"album/news";
        /*X5浏览页面*/
        public static final String MAIN_X5_WEBVIEW=MAIN_BASE+"x5/webview";
        /*普通浏览页面*/
        public static final String MAIN_ORL_WEBVIEW=MAIN_BASE+"orl/webview";
        /*搜索页面*/
        public static final String MAIN_SEARCH=MAIN_BASE+"search";
    }
      //------------------------------个人中心
    public class User{
        /*信息修改基类*/
        private static final String USER_BASE = "/user/";
        /*信息修改页面*/
        public static final String USER_CENTER_INFO=USER_BASE+"center/info";
        /*信息修改界面  修改签名*/
        public static final String USER_CENTER_INFO_SIGNATURE=USER_BASE+"center/info/signature";
        /*信息修改界面  修改昵称*/
        public static final String USER_CENTER_INFO_NICK=USER_BASE+"center/info/nick";
        /*信息修改界面  修改性别*/
        public static final String USER_CENTER_INFO_GENDER=USER_BASE+"center/info/gender";
        /*设置界面*/
        public static final String USER_CENTER_INFO_SET=USER_BASE+"center/info/set";
    }

    //------------------------------公开
    public class Open{
        /*公开业务注册基类*/
        private static final String OPEN_BASE = "/open/";
        /**公开 通用二级页面**/
        public static final String OPEN_COMMON=OPEN_BASE+"common";
        /**公开 依申请公开**/
        public static final String OPEN_EXAMINE=OPEN_BASE+"examine";
        /**公开 最近查看**/
        public static final String OPEN_RECENT=OPEN_BASE+"recent";
    }
    //------------------------------留言互动
    public class Cooper{
        /*留言互动*/
        private static final String COOPER_BASE = "/cooper/";
        /**留言互动 新闻页面**/
        public static final String COOPER_NEWS=COOPER_BASE+"news";
    }
    //------------------------------舆情反映
    public class TipOff{
        /*舆情反映基类*/
        private static final String TIPOFF_BASE = "/tipoff/";
        /**舆情反映 首页列表**/
        public static final String TIPOFF_LIST=TIPOFF_BASE+"list";
        /**舆情反映 编辑页面**/
        public static final String TIPOFF_EDITOR=TIPOFF_BASE+"editor";
        /**舆情反映 网页页面**/
        public static final String TIPOFF_WEBVIEW=TIPOFF_BASE+"webview";
    }

    //------------------------------左边
    public class Left{
        /*左边菜单*/
        private static final String LEFT_MENU = "/left/";
        /*用户 历史纪录*/
        public static final String LEFT_MENU_HISTORY=LEFT_MENU+"histroy";
        /*用户 收藏纪录*/
        public static final String LEFT_MENU_COLLECTION=LEFT_MENU+"collect";
    }
    //------------------------------评论
    public class Comment{
        /*评论*/
        private static final String COMMENT_BASE = "/comment/";
        /*全部评论*/
        public static final String COMMENT_ITEM_ALL = COMMENT_BASE+"item/all";
    }

}
