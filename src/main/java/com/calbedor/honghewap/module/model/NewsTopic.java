/*
 * NewsItem subtype that adds nothing and differs only by type.
 */
package com.calbedor.honghewap.module.model;

import com.calbedor.honghewap.module.NewsItem;

public class NewsTopic extends NewsItem {
}
