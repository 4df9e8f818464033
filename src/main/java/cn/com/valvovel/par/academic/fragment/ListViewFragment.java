/*
 * Shows a list from the "data" argument through HomeworkInfoAdapter, or hides the list and shows
 * the no-data view when that argument is missing, null or empty. The argument is only read when
 * the view is created.
 */
package cn.com.valvovel.par.academic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.adapter.HomeworkInfoAdapter;

import com.talroro.arad.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListViewFragment extends BaseFragment {
    private ArrayList<Map<String, String>> list;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.view_no_data)
    View viewNoData;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=View.inflate(getActivity(), R.layout.fragment_listview, null);
        ButterKnife.bind(this,view);
        Bundle bundle=getArguments();
        if (bundle!=null&&bundle.containsKey("data")){
            // The null and size checks read the entry as a plain Serializable list.
            if (bundle.getSerializable("data")!=null&& ((List)bundle.getSerializable("data")).size()>0) {
                // Both casts are unchecked, so the stored list must really hold maps of strings
                // for the adapter to work.
                list=(ArrayList<Map<String, String>>)(ArrayList)bundle.getStringArrayList("data");
                HomeworkInfoAdapter adapter = new HomeworkInfoAdapter(getActivity(), list);
                listView.setAdapter(adapter);
            }else {
                listView.setVisibility(View.GONE);
                viewNoData.setVisibility(View.VISIBLE);
            }
        }else {
            listView.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
