/*
 * Converts a server list of questionnaires or background entries into a Page of NewsItem for the
 * common news list. Each source object gets a title, a time and a numeric id. It also gets a
 * detail URL built from a Constant base plus its id, a showType that picks its layout, and
 * clickType 2; elements of any other type are skipped.
 */
package com.calbedor.honghewap.config.golbal;

import com.calbedor.honghewap.module.NewsBgItem;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.Page;
import com.calbedor.honghewap.module.PageInfo;
import com.calbedor.honghewap.view.cooperation.model.InvigationNews;

import java.util.ArrayList;
import java.util.List;

public class ModelAnalysisUtil {
    /**
     * total is stored as page_count unchanged, while currentPage is lowered by one, so a one-based
     * page 3 becomes page_index 2.
     */
    public static <T> Page onFixDatasToRealData(int total,List<T> list, int currentPage){
        final Page<NewsItem> page=new Page<>();
        final PageInfo info=new PageInfo();
        List<NewsItem> newsItemList=new ArrayList<>();
        //分页信息设置
        info.page_count = total;
        info.page_index = currentPage-1;
        page.setPage_info(info);
        for (T t : list) {
            if (t instanceof InvigationNews) {
                InvigationNews inv = (InvigationNews) t;
                NewsItem item = new NewsItem();
                StringBuffer stringBuffer=new StringBuffer();
                item.setDocTitle(inv.getQuestionnaireName());
                item.setDocTime(inv.getQuestionnaireEndTime());
                // Integer.valueOf throws NumberFormatException when the id is not a decimal
                // integer, which aborts the whole conversion.
                item.setDocId(Integer.valueOf(inv.getQuestionnaireId()));
                item.setDocContent(inv.getQuestionnaireDesc());
                item.setDocTag(inv.getQuestionnaireGroup());
                item.setShowType(12);
                stringBuffer.append(Constant.COOP_MYDC_DETAIL)
                        .append("&questionnaireId=")
                        .append(inv.getQuestionnaireId());
                item.setDocUrl(stringBuffer.toString());
                // clickType 2 makes Navgitor open the docUrl in the ordinary web view.
                item.setClickType(2);
                newsItemList.add(item);
            }
            if(t instanceof NewsBgItem){
                if(t instanceof NewsBgItem){
                    NewsBgItem bgItem = (NewsBgItem) t;
                    NewsItem item = new NewsItem();
                    StringBuffer stringBuffer = new StringBuffer();
                    item.setDocTitle(bgItem.getTITLE());
                    item.setDocTime(bgItem.getCRTIME());
                    item.setDocId(Integer.valueOf(bgItem.getMETADATAID()));
                    item.setDocSource(bgItem.getTE_ZONE());
                    // showType 5 falls back to the Text layout in GlobalFlatTypeClassAdapter.
                    item.setShowType(5);
                    stringBuffer.append(Constant.COOP_LXXD_DETAIL)
                            .append("&dataId=")
                            .append(bgItem.getMETADATAID());
                    item.setDocUrl(stringBuffer.toString());
                    item.setClickType(2);
                    newsItemList.add(item);
                }

            }
        }
        page.setList_datas(newsItemList);
        return page;
    }
}
