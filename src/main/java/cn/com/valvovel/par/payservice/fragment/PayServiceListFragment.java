/*
 * Lists the available pay services in a plain ListView, loading them through PayServiceListDao
 * with this fragment as the delegate. A load is sent when the view is created and each time the
 * no-data view is tapped; there is no pull-to-refresh. Each callback hides the progress and
 * refreshing indicators. It then shows either a new PayServiceListAdapter over the returned list
 * or the no-data view.
 */
package cn.com.valvovel.par.payservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.payservice.adapter.PayServiceListAdapter;
import cn.com.valvovel.par.payservice.dao.PayServiceListDao;

import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;

public class PayServiceListFragment extends BaseFragment {

    @Bind(R.id.pay_server_list_listview)
    ListView listView;
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;

    /**
     * Stays 0 in this class, so getPayServiceData never adds the "type" key for requests sent from
     * here.
     */
    int type=0;

    PayServiceListDao payServiceListDao;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView=inflater.inflate(R.layout.pay_service_list_fragment,container,false);
        ButterKnife.bind(this, rootView);
        showProgress(true);
        payServiceListDao=new PayServiceListDao(this);
        // The child uid key is "child_uid" followed by the current uid.
        payServiceListDao.getPayServiceData(Arad.preferences.getString("uid"),Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")),type);
        return rootView;
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        // Status "0" means no list; PayServiceListDao also resets data to empty for that reply, so
        // either check leads to the no-data view.
        if(payServiceListDao.getStatus().equals("0")){
            showProgress(false);
            layoutRefreshing.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
        }else{
            // Both a null and an empty list count as no data.
            if (payServiceListDao.getData() != null && payServiceListDao.getData().size() != 0)
            {
                PayServiceListAdapter payServiceListAdapter=new PayServiceListAdapter(getActivity(),payServiceListDao.getData());
                listView.setAdapter(payServiceListAdapter);
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
            } else {
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoConnect() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        // Shows the refreshing view until one of the request callbacks hides it.
        layoutRefreshing.setVisibility(View.VISIBLE);
        payServiceListDao.getPayServiceData(Arad.preferences.getString("uid"),Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")),type);
    }
}
