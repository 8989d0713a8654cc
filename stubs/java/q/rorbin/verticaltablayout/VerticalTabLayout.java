// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout): the library is not served by any
// registry reachable here, so this is written from the app's calls only.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * A vertical, scrolling list of {@link TabView}s built from a {@link TabAdapter}. The first tab
 * added is selected without calling the listeners. Selecting a tab (a tap, or setTabSelected)
 * calls onTabSelected, or onTabReselected when it already is the selected one.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout mTabStrip;
    private final List<OnTabSelectedListener> mTabSelectedListeners = new ArrayList<>();
    private TabView mSelectedTab;

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go to ScrollView only. Unlike the library, whose indicator, tab height, tab
     * margin and tab mode attributes shape the tabs, this stub ignores them.
     */
    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tabView = new TabView(getContext());
            // Only the title and background are applied here. The adapter's getBadge and getIcon
            // are never called, whereas the library's VerticalTabLayout also puts the icon and
            // badge on each tab.
            tabView.setTitle(adapter.getTitle(i));
            if (adapter.getBackground(i) != 0) {
                tabView.setBackgroundResource(adapter.getBackground(i));
            }
            addTab(tabView);
        }
    }

    private void addTab(TabView tabView) {
        mTabStrip.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(mTabStrip.indexOfChild(v));
            }
        });
        if (mTabStrip.getChildCount() == 1) {
            tabView.setChecked(true);
            mSelectedTab = tabView;
        }
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        mSelectedTab = null;
    }

    public int getSelectedTabPosition() {
        return mSelectedTab == null ? -1 : mTabStrip.indexOfChild(mSelectedTab);
    }

    public void setTabSelected(int position) {
        if (position < 0 || position >= mTabStrip.getChildCount()) return;
        TabView tab = (TabView) mTabStrip.getChildAt(position);
        List<OnTabSelectedListener> listeners = new ArrayList<>(mTabSelectedListeners);
        if (tab == mSelectedTab) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (mSelectedTab != null) {
            mSelectedTab.setChecked(false);
        }
        tab.setChecked(true);
        mSelectedTab = tab;
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            mTabSelectedListeners.add(listener);
        }
    }

    public void clearTabSelectedListener() {
        mTabSelectedListeners.clear();
    }
}
