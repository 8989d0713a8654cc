/*
 * Shows a dropdown list of strings attached to an anchor view and reports which row was tapped.
 * setStringData fills the list that the adapter shares. show refreshes the adapter once onCreate
 * has built it. onCreate wires the recycler view, binds each row and sends each click to the
 * select listener, then dismisses the popup when its autoDismiss option is on. The last entry is
 * drawn as the no_my_company view instead of a name, but tapping it still passes that entry's
 * string to the listener.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CompanyListPop extends AttachPopupView {

    private VerticalRecyclerView recyclerView;
    /**
     * The adapter holds this same list by reference, so setStringData clears and refills it rather
     * than replacing it.
     */
    private List<String> data = new ArrayList<String>();
    private CommonAdapter<String> adapter;
    private OnSelectListener selectListener;

    private Context mContext;
    public CompanyListPop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setupDivider();
        adapter = new CommonAdapter<String>(mContext, R.layout.item_company_list, data) {
            @Override
            protected void convert(ViewHolder holder, String companyName, final int position) {
                // The last position always shows the alternate view. With a single entry, that
                // entry is the only row and no company name appears.
                if(position == data.size()-1) {
                    holder.setVisible(R.id.company_name,false);
                    holder.setVisible(R.id.no_my_company,true);
                }else{
                    holder.setVisible(R.id.company_name,true);
                    holder.setVisible(R.id.no_my_company,false);
                    holder.setText(R.id.company_name, companyName);
                }
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // The listener is optional; without one a tap only dismisses the popup, and only
                // when autoDismiss is on.
                if(selectListener!=null){
                    selectListener.onSelect(position,data.get(position));
                }
                if(popupInfo.autoDismiss){
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePopupView show() {
        // The adapter is null until onCreate runs, so the first show relies on onCreate binding
        // the current list. Later shows pick up data set in between.
        if(adapter!=null) adapter.notifyDataSetChanged();
        return super.show();
    }

    /**
     * 设置内容
     */
    public CompanyListPop setStringData(String[] data){
        // Copies each array element in order into the existing list and returns this for chaining.
        // A null array throws in the loop.
        this.data.clear();
        for(String s:data){
            this.data.add(s);
        }
        return this;
    }

    public CompanyListPop setOnSelectListener(OnSelectListener selectListener){
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_attach_impl_list;
    }
}
