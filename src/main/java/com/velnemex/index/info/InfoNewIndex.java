/*
 * Gson model of the index reply: a banner list and two project sections, each with a filter value
 * and an item list. Banner and section items all extend one ListBean, so a single adapter binds
 * all of them.
 */
package com.velnemex.index.info;

import java.util.List;

public class InfoNewIndex {

    private List<BannerBean> banner;
    private Pro1Bean pro1;
    private Pro2Bean pro2;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public Pro1Bean getPro1() {
        return pro1;
    }

    public Pro2Bean getPro2() {
        return pro2;
    }

    /** 轮播图：title、tbimage 同列表项 */
    public static class BannerBean extends Pro1Bean.ListBean {
        /**
         * Gson fills these from the same-named JSON keys, for example "link_url":"p-42".
         */
        private String proj_type;
        private String link_type;
        private String link_url;

        public String getProj_type() {
            return proj_type;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLink_url() {
            return link_url;
        }
    }

    /**
     * Generic section. Each subclass fixes T, so Gson resolves the list's element type through the
     * superclass.
     */
    public static class ProBean<T> {
        /**
         * Both sections use the same filter type.
         */
        private Pro1Bean.FilterBean filter;
        private List<T> list;

        public Pro1Bean.FilterBean getFilter() {
            return filter;
        }

        public List<T> getList() {
            return list;
        }
    }

    public static class Pro1Bean extends ProBean<Pro1Bean.ListBean> {

        public static class FilterBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class ListBean {
            private String id;
            private String type;
            private String title;
            private String tbimage;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getTbimage() {
                return tbimage;
            }
        }
    }

    public static class Pro2Bean extends ProBean<Pro2Bean.ListBeanX> {

        /**
         * Empty subclass, so second-section items have the same keys as first-section items and
         * fit in a ListBean list.
         */
        public static class ListBeanX extends Pro1Bean.ListBean {
        }
    }
}
