/*
 * Shows the current user's orders in a pull-to-refresh list, loading them through PayMyOrdersDao
 * with this fragment as the delegate. Loads start in onCreateView, on pull-to-refresh and on a tap
 * of the no-data view, and all send the same uid and child uid from preferences. The callbacks
 * then pick one of two states: a new PayMyOrdersAdapter over the returned orders, or the no-data
 * view. Each hides the progress and refreshing indicators. The request callbacks also end the
 * list's refresh animation; noData and the adapter's listener do not.
 */
package cn.com.valvovel.par.payservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.payservice.adapter.PayMyOrdersAdapter;
import cn.com.valvovel.par.payservice.dao.PayMyOrdersDao;
import cn.com.valvovel.par.payservice.listener.OnNoDataListener;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;

public class PayMyOrdersFragment extends BaseFragment{
    @Bind(R.id.pay_main_my_list_listview)
    NewRefreshListView listView;
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;

    /**
     * Created in onCreateView; refresh and the pull-to-refresh listener reuse this instance.
     */
    PayMyOrdersDao payMyOrdersDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView=inflater.inflate(R.layout.pay_my_orders_fragment,container,false);
        ButterKnife.bind(this,rootView);

        showProgress(true);
        payMyOrdersDao = new PayMyOrdersDao(this);
        // The child uid is read from a key ending in the current uid; for example, uid "42" reads
        // "child_uid42".
        payMyOrdersDao.getMyOrdersData(Arad.preferences.getString("uid"), Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        // Load-more is switched off and onLoadMoring below does nothing, because the perOrder
        // request carries no paging parameters.
        listView.setShowLoadMoving(false);
        listView.setOnRefreshListener(new OnRefreshListener() {
                                          @Override
                                          public void onRefresh() {
                                              payMyOrdersDao.getMyOrdersData(Arad.preferences.getString("uid"), Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
                                          }

                                          @Override
                                          public void onLoadMoring() {

                                          }
                                      }
        );
        return rootView;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Status is checked before data because a status "0" reply leaves the DAO's older data in
        // place.
        if(payMyOrdersDao.getStatus().equals("0")){
            showProgress(false);
            layoutRefreshing.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            listView.onRefreshFinish();
        }else{
            if (payMyOrdersDao.getData()!= null && payMyOrdersDao.getData().size() != 0) {
                // A fresh adapter is built on every successful reload, and it takes notifyUrl from
                // the same reply.
                PayMyOrdersAdapter myOrdersAdapter=new PayMyOrdersAdapter(getActivity(),payMyOrdersDao.getData(),payMyOrdersDao.getNotifyUrl());
                // When the adapter calls noData, the screen switches to the no-data view without
                // ending the list's refresh animation.
                myOrdersAdapter.setOnNoDataListener(new OnNoDataListener() {
                    @Override
                    public void noData() {
                        showProgress(false);
                        layoutRefreshing.setVisibility(View.GONE);
                        layoutNodata.setVisibility(View.VISIBLE);
                    }
                });
                listView.setAdapter(myOrdersAdapter);
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
            } else {
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }

            // Ends the pull-to-refresh animation for both the filled and the empty outcome.
            listView.onRefreshFinish();
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
        listView.onRefreshFinish();
    }

    @Override
    public void onNoConnect() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
        listView.onRefreshFinish();
    }
    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        layoutRefreshing.setVisibility(View.VISIBLE);
        payMyOrdersDao.getMyOrdersData(Arad.preferences.getString("uid"), Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
    }

    /**
     * Makes the same visibility change as the adapter's no-data listener and leaves the list's
     * refresh state alone.
     */
    public void noData(){
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }
}
