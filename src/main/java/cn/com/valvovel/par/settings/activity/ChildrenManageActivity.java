/*
 * Shows the parent's children, tracks which one is current, and stores that child's uid, name and
 * class ids in preferences. onCreate requests the list, and onRequestSuccess then branches on the
 * request code. Code 5 fills the shared app.childList and the adapter and asks for the current
 * child's base info, code 4 writes that info through updateChildInfo, and code 2 drops a deleted
 * entry. The current index lives in curSelectPosition, and the chosen uid is stored under
 * "child_uid" plus the parent uid, which the adapter reads to mark rows. Binding or adding a child
 * opens another screen for a result, and result 30 reloads the list.
 */
package cn.com.valvovel.par.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.bean.ClazzInfo;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.bean.Children;
import cn.com.valvovel.par.home.login.dao.ChildDao;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.listview.ListViewUtil;

import com.talroro.arad.Arad;

import java.util.ArrayList;
import java.util.List;

public class ChildrenManageActivity extends MyBaseActivity{
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private ChildDao dao;
    @Bind(R.id.child_info)
    ListView allChild;

    /**
     * Index of the current child in app.childList; it is -2 until the list loads, is then set by
     * the code-5 loop or a tap, and is passed to updateChildInfo when code 4 arrives.
     */
    private int curSelectPosition = -2;

    private ChildManageAdapter adapter;

    private App app;

    /**
     * When set, a successful delete (code 2) makes index 0 the current child and stores it.
     */
    private boolean deleteDefautChild = false;

    /**
     * Index removed from app.childList when the delete answer (code 2) arrives.
     */
    private int deletePosition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mooc_child_manage);
        ButterKnife.bind(this);
        dao=new ChildDao(this);
        app = (App) getApplication();
        toolbarTitle.setText("孩子管理");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        dao.getChildrens(Arad.preferences.getString("uid"));
        showProgress(true);
    }

    @OnClick({R.id.tv_add_child,R.id.tv_bind_child})
    public void onClick( View v) {
        // Both screens are opened with request 400; onActivityResult ignores the request code and
        // looks only at the result code.
        switch (v.getId()) {
            case R.id.tv_bind_child:
                IntentUtil.start_activity_for_result(ChildrenManageActivity.this, BindChildActivity.class,
                        400);
                break;
            case R.id.tv_add_child:
                IntentUtil.start_activity_for_result(ChildrenManageActivity.this, AddChildActivity.class,
                        400);
                break;
        }
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        showProgress(false);
        // Code 5: on ret 0 the list replaces app.childList and gets a new adapter; on failure only
        // the progress indicator is hidden.
        if(requestCode == 5){
            if (dao.ret==0){
                app.childList = dao.getChildrenList();
                adapter = new ChildManageAdapter(ChildrenManageActivity.this, dao.getChildrenList());
                allChild.setAdapter(adapter);
                ListViewUtil.setListViewHeightBasedOnChildren(allChild);
                // The current child (the one a bind or a new account just set, too) gets its name
                // and classes stored through request 4.
                for (int i = 0; i < app.childList.size(); i++) {
                    // Matches against the per-parent key, e.g. "child_uidp1" for uid "p1"; a
                    // matching entry becomes curSelectPosition and triggers a base-info request.
                    if (app.childList.get(i).getUid().equals(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")))) {
                        curSelectPosition = i;
                        dao.getChildBaseInfo(app.childList.get(i).getUid());
                    }
                }
                allChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap on the current row does nothing; otherwise every row's mark is
                        // hidden before the tapped row's is shown, so a single mark stays visible.
                        if(curSelectPosition != -1 && position != curSelectPosition){
                            for (int i = 0; i < adapter.getCount(); i++) {
                                parent.getChildAt(i).findViewById(R.id.ll_tag_select).setVisibility(View.GONE);
                            }
                            view.findViewById(R.id.ll_tag_select).setVisibility(View.VISIBLE);
                            curSelectPosition = position;
                            // Static flag on App, set on every switch of the current child.
                            App.changeChild = true;

                            // Preferences are not written yet; the code-4 answer writes them using
                            // the curSelectPosition set just above.
                            dao.getChildBaseInfo(app.childList.get(position).getUid());
                        }
                    }
                });
            }else{
                showProgress(false);
            }
        }else if(requestCode == 2){
            Toast.makeText(ChildrenManageActivity.this,"成功删除！",Toast.LENGTH_SHORT).show();
            // The entry is removed from the shared list, then notifyDataSetChanged redraws the
            // rows from the adapter's items.
            app.childList.remove(deletePosition);
            if(deleteDefautChild){
               curSelectPosition  = 0;
                App.changeChild = true;
                updateChildInfo(curSelectPosition );
            }
            adapter.notifyDataSetChanged();
        }else if(requestCode==4){
            updateChildInfo(curSelectPosition);
        }
    }

    /**
     * Stores the child at position as current. Its uid goes under the per-parent key, its name
     * under the shared "child_name" key, and the ids from dao.getClazzList() under
     * "child_class_id" plus the parent uid. position must be a valid index of app.childList.
     */
    private void updateChildInfo(int  position){
        List<ClazzInfo>   list =dao.getClazzList();
        List<String>      classid=new ArrayList<String>();

        if(list!=null&&list.size()>0){
            for(ClazzInfo c : list){
                classid.add(c.getBjid());
            }
        }


        Arad.preferences.putString("child_uid" + Arad.preferences.getString("uid"), app.childList.get(position).getUid());
        Arad.preferences.putString("child_name", app.childList.get(position).getRealname());
        // class ids are stored comma-separated
        if (classid.size() > 0) {
            // One id is stored as is, and several are joined, e.g. bjid "11", "12", "13" become
            // "11,12,13" with no trailing comma.
            if (classid.size() == 1) {
                Arad.preferences.putString("child_class_id"+Arad.preferences.getString("uid"), classid.get(0));
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < classid.size(); i++) {
                    stringBuffer.append(classid.get(i));
                    if (i < classid.size() - 1)
                        stringBuffer.append(",");
                }
                Arad.preferences.putString("child_class_id"+Arad.preferences.getString("uid"),stringBuffer.toString());
            }
        }else{
            // An empty or null class list is stored as "-1" (no class yet), replacing the previous
            // child's classes.
            Arad.preferences.putString("child_class_id"+Arad.preferences.getString("uid"),"-1");
        }
        Arad.preferences.flush();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so keys other than back are consumed with no default
        // handling, and back finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }
    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 30, which BindChildActivity sets after a successful bind, reloads the list and
        // with it the current mark.
        if(resultCode==30){
            showProgress(true);
            dao.getChildrens(Arad.preferences.getString("uid"));
        }
    }
    /**
     * Builds rows from items and, while drawing them, marks the current child and picks one when
     * none is stored.
     */
    public class ChildManageAdapter extends BaseAdapter {

        Activity context;
        LayoutInflater inflater;
        List<Children> items;

        public ChildManageAdapter(Activity context, List<Children> items) {
            super();
            this.context = context;
            this.items = items;
            if (context != null) {
                this.inflater = context.getLayoutInflater();
            }
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so a row's
            // state comes only from items and preferences.
            View rowView = inflater.inflate(R.layout.child_manage_item, null);
            Children child = items.get(position);
            View txtSelect = rowView.findViewById(R.id.ll_tag_select);
            if (items.get(position).getUid().equals(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")))) {
                txtSelect.setVisibility(View.VISIBLE);
            } else {
                txtSelect.setVisibility(View.GONE);
            }

            // no child selected yet: default to the first one
            if(TextUtils.isEmpty((Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid"))))){
                // With nothing stored, the row being drawn is marked and item 0 is saved; if row 0
                // is drawn first, row 1 then compares against item 0's uid and stays unmarked.
                txtSelect.setVisibility(View.VISIBLE);
                Arad.preferences.putString("isBindChildID",items.get(0).getUsername());
                Arad.preferences.putString("child_uid" + Arad.preferences.getString("uid"), items.get(0).getUid());
                Arad.preferences.flush();
            }


            TextView name = (TextView) rowView.findViewById(R.id.child_name);
            // Shows the real name, then the username in brackets, e.g. "A (a01)".
            name.setText(child.getRealname()+" ("+child.getUsername()+")");
            TextView tvSfzjh = (TextView) rowView.findViewById(R.id.child_card);


            // Any exception while reading the class name falls back to the no-class text, the same
            // as an empty name.
            try {
                if(!TextUtils.isEmpty(child.getBjmc())){
                    tvSfzjh.setText(child.getBjmc());
                }else{
                    tvSfzjh.setText("暂无班级信息");
                }

            }catch (Exception e){
                e.printStackTrace();
                tvSfzjh.setText("暂无班级信息");
            }

            // This check can only show the mark again; it never hides it.
            if(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")).equals(child.getUid())){
                rowView.findViewById(R.id.ll_tag_select).setVisibility(View.VISIBLE);
            }

            return rowView;
        }
    }
}
