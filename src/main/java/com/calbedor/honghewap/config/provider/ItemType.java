package com.calbedor.honghewap.config.provider;

import com.calbedor.honghewap.module.NewsItem;

import java.util.List;

/**
 * Nested types serve as type keys for registering view providers. Only Coopertation carries data:
 * the items of its grid.
 */
public class ItemType {

    public abstract static class UnKnown {

    }

    public abstract static class TitleLeftIcon {
    }

    public abstract static class TitleRightIcon {
    }

    public abstract static class TopTitleThreeImg {
    }

    public abstract static class TopTitleOneImg {
    }

    public abstract static class Text {
    }

    public abstract static class Gallery {
    }

    public abstract static class Special {
    }

    public abstract static class Video {
    }

    public abstract static class Sortclass {
    }

    public abstract static class PureTitle {

    }

    public static class Coopertation {
        public List<NewsItem> datas;
    }

    public abstract static class Invigation {
    }

    public abstract static class Leader {
    }

    public abstract static class Importance {
    }


    public abstract static class LifeNormal {
    }

}
