/*
 * Page of items whose paging info Gson reads from the key pageInfo, data or datas.
 */
package com.calbedor.honghewap.view.cooperation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IvPage<T> {
    @SerializedName(value = "pageInfo", alternate = {"data", "datas"})
    public IvPageInfo info;  // 分页信息格式
    public List<T> list;  //数据格式
}
