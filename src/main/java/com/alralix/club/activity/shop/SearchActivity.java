/*
 * Search screen: the user types a keyword or taps a suggestion chip, and either choice opens
 * GoodListActivity with that keyword. getData clears both chip groups, fetches hot and history
 * words with the user's credentials, and adds one chip per word to chipGroupHot and chipGroup. A
 * keyword passed in the intent prefills the search box, and onNewIntent rereads the intent and
 * fetches the chips again.
 */
package com.alralix.club.activity.shop;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.SearchInfoBean;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.KeyboardUtils;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class SearchActivity extends BasicActivity {
    @BindView(R.id.search)
    AppCompatEditText search;
    @BindView(R.id.chipGroupHot)
    ChipGroup chipGroupHot;
    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;

    /**
     * Holds the intent last built by goToGoodList.
     */
    private Intent intent;
    /**
     * Starts as the keyword extra and is replaced by each non-empty keyword sent to the goods
     * list.
     */
    private String keyword;

    @Override
    protected void initView() {
        initIntent();
    }

    @Override
    protected void initEvents() {
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so their default handling still runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // The keyboard is hidden even when the input is blank and only the toast appears.
                KeyboardUtils.hideKeyboard(v);
                // The text is trimmed, so input of only spaces counts as empty; e.g. "  shoes "
                // searches for "shoes".
                if (search.getText().toString().trim().length() > 0) {
                    goToGoodList(search.getText().toString().trim());
                } else {
                    ToastUtils.show("搜索内容不能为空");
                }
                // Returning true consumes the search action in both branches.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first, so initIntent reads the new extras.
        setIntent(intent);
        initIntent();
        getData();
    }

    private void initIntent() {
        keyword = getIntent().getStringExtra("keyword");
        // A null or empty keyword leaves whatever text the box already holds.
        if (!StringUtil.isNullOrEmpty(keyword)) {
            search.setText(keyword);
        }
    }

    private void getData() {
        // Removing old chips first keeps repeated calls from onNewIntent from adding duplicates.
        chipGroupHot.removeAllViews();
        chipGroup.removeAllViews();
        OkHttpUtils.post().url("https://shop.mall.example/index.php?ctl=Index&met=getSearchInfo&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .build()
                .execute(new MyCallback<SearchInfoBean>(mContext, SearchInfoBean.class) {
                    @Override
                    public void onResponse(SearchInfoBean response, int id) {
                        super.onResponse(response, id);
                        // A null response adds no chips, and the groups stay empty after the clear
                        // above.
                        if (response == null) {
                            return;
                        } else if (response.isSuccess()) {
                            // 热门
                            for (final String hot_words : response.getData().getSearch_hot_words()) {
                                Chip chip = new Chip(mContext);
                                chip.setText(hot_words);
                                chip.setTextSize(12);
                                chip.setChipMinHeight(AppUtil.dp2px(mContext, 29));
                                chip.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorGray2));
                                chip.setRippleColor(ColorStateList.valueOf(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark)));
                                chip.setOnClickListener(new ViewOneClickListener() {
                                    @Override
                                    protected void OnViewClick(View v) {
                                        goToGoodList(hot_words);
                                    }
                                });
                                chipGroupHot.addView(chip);
                            }
                            // 历史
                            for (final String history_words : response.getData().getSearch_history_words()) {
                                Chip chip = new Chip(mContext);
                                chip.setText(history_words);
                                chip.setTextSize(12);
                                chip.setChipMinHeight(AppUtil.dp2px(mContext, 29));
                                chip.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorGray2));
                                chip.setRippleColor(ColorStateList.valueOf(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark)));
                                chip.setOnClickListener(new ViewOneClickListener() {
                                    @Override
                                    protected void OnViewClick(View v) {
                                        goToGoodList(history_words);
                                    }
                                });
                                chipGroup.addView(chip);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.cancel, R.id.clearHistory})
    public void onViewsClick(View view){
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel just closes this screen.
                finish();
                break;
        }
    }

    /**
     * 进入商品列表
     */
    private void goToGoodList(String keyword) {
        intent = new Intent(mContext, GoodListActivity.class);
        // A null or empty keyword opens the list without a keyword extra.
        if (!StringUtil.isNullOrEmpty(keyword)) {
            this.keyword = keyword;
            intent.putExtra("keyword", keyword);
        }
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
}
