// Stand-in for VerticalTabLayout's TabAdapter (q.rorbin.verticaltablayout.adapter): the library is
// not served by any registry reachable here, so this is written from the app's calls only.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * Supplies the tabs of a VerticalTabLayout. getBackground returns a drawable resource id, or 0
 * for none.
 */
public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
