// Stand-in for VerticalTabLayout's ITabView (q.rorbin.verticaltablayout.widget): the library is not
// served by any registry reachable here, so this is written from the app's calls only.
package q.rorbin.verticaltablayout.widget;

/**
 * The parts of a tab. Only the title is used; badges and icons are types the adapter returns
 * null for.
 */
public interface ITabView {

    class TabBadge {
    }

    class TabIcon {
    }

    /**
     * The tab text, its size in sp and its colours when selected and when not.
     */
    class TabTitle {
        final String content;
        final int colorSelected;
        final int colorNormal;
        final int textSize;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private int textSize = 16;

            public Builder() {
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
