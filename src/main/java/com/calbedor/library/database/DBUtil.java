/*
 * Static helpers that run ORMLite operations on a DAO looked up by entity class name, caching each
 * DAO after the first lookup through the application's database helper. Most writes turn an
 * SQLException into a RuntimeException, while the read and clear methods print the error and
 * return null or do nothing. When no DAO could be made, each operation skips its database work.
 */
package com.calbedor.library.database;

import android.support.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.calbedor.library.application.TRSApplication;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class DBUtil {
    /**
     * Keyed by the fully qualified name given to Class.forName; a failed lookup stores nothing, so
     * the next call tries again.
     */
    private static HashMap<String, Dao> mDaoMap = new HashMap<>();

    @Nullable
    public static Dao getDao(String className) {
        // Only the first call per name resolves the class and asks the helper; the
        // RuntimeException for a missing helper is not caught by the two handlers below and
        // reaches the caller.
        if (!mDaoMap.containsKey(className)) {
            try {
                if (TRSApplication.app().dbHelper == null) {
                    throw new RuntimeException("No DbHelper Found!");
                }
                Class clazz = Class.forName(className);
                mDaoMap.put(className, TRSApplication.app().dbHelper.getDao(clazz));
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Null when the class was not found or the helper could not create the DAO.
        return mDaoMap.get(className);
    }

    public static void add(String className, Object t, DBUpdateImp dbUpdateImp) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.create(t);
            }
            // The success callback runs whenever no SQLException occurred, including the case
            // where no DAO was found and nothing was inserted.
            if (dbUpdateImp != null) {
                dbUpdateImp.isSuccessUpdate();
            }
        } catch (SQLException e) {
            // The failure callback runs before the RuntimeException is thrown, so a caller gets
            // notified even though the exception still propagates.
            if (dbUpdateImp != null) {
                dbUpdateImp.isFail();
            }
            e.printStackTrace();
            throw new RuntimeException("Insert Data Failed!");
        }
    }

    public static void addAll(String className, List t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                // All creates run inside one batch task; an SQLException leaving the batch call is
                // rethrown, while any other exception is only printed.
                dao.callBatchTasks(new Callable<Void>() {
                    public Void call() throws Exception {
                        for (Object obj : t) {
                            dao.create(obj);
                        }
                        return null;
                    }

                });

            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Insert Data Failed!");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void createOrUpdate(String className, Object t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.createOrUpdate(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("CreateOrUpdate Data Failed!");
        }
    }

    public static void createOrUpdateAll(String className, List t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.callBatchTasks(new Callable<Void>() {
                    public Void call() throws Exception {
                        for (Object obj : t) {
                            // Each object is inserted or updated by its id, and errors take the
                            // same two paths as in addAll.
                            dao.createOrUpdate(obj);
                        }
                        return null;
                    }

                });

            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("CreateOrUpdate Data Failed!");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void delete(String className, Object t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.delete(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Delete Data Failed!");
        }
    }

    /**
     * Gives null, not an empty list, when the DAO is missing or the query fails, so callers must
     * check before iterating.
     */
    @Nullable
    public static List all(String className) {
        List list = null;
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                list = dao.queryForAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void update(String className, Object t) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                dao.update(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Update Data Failed!");
        }
    }

    public static void clearAll(String className) {
        try {
            Dao dao = getDao(className);
            if (dao != null) {
                // A delete builder with no where clause removes every row of the table; errors are
                // printed only.
                dao.deleteBuilder().delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both builder helpers return null when the DAO cannot be obtained.
     */
    public static QueryBuilder builder(String className) {
        Dao dao = getDao(className);
        return dao != null ? dao.queryBuilder() : null;
    }

    public static DeleteBuilder delelteBuilder(String className) {
        Dao dao = getDao(className);
        return dao != null ? dao.deleteBuilder() : null;
    }

    /**
     * Callback for add: when a non-null callback is passed, at most one of these methods runs per
     * call.
     */
    public interface DBUpdateImp {
        void isSuccessUpdate();

        void isFail();
    }

}
