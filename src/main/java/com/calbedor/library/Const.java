package com.calbedor.library;

/**
 * 库内常量
 */
public class Const {
    /**
     * 本地打包文件地址的前缀，"raw://menu" 对应 res/raw/menu.json
     */
    public static final String LOCAL_FILE_BASE_END_POINT = "raw://";
}
