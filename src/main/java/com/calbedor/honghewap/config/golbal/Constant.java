/*
 * Central store of server addresses, endpoints and resource keys, grouped by feature section. Some
 * entries are final, while many are plain mutable statics that can be reassigned at run time and
 * are read wherever they are used. SearchService copies SEACH_BASE_URL into its own constant when
 * that interface initializes, so reassigning the field afterwards does not change that copy.
 */
package com.calbedor.honghewap.config.golbal;

/**
 * <Pre>
 * 所有常量都在此类里定义  type可以放静态类实现分层次
 * </pre>
 */

public class Constant {
    /*===================可配===================*/
    public final static String BASE_FORMAT="pub/mszx";
    /*服务器根域名+协议*/
    public final static String Host="http://www.hh.gov.cn/app";
    /**
     * Port segment with its trailing slash; AppDomain below is a single literal that already
     * contains this port and the BASE_FORMAT path, so changing these pieces alone leaves it
     * unchanged.
     */
    public final static String BASE_PORT=":8192/";
    public final static String AppDomain="http://www.hh.gov.cn:8192/pub/mszx/";
    /*搜索基地址*/
    public static String SEACH_BASE_URL="http://www.hh.gov.cn/search/";
    /*推荐地址*/
    public static String RECOMNED_BASE_URL="http://www.hh.gov.cn/qt/app/";//热点推荐
    /**
     * Final, unlike the neighbouring addresses, so these cannot be reassigned at run time.
     */
    public static final String UPDATE_URL = "http://www.jjjc.hh.cn/bbgx/index.json";
    public static final String SET_ABOUT_ITEM_ME="http://www.hh.gov.cn/app/aboutus.html";
    public static String APP_UPGRADE_URL = "http://127.0.0.1/mock/upgrade.json";
    public static String ADVERTISEMENT_URL = "http://127.0.0.1/mock/advertisement.json";
    public static String USER_PROTOCOL_URL = "http://www.baidu.com";
    public static final String FILTER_REPORT_URL="http://www.jjjc.hh.cn/wyjb1/201801/t20180112_168528.html";
    public static final String REPORT_FILTER_URL="http://yunnan.12388.gov.cn/honghezhou/";
    public static String RAW_MENU_URL = "raw://menu";
    public static String RAW_HOME_TAB_URL = "raw://home_tab";
    public static String RAW_HOME_LEFT_TAB_URL = "raw://home_tab_left";
    /*------------------------公务导航-----------------------*/
    public static String RAW_MENU_OPEN_URL = "raw://open_tab";
    /**
     * Each of these endpoints ends in index.json; the catalogue paths keep a literal ./ segment,
     * so code that compares or extends them must keep it too.
     */
    public static String OPEN_LEADERS = "http://www.hh.gov.cn/app/xxgk/zfld/index.json";
    public static String OPEN_IMPORTANCE = "http://www.hh.gov.cn/app/xxgk/zdly/index.json";
    public static String OPEN_METTING = "http://www.hh.gov.cn/app/xxgk/xxgkml/./3583/3593/index.json";
    public static String OPEN_PLAN = "http://www.hh.gov.cn/app/xxgk/xxgkml/./3583/3591/index.json";
    public static String OPNE_FILE = "http://www.hh.gov.cn/app/xxgk/xxgkml/./3583/3587/index.json";
    public static String OPEN_POLICY = "http://www.hh.gov.cn/app/xxgk/xxgkml/./3583/3588/index.json";
    public static  String OPEN_EXAMINE = ""; //依申请公开
    public static String OPEN_EXAMINE_NEED = "http://www.hh.gov.cn/apply/sqgk/applyform_add_app.html"; //申请表填写
    public static String OPEN_EXAMINE_SEARCH = "http://www.hh.gov.cn/apply/sqgk/applyform_query_app.html"; //办理结果查询
    public static String OPEN_IMPORTANCE_RAW = "raw://importance"; //虚拟地址
    public static String OPEN_CATALOG = "http://www.hh.gov.cn/app/xxgk/xxgkml/classinfo.json"; //目录
    /*------------------------协商民主-----------------------*/
    public static String COOP_ZFHD_MENU = "http://www.hh.gov.cn/trsapp/hhApp.do?method=listAppDatas&appId=5";
    /**
     * Already carries query parameters, which is why ModelAnalysisUtil appends "&dataId=" and an
     * entry id to reach a single record.
     */
    public static String COOP_LXXD_DETAIL = "http://www.hh.gov.cn/trsapp/appWeb.do?method=appDataDetail&groupId=3&appId=5";
    /**
     * ModelAnalysisUtil appends "&questionnaireId=" and the questionnaire id; with id 42 the URL
     * ends in "&questionnaireId=42".
     */
    public static String COOP_MYDC_DETAIL = "http://www.hh.gov.cn/trsapp/appWeb.do?method=viewQuestionnaireDetailPrv";
    public static String ZFHD_FIVE_LOCATION = "raw://fiveloading";
    /*------------------------专题-----------------------*/
    public static String SPECIAL_TOP_FILE = "http://www.hh.gov.cn/app/ztzl/hhzzfwzpc/zcwj/index.json";
    public static String SPECIAL_TOP_WORKE = "http://www.hh.gov.cn/app/ztzl/hhzzfwzpc/gztj/index.json";
    public static String SPECIAL_BOTTOM_OPEN = "http://www.hh.gov.cn/app/ztzl/hbzl/hbxxgk/index.json";
    public static String SPECIAL_BOTTOM_REPORT = "http://www.hh.gov.cn/app/ztzl/hbzl/hhzhjzlzkbg/index.json";
    public static String SPECIAL_BOTTOM_DEAL = "http://www.hh.gov.cn/app/ztzl/hbzl/hjwfxzcf/index.json";
    /*------------------------左边侧拉列表-----------------------*/
    public static final String LEFT_MENU_SZXT_URL=Host+"/szxt/index.json";
    /**
     * Built by concatenating Host with a path, so changing Host moves all four left-menu endpoints
     * together.
     */
    public static final String LEFT_MENU_LLFG_URL=Host+"/llfg/index.json";
    public static final String LEFT_MENU_XCJY_URL =Host+"/xcjy/index.json";
    public static final String LEFT_MENU_XSXC_URL =Host+"/xsxc/index.json";

}
