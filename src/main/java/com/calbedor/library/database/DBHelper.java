/*
 * ORMLite helper for trs.db at version 1. onCreate creates no tables. getDao creates a class's
 * table if it does not exist yet and then hands it on to ORMLite.
 */
package com.calbedor.library.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库Helper。库不认识应用的表类，所以每个类的表在第一次获取Dao时创建
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "trs.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // 表在getDao时按需创建
    }

    /**
     * With only version 1, this has no work. Raising DB_VERSION would call it with nothing to
     * migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // Runs on every call. Existing tables are left as they are, so added columns do not reach
        // them.
        TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
        return super.getDao(clazz);
    }
}
