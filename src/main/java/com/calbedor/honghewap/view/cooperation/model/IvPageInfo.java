/*
 * Serializable paging info: page size, total results and current page number.
 */
package com.calbedor.honghewap.view.cooperation.model;

import java.io.Serializable;

public class IvPageInfo implements Serializable {
    public int numPerPage;   //每页内容的个数
    public int totalResults;   //总结果集数据
    public int pageNum;   //当前页数
}
