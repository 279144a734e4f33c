/*
 * Raw result page. CooperNewsListFragment derives the page count from totalResults and numPerPage.
 */
package com.calbedor.honghewap.module;

import java.util.List;

public class PageBg<T> {
    public int numPerPage;   //每页内容的个数
    public List<T> list;  //数据
    public int totalResults;   //总结果集数据
    public int pageNum;   //当前页数
}
