/*
 * Application that keeps itself in sApp and creates the shared DBHelper. It also initializes
 * HttpUtil, AppUtil and ToastUtil with its context. app() returns null until onCreate has run.
 */
package com.calbedor.library.application;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.calbedor.library.database.DBHelper;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.ToastUtil;

/**
 * 库的Application：保存运行中的实例，持有数据库Helper，并初始化库内需要Context的单例
 */
public class TRSApplication extends Application {
    private static TRSApplication sApp;

    /**
     * DBUtil通过它获取各个表的Dao
     */
    public OrmLiteSqliteOpenHelper dbHelper;

    public static TRSApplication app() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code that the initializers call can already reach app().
        sApp = this;
        // Assigned before the utilities are initialized, so they see the helper.
        dbHelper = new DBHelper(this);
        HttpUtil.initialize(this);
        AppUtil.initialize(this);
        ToastUtil.initialize(this);
    }
}
