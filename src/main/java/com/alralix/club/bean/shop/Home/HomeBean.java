/*
 * Models the shop home answer: data holds a list of ItemsBean, and each ItemsBean carries nine
 * nullable block fields, one per block kind from Adv_listBean to Item3Bean. A reader keeps the
 * list order and tells the kind of each entry by which getter returns non-null.
 */
package com.alralix.club.bean.shop.Home;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Shop home page: a list of blocks, each with one of its fields set.
 */
public class HomeBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Fields that are never set stay null, so for an entry that carries only home3, getHome3
         * returns it and the other eight getters return null.
         */
        public static class ItemsBean {

            private Adv_listBean adv_list;
            private EntranceBean entrance;
            private Home1Bean home1;
            private Home2Bean home2;
            private Home3Bean home3;
            private Home4Bean home4;
            private GoodsBean goods;
            private Swipe_listBean swipe_list;
            private Item3Bean item3;

            public Adv_listBean getAdv_list() {
                return adv_list;
            }

            public EntranceBean getEntrance() {
                return entrance;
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

            public Home4Bean getHome4() {
                return home4;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public Swipe_listBean getSwipe_list() {
                return swipe_list;
            }

            public Item3Bean getItem3() {
                return item3;
            }
        }
    }
}
