/*
 * Maps each list item to the key class the multitype adapter uses to choose its view binder,
 * letting different data share or split layouts. Lists become NewsTopic, NewsItem is split by its
 * showType, Channel and Leader get fixed types, and any other item keys on its own class.
 */
package com.calbedor.honghewap.config.golbal;

import android.support.annotation.NonNull;

import com.calbedor.honghewap.config.provider.ItemType;
import com.calbedor.honghewap.module.Leader;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.model.NewsTopic;
import com.calbedor.honghewap.view.home.model.Channel;

import java.util.List;

import me.drakeet.multitype.FlatTypeClassAdapter;

/**
 * <Pre>
 * 这个类外取出需要解析的类，集合和数据模型
 * </pre>
 */

public class GlobalFlatTypeClassAdapter extends FlatTypeClassAdapter{
    /**
     * The returned class is a lookup key, not the item's real type; a binder has to be registered
     * for every class this can return.
     */
    @NonNull
    @Override
    public Class onFlattenClass(@NonNull Object item) {
        Class flatClass;
        // Flatten the same javaClass of LifeType to one same ViewBinder
        if (item instanceof List) {
            flatClass = NewsTopic.class;
        } else if (item instanceof NewsItem) {
            NewsItem newsItem = (NewsItem) item;
            // showType picks the layout: 3 gives TopTitleThreeImg, while 0, 5 and any unlisted
            // value, such as 9 or 10, fall back to Text.
            switch (newsItem.getShowType()) {
                case 0:
                    flatClass = ItemType.Text.class;
                    break;
                case 1:
                    flatClass = ItemType.TitleLeftIcon.class;
                    break;
                case 2:
                    flatClass = ItemType.TitleRightIcon.class;
                    break;
                case 3:
                    flatClass = ItemType.TopTitleThreeImg.class;
                    break;
                case 4:
                    flatClass = ItemType.TopTitleOneImg.class;
                    break;
                case 5:
                    flatClass = ItemType.Text.class;
                    break;
                case 6:
                    flatClass = ItemType.Gallery.class;
                    break;
                case 7:
                    flatClass = ItemType.Special.class;
                    break;
                case 100:
                    flatClass = ItemType.Sortclass.class;
                    break;
                case 99:
                    flatClass = ItemType.Importance.class;
                    break;
                case 11:
                    flatClass = ItemType.PureTitle.class;
                    break;
                case 12:
                    // 12 is the value ModelAnalysisUtil gives questionnaire entries, so they use
                    // the Invigation layout.
                    flatClass = ItemType.Invigation.class;
                    break;
                case 8:
                    flatClass = ItemType.Video.class;
                    break;
                default:
                    flatClass = ItemType.Text.class;

            }
        } else if (item instanceof Channel) {
            flatClass = ItemType.LifeNormal.class;
        } else if(item instanceof Leader){
            flatClass = ItemType.Leader.class;
        } else {
            // Other items key on their runtime class, so each needs a binder for that exact class.
            flatClass = item.getClass();
        }
        return flatClass;
    }
}
