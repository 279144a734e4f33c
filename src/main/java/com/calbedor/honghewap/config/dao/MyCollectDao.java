/*
 * Stores favourited news in a local table reached through DBUtil, keyed by the CollectNews class
 * name. Adding stamps the collect time and looks the docId up. If the docId is already there it
 * shows an already-saved toast; otherwise it inserts the row, shows the result, and posts an
 * UpdateCollectUi event on success. Reads page newest-first by collect time, and deletion removes
 * a row only after confirming it exists.
 */
package com.calbedor.honghewap.config.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.module.model.CollectNews;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.library.database.DBUtil;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 *  收藏
 * </pre>
 */

public class MyCollectDao {
    public static final String DAONAME = CollectNews.class.getName();
    //添加收藏记录
    public static void updateHistroyDao(CollectNews news) {
        // Stamped before the existence check; when the docId is already saved nothing is written,
        // so the stored time stays unchanged.
        news.setCollectTime(System.currentTimeMillis());
        MyCollectDao myCollectDao = new MyCollectDao();
        if (myCollectDao.isExist(news.getDocId())) {
            ToastUtil.getInstance().showToast("已收藏");
        }else {
            DBUtil.add(DAONAME, news, new DBUtil.DBUpdateImp() {
                @Override
                public void isSuccessUpdate() {
                    ToastUtil.getInstance().showToast("收藏成功");
                    // Posted only after a successful insert, so listeners refresh the favourites
                    // list only when a row was really added.
                    RxBus.getDefault().post(new UpdateEventMannager.UpdateCollectUi());
                }
                @Override
                public void isFail() {
                    ToastUtil.getInstance().showToast(" 收藏失败");
                }
            });
        }
    }

    /**
     * True when any row has this docId; a SQLException is printed and reported as false, so a
     * failing lookup lets updateHistroyDao try an insert.
     */
    public boolean isExist(long id) {
        boolean isExist = false;
        QueryBuilder builder = DBUtil.builder(DAONAME);
        try {
            Where where = builder.where();
            where.eq("docId", id);
            CollectNews o = (CollectNews) builder.queryForFirst();
            if (o != null) {
                isExist = true;//存在
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    //按收藏时间倒序分页查询
    public List<CollectNews> get(int page, int pageSize) {
        List<CollectNews> list;
        QueryBuilder builder = DBUtil.builder(DAONAME);
        try {
            builder.orderBy("collectTime", false);
            builder.limit(pageSize);
            // Pages are zero-based: page 2 with pageSize 10 skips 20 rows and returns rows 21 to
            // 30; a SQLException gives an empty list, not null.
            builder.offset(page * pageSize);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public void deleteByObject(CollectNews news) {
        if (!EmptyUtils.isEmpty(news.getDocId())) {
            if (!EmptyUtils.isEmpty(news)) {
                if (isExist(news.getDocId())) {
                    DBUtil.delete(DAONAME, news);
                }
            }
        }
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
}
