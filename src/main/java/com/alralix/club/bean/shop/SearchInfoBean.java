/*
 * Carries the search-page payload on a class extending BaseShopBean. Its DataBean holds suggested
 * default search text plus lists of hot and history words. All members are direct getters and
 * setters with no processing, and data stays null until set.
 */
package com.alralix.club.bean.shop;

import java.util.List;

public class SearchInfoBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Default label and words for the search box. This object, like both word lists, is null
         * until set, so callers should check each before use.
         */
        private SuggestSearchWordsBean suggest_search_words;
        private List<String> search_hot_words;
        private List<String> search_history_words;

        public SuggestSearchWordsBean getSuggest_search_words() {
            return suggest_search_words;
        }

        public void setSuggest_search_words(SuggestSearchWordsBean suggest_search_words) {
            this.suggest_search_words = suggest_search_words;
        }

        public List<String> getSearch_hot_words() {
            return search_hot_words;
        }

        public void setSearch_hot_words(List<String> search_hot_words) {
            this.search_hot_words = search_hot_words;
        }

        public List<String> getSearch_history_words() {
            return search_history_words;
        }

        public void setSearch_history_words(List<String> search_history_words) {
            this.search_history_words = search_history_words;
        }

        /**
         * The label and the words are separate strings, and nothing ties one to the other.
         */
        public static class SuggestSearchWordsBean {

            private String default_search_label;
            private String default_search_words;

            public String getDefault_search_label() {
                return default_search_label;
            }

            public void setDefault_search_label(String default_search_label) {
                this.default_search_label = default_search_label;
            }

            public String getDefault_search_words() {
                return default_search_words;
            }

            public void setDefault_search_words(String default_search_words) {
                this.default_search_words = default_search_words;
            }
        }
    }
}
