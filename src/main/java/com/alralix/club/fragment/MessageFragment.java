/*
 * Shows the user's recent message conversations in a refreshable list and lets the user open or
 * delete one. messageDataList is the one list shared by the adapter and the network callbacks.
 * getData replaces its contents from the server, while a pull refresh and a successful delete both
 * empty it before calling getData again. Tapping a row opens the chat screen for that row's other
 * user, and a row's delete button posts a removal request for that user. Load-more is switched
 * off, so there is no paging.
 */
package com.alralix.club.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.shop.ImActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.user.MessageBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述：消息页
 */
public class MessageFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.messageRecyclerView)
    RecyclerView messageRecyclerView;

    /**
     * Built by initAdapter over messageDataList; changes to that list appear once
     * notifyDataSetChanged is called.
     */
    private CommonAdapter adapter;
    /**
     * The code only changes this list in place with clear and addAll and never reassigns it.
     */
    private List<MessageBean.DataBean.ItemsBean> messageDataList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_message;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified before the request, so the old rows
                // disappear at once while new ones load.
                messageDataList.clear();
                adapter.notifyDataSetChanged();
                getData(false);
            }
        });

        messageRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // initAdapter must run before setAdapter, because adapter stays null until then.
        initAdapter();
        messageRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(true);
    }

    private void getData(boolean isShow) {
        // Sends perm_id and perm_key from Constants, with recent set to "1".
        OkHttpUtils.post()
                .url("https://shop.club.example/account.php?mdu=sns&ctl=User_Message&met=getMsgUser&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("recent", "1")
                .build()
                .execute(new MyCallback<MessageBean>(mContext, MessageBean.class, isShow) {

                    @Override
                    public void onResponse(MessageBean messageBean, int id) {
                        super.onResponse(messageBean, id);
                        // Closed first so the refresh header stops on every outcome.
                        refreshLayout.closeHeaderOrFooter();
                        if (messageBean != null) {
                            if (!messageBean.isSuccess()) {
                                ToastUtils.show(messageBean.getMsg());
                            } else {
                                // The response replaces the whole list, so overlapping requests
                                // never add the same items twice.
                                messageDataList.clear();
                                messageDataList.addAll(messageBean.getData().getItems());
                            }
                        }
                        // Notifies on every outcome, including null and unsuccessful responses, so
                        // the view matches the list after an earlier clear.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        refreshLayout.closeHeaderOrFooter();
                        // A failed request still refreshes the view, so rows cleared before the
                        // request stay cleared on screen.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<MessageBean.DataBean.ItemsBean>(mContext, R.layout.item_message, messageDataList) {
            @Override
            protected void convert(ViewHolder holder, final MessageBean.DataBean.ItemsBean itemsBean, int position) {
                ImageLoadUtil.loadCircle(mContext, itemsBean.getUser_other_avatar(), (ImageView) holder.getView(R.id.image));
                holder.setText(R.id.name, itemsBean.getUser_other_nickname());
                // Formats message_time as year-month-day hour:minute:second through DateUtil.
                holder.setText(R.id.time, DateUtil.getInstance().dateToString(itemsBean.getMessage_time(), true, DateUtil.DateType.DF_YYYY_MM_DD_HH_MM_SS));
                holder.setText(R.id.content, itemsBean.getMessage_content());

                // The listener is bound per row with that row's itemsBean, so each delete button
                // targets its own row's user_other_id.
                holder.setOnClickListener(R.id.delete, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        delete(itemsBean.getUser_other_id());
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes messageDataList, the list the adapter was built on.
                startActivity(new Intent(mContext, ImActivity.class)
                        .putExtra("user_other_id", messageDataList.get(position).getUser_other_id())
                );
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Removes the conversation with the given other user and passes true as isShow to MyCallback.
     * A null response does nothing. Otherwise the server message is toasted, and on success the
     * whole list is emptied and reloaded from the server rather than dropping a single row.
     */
    private void delete(String id) {
        OkHttpUtils.post()
                .url("https://shop.club.example/account.php?mdu=sns&ctl=User_Message&met=removeUserMsg&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("user_other_id", id)
                .build()
                .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {

                    @Override
                    public void onResponse(BaseShopBean obj, int id) {
                        super.onResponse(obj, id);
                        if (obj == null) return;
                        ToastUtils.show(obj.getMsg());
                        if (obj.isSuccess()) {
                            messageDataList.clear();
                            adapter.notifyDataSetChanged();
                            getData(false);
                        }
                    }
                });
    }
}
