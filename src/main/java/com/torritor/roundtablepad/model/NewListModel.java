/*
 * Holds a page of articles: the counts as strings, and items that each have an id, an update time
 * and content wrapping a list of news entries.
 */
package com.torritor.roundtablepad.model;

import java.util.ArrayList;
import java.util.List;

public class NewListModel {

    public String totalCount;
    public String itemCount;

    /**
     * Empty rather than null on a new instance.
     */
    public List<Item> items = new ArrayList<>();

    public class Item {

        public String articleId;
        public String updateTime;

        public Content content;

    }

    public class Content {
        public List<NewsItem> newsItem = new ArrayList<>();
    }

    public static class NewsItem {
        public String thumbUrl;
        public String title;
        public String isDeleted;
        public String url;
        public String digest;
    }


}
