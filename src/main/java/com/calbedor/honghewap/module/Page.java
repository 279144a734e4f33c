/*
 * Generic list-page container holding news rows, local-area rows, topic rows and PageInfo paging
 * state in public fields. Only page_info and list_datas have setters.
 */
package com.calbedor.honghewap.module;

import java.util.List;

public class Page<T> {
    public List<T> list_datas;   //新闻列表数据
    public List<T> local_area;
    public List<T> topic_datas;   //专题列表数据
    public PageInfo page_info;  //分页信息

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public void setList_datas(List<T> list_datas) {
        this.list_datas = list_datas;
    }
}
