/*
 * Keeps the reading history of news items in a local table accessed through DBUtil, keyed by the
 * NewsItem class name. Recording a read stamps the read time and resets showType, then updates the
 * row with the same docId or inserts a new one. Pages come back most recently read first, and
 * deletion checks that the row exists before removing it.
 */
package com.calbedor.honghewap.config.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.library.database.DBUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 *  浏览记录
 * </pre>
 */

public class MyHistroyDao {
    protected static final String DAONAME = NewsItem.class.getName();

    //更新浏览记录
    public static void updateHistroyDao(final NewsItem news) {
        news.setReadTime(System.currentTimeMillis());
        // showType 0 maps to the plain Text layout in GlobalFlatTypeClassAdapter, so every history
        // entry renders as a text row whatever layout it had before.
        news.setShowType(0);
        MyHistroyDao myHistroyDao = new MyHistroyDao();

        // An existing docId is updated in place, and its new readTime moves it to the top of
        // get(); insert results are ignored since both callbacks are empty.
        if (myHistroyDao.isExist(news.getDocId())) {
            DBUtil.update(DAONAME, news);
        } else {
            DBUtil.add(DAONAME, news, new DBUtil.DBUpdateImp() {
                @Override
                public void isSuccessUpdate() {
                }

                @Override
                public void isFail() {
                }
            });
        }

    }

    public boolean isExist(long id) {
        boolean isExist = false;
        QueryBuilder builder = DBUtil.builder(DAONAME);
        try {
            Where where = builder.where();
            where.eq("docId", id);
            NewsItem o = (NewsItem) builder.queryForFirst();
            if (o != null) {
                isExist = true;//存在
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    //按阅读时间倒序分页查询
    public List<NewsItem> get(int page, int pageSize) {
        List<NewsItem> list;
        QueryBuilder builder = DBUtil.builder(DAONAME);
        try {
            builder.orderBy("readTime", false);
            builder.limit(pageSize);
            // Zero-based pages: page 0 with pageSize 20 returns the 20 most recently read items; a
            // SQLException gives an empty list.
            builder.offset(page * pageSize);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();

        }
        return list;
    }


    public long getCount() {
        long count = 0;
        try {
            count = DBUtil.builder(DAONAME).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public void deleteByObject(NewsItem news) {
        if (!EmptyUtils.isEmpty(news.getDocId())) {
            if (!EmptyUtils.isEmpty(news)) {
                if (isExist(news.getDocId())) {
                    DBUtil.delete(DAONAME, news);
                }
            }
        }
    }
}
