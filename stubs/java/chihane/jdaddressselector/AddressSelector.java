// Stand-in for JDAddressSelector's AddressSelector (chihane.jdaddressselector): the library is not
// served by any registry reachable here, so this is written from the app's calls only.
package chihane.jdaddressselector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Picks an address level by level: province, city, county, street. Each level is asked from the
 * {@link AddressProvider} once its parent is picked and shown in the list; the tabs show each
 * picked name (or the level's label while nothing is picked there) and switch back to an earlier
 * level. The listener is called after a street is picked, or when a level comes back empty.
 */
public class AddressSelector {
    private static final String[] LEVEL_LABELS = {"省", "市", "区", "街道"};
    private static final int COLOR_CURRENT = 0xFFE4393C;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final Context context;
    private final View view;
    private final TextView[] tabs = new TextView[4];
    private final View progressBar;
    private final LevelAdapter adapter = new LevelAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The entries of each level and the picked index in each (-1 when none). */
    private final List<?>[] levels = new List<?>[4];
    private final int[] picked = {-1, -1, -1, -1};
    private int tabIndex;
    /** Counts requests, so only the answer to the latest one is shown. */
    private int requestCount;

    private AddressProvider addressProvider;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        this.context = context;
        for (int i = 0; i < levels.length; i++) {
            levels[i] = Collections.emptyList();
        }
        view = LayoutInflater.from(context).inflate(R.layout.jd_address_selector, null);
        int[] tabIds = {R.id.jd_tab_province, R.id.jd_tab_city, R.id.jd_tab_county, R.id.jd_tab_street};
        for (int i = 0; i < tabs.length; i++) {
            final int level = i;
            tabs[i] = view.findViewById(tabIds[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabIndex = level;
                    refresh();
                }
            });
        }
        progressBar = view.findViewById(R.id.jd_progress);
        ListView listView = view.findViewById(R.id.jd_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pick(position);
            }
        });
        // Unlike the library's AddressSelector, which starts with a default provider built on its
        // own bundled address data and asks it for the provinces at once, this stub's constructor
        // sets no provider. No level is asked for, and the list stays empty under a lone province
        // tab, until setAddressProvider is called.
        refresh();
    }

    public View getView() {
        return view;
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
        for (int i = 0; i < levels.length; i++) {
            levels[i] = Collections.emptyList();
            picked[i] = -1;
        }
        tabIndex = 0;
        refresh();
        request(0);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void pick(int position) {
        picked[tabIndex] = position;
        for (int i = tabIndex + 1; i < levels.length; i++) {
            levels[i] = Collections.emptyList();
            picked[i] = -1;
        }
        refresh();
        if (tabIndex == levels.length - 1) {
            notifySelected();
        } else {
            request(tabIndex + 1);
        }
    }

    private void request(final int level) {
        if (addressProvider == null) return;
        final int request = ++requestCount;
        progressBar.setVisibility(View.VISIBLE);
        switch (level) {
            case 0:
                addressProvider.provideProvinces(new Receiver<Province>(request, level));
                break;
            case 1:
                addressProvider.provideCitiesWith(((Province) pickedAt(0)).id, new Receiver<City>(request, level));
                break;
            case 2:
                addressProvider.provideCountiesWith(((City) pickedAt(1)).id, new Receiver<County>(request, level));
                break;
            default:
                addressProvider.provideStreetsWith(((County) pickedAt(2)).id, new Receiver<Street>(request, level));
                break;
        }
    }

    private void onReceived(int request, int level, List<?> data) {
        if (request != requestCount) return;
        progressBar.setVisibility(View.GONE);
        List<?> entries = data == null ? Collections.emptyList() : new ArrayList<>(data);
        levels[level] = entries;
        if (entries.isEmpty() && level > 0) {
            // Nothing below the last picked level: the address is complete.
            refresh();
            notifySelected();
            return;
        }
        tabIndex = level;
        refresh();
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onAddressSelected((Province) pickedAt(0), (City) pickedAt(1), (County) pickedAt(2), (Street) pickedAt(3));
        }
    }

    private Object pickedAt(int level) {
        return picked[level] >= 0 ? levels[level].get(picked[level]) : null;
    }

    private void refresh() {
        for (int i = 0; i < tabs.length; i++) {
            boolean reached = i == 0 || (picked[i - 1] >= 0 && !levels[i].isEmpty());
            tabs[i].setVisibility(reached ? View.VISIBLE : View.GONE);
            Object entry = pickedAt(i);
            tabs[i].setText(entry != null ? nameOf(entry) : LEVEL_LABELS[i]);
            tabs[i].setTextColor(i == tabIndex ? COLOR_CURRENT : COLOR_NORMAL);
        }
        adapter.notifyDataSetChanged();
    }

    private static String nameOf(Object entry) {
        if (entry instanceof Province) return ((Province) entry).name;
        if (entry instanceof City) return ((City) entry).name;
        if (entry instanceof County) return ((County) entry).name;
        return ((Street) entry).name;
    }

    private class Receiver<T> implements AddressProvider.AddressReceiver<T> {
        private final int request;
        private final int level;

        Receiver(int request, int level) {
            this.request = request;
            this.level = level;
        }

        @Override
        public void send(final List<T> data) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onReceived(request, level, data);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onReceived(request, level, data);
                    }
                });
            }
        }
    }

    private class LevelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return levels[tabIndex].size();
        }

        @Override
        public Object getItem(int position) {
            return levels[tabIndex].get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.jd_item_area, parent, false));
            item.setText(nameOf(getItem(position)));
            item.setTextColor(position == picked[tabIndex] ? COLOR_CURRENT : COLOR_NORMAL);
            return item;
        }
    }
}
