/*
 * Groups event classes under one name. UpdateCollect carries the CollectNews given to its
 * constructor. The other three classes have no fields and signal by their type alone.
 */
package com.calbedor.honghewap.module.rxevent;

import com.calbedor.honghewap.module.model.CollectNews;

public class UpdateEventMannager {
    public static class UpdateCollect {
        CollectNews collectNews;

        public UpdateCollect(CollectNews collectNews) {
            this.collectNews = collectNews;
        }

        public CollectNews getCollectNews() {
            return collectNews;
        }
    }

    public static class UpdateCollectUi {

    }

    //字体大小变化
    public static class UpdateSizeChange {
    }

    public static class UpdateAvator {

    }
}
