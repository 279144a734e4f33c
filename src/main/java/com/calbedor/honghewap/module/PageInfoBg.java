/*
 * Public page size and total result count, with no behaviour.
 */
package com.calbedor.honghewap.module;

public class PageInfoBg {
    public int numPerPage;
    public int totalResults;
}
