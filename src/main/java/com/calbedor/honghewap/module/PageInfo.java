/*
 * Paging position: the current page index and the total page count.
 */
package com.calbedor.honghewap.module;

public class PageInfo {
    public int page_index;  //当前页
    public int page_count; //总页数
}
