package com.calbedor.honghewap.config.golbal;

/**
 * <Pre>
 * item点击跳转注册类
 * </pre>
 */

public class ClickTypeConstant {
    /*政府领导*/
    public static final int CLICK_SPECIAL_ZFXX=11;
    /*重点领域*/
    public static final int CLICK_SPECIAL_ZDLY=4;
    /*民意调查*/
    public static final int CLICK_SPECIAL_MYDC=13;
    /**
     * Holds values used for special item types, kept apart from the click type constants above.
     */
    public static class Special{
        /**政府领导 首页 特殊类型**/
        public static final int SEPCIAL_LEADER=901;
    }
}
