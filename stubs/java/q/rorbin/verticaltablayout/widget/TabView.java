// Stand-in for VerticalTabLayout's TabView (q.rorbin.verticaltablayout.widget): the library is not
// served by any registry reachable here, so this is written from the app's calls only.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab: its title centred, in the selected or normal colour. When checked the view is also
 * selected and its drawable state holds state_checked, so a selector background shows it.
 */
public class TabView extends FrameLayout implements Checkable, ITabView {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private final TextView mTitleView;
    private ITabView.TabTitle mTitle;
    private boolean mChecked;

    public TabView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(padding / 3, padding, padding / 3, padding);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(ITabView.TabTitle title) {
        mTitle = title;
        mTitleView.setText(title.content);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        refreshTitleColor();
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setSelected(checked);
        refreshDrawableState();
        refreshTitleColor();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }

    private void refreshTitleColor() {
        if (mTitle != null) {
            mTitleView.setTextColor(mChecked ? mTitle.colorSelected : mTitle.colorNormal);
        }
    }
}
