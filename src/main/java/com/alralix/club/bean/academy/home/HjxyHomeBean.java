/*
 * Maps the cultural home page as an ordered list of blocks under data.items. Each ItemsBean has
 * four slots, one per block kind, so the kind of a block is found by testing which getter returns
 * non-null. For example, a block whose getHome2() is non-null is read through Home2Bean's title,
 * image and lesson list.
 */
package com.alralix.club.bean.academy.home;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * Cultural home page: a list of blocks, each with one of banner, home1, home2 or home3 set.
 */
public class HjxyHomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private BannerBean banner;
            private Home1Bean home1;
            private Home2Bean home2;
            private Home3Bean home3;

            public BannerBean getBanner() {
                return banner;
            }

            public Home1Bean getHome1() {
                return home1;
            }

            public Home2Bean getHome2() {
                return home2;
            }

            public Home3Bean getHome3() {
                return home3;
            }
        }
    }
}
