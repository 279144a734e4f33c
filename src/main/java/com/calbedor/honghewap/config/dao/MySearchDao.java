/*
 * Persists search keywords as History rows in a local table via DBUtil. Saving a keyword looks up
 * the newest row with the same content. If one exists, its time and type are refreshed and it is
 * updated; otherwise a new row is inserted, so a repeated search reuses its entry instead of
 * adding another. Lists read newest first, either paged over all rows or filtered to the news
 * search type, and rows can be removed one at a time or by type.
 */
package com.calbedor.honghewap.config.dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.view.home.model.History;
import com.calbedor.library.database.DBUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 *  搜索记录
 * </pre>
 */

public class MySearchDao {
    public static final String DAONAME = History.class.getName();
    /**
     * Type written on every saved row; getHistoryList filters on it, and deleteBuyType with it
     * clears the news search history.
     */
    public static final int SEARCH_NEWS_TPYE=0;

    //更新搜索记录
    public void updateHistroyDao(final String content) {
        // getHistory returns null both when nothing matches and when the query fails, so a failed
        // lookup falls through to an insert.
        History history = getHistory(content);
        if (history != null) {
            history.setDateTime(System.currentTimeMillis());
            history.setType(SEARCH_NEWS_TPYE);
            DBUtil.update(DAONAME, history);
        } else {
            History h = new History();
            h.setDateTime(System.currentTimeMillis());
            h.setType(SEARCH_NEWS_TPYE);
            h.setContent(content);
            DBUtil.add(DAONAME, h, new DBUtil.DBUpdateImp() {
                @Override
                public void isSuccessUpdate() {
                }

                @Override
                public void isFail() {
                }
            });
        }

    }

    public boolean isExist(String content) {
        boolean isExist = false;
        QueryBuilder builder = DBUtil.builder(DAONAME);
        try {
            Where where = builder.where();
            where.eq("content", content);
            History o = (History) builder.queryForFirst();
            if (o != null) {
                isExist = true;//存在
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Sorting by dateTime descending before queryForFirst means the most recent row wins when
     * several share the same content.
     */
    public History getHistory(String content) {
        History history;
        QueryBuilder builder = DBUtil.builder(DAONAME);
        try {
            builder.orderBy("dateTime", false);
            Where where = builder.where();
            where.eq("content", content);
            history = (History) builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            history = null;
        }
        return history;
    }

    //按时间倒序分页查询
    public List<History> get(int page, int pageSize) {
        List<History> list;
        QueryBuilder builder = DBUtil.builder(DAONAME);
        try {
            builder.orderBy("dateTime", false);
            builder.limit(pageSize);
            // page is zero-based: page 1 with pageSize 15 gives offset 15 and the 16th to 30th
            // newest rows.
            builder.offset(page * pageSize);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();

        }
        return list;
    }

    /**
     * Unlike get, this is unpaged and only returns rows whose type equals SEARCH_NEWS_TPYE; get
     * and getCount include every type.
     */
    public List<History> getHistoryList() {
        List<History> list;
        QueryBuilder builder = DBUtil.builder(DAONAME);
        try {
            builder.orderBy("dateTime", false);
            Where where = builder.where();
            where.eq("type", SEARCH_NEWS_TPYE);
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

    public void deleteByObject(History news) {
        if (!EmptyUtils.isEmpty(news.getContent())) {
            if (!EmptyUtils.isEmpty(news)) {
                if (isExist(news.getContent())) {
                    DBUtil.delete(DAONAME, news);
                }
            }
        }
    }

    /**
     * Deletes every row with the given type in one statement; a SQLException is printed and
     * nothing is reported to the caller.
     */
    public void deleteBuyType(int type) {
        DeleteBuilder deleteBuilder = DBUtil.delelteBuilder(DAONAME);
        try {
            //设置删除条件
            deleteBuilder.where().eq("type",type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
