/*
 * Lets a parent look up a child account by the text typed, show it, and after confirmation bind it
 * to the parent stored under "uid" in preferences. The search and bind actions start requests on a
 * ChildDao behind a progress indicator, and the answers arrive in onRequestSuccess. There, code 3
 * fills and shows the child row, and code 2 saves the bound child to preferences, returns result
 * 30 and closes. Only a successful code-3 answer makes the row visible, and bindChild reads the
 * same dao.getChildren() that answer displayed. InputWatcher restyles the search button as the
 * field fills or empties.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.dao.ChildDao;
import cn.com.valvovel.par.utils.Dialog;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;
import com.squareup.phrase.Phrase;

public class BindChildActivity extends MyBaseActivity {

    /**
     * Holds the last request's ret, msg and child; it is created in onCreate after binding and
     * shared by every handler below.
     */
    private ChildDao dao;

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;

    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.et_account)
    EditText et_account;

    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.txt_childname)
    TextView tvChildname;
    @Bind(R.id.txt_childNj)
    TextView tvChildNj;
    @Bind(R.id.ll_child)
    LinearLayout ll_child;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_bind);
        // Must follow setContentView, since the binder looks the views up in the inflated layout.
        ButterKnife.bind(this);
        title.setText("绑定孩子帐号");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        et_account.addTextChangedListener(new InputWatcher());
        dao=new ChildDao(this);
    }

    @OnClick(R.id.tv_search)
    void setTv_search(){
        showProgress(true);
        // Sends whatever the field holds, an empty string included; the watcher only changes the
        // button background, not its click handling.
        dao.getChildInfo(et_account.getText().toString());
    }

    @OnClick(R.id.ll_child)
    void bindChild(){
        // The positive button sends the bind request with the stored parent uid and the found
        // child's username; the negative one only dismisses, leaving the row shown.
        Dialog.showCustomDialog(BindChildActivity.this, null,Phrase.from("确定绑定该帐号？").format().toString(),R.string.ok,R.string.cancel,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgress(true);
                dao.bindChild(Arad.preferences.getString("uid"),dao.getChildren().getUsername());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, false);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Code 2 is the bind answer: ret 0 means success, and anything else shows the server's msg
        // and keeps the screen open.
        if(requestCode==2){
            if(dao.ret==0){
                MessageUtils.showLongToast(this, "绑定成功！");
                Arad.preferences.putString("isBindChildID",dao.getChildren().getUsername());
                // The child uid goes under a key per parent, e.g. uid "p1" gives "child_uidp1",
                // the same key ChildrenManageActivity reads to mark the current child.
                Arad.preferences.putString("child_uid" + Arad.preferences.getString("uid"), dao.getChildren().getUid());
                Arad.preferences.flush();
                // Result 30 is the value ChildrenManageActivity.onActivityResult checks before
                // reloading its list.
                setResult(30);
                finish();
            }else{
                MessageUtils.showLongToast(this, dao.msg);
            }
        }
        // Code 3 is the lookup answer; a failure or a null child hides the row, so a result from
        // an earlier search cannot be tapped.
        if(requestCode==3){
           if(dao.ret==0&&dao.getChildren()!=null){
               ll_child.setVisibility(View.VISIBLE);
               tvChildname.setText(dao.getChildren().getRealname());
               // A class name equal to this exact literal is shown as the no-class text instead.
               if(dao.getChildren().getBjmc().equals("级  ")){
                   tvChildNj.setText("暂无班级信息");
               }else{
                   tvChildNj.setText(dao.getChildren().getBjmc());
               }
           }else{
               ll_child.setVisibility(View.GONE);
               MessageUtils.showLongToast(this, "暂无孩子信息.");
           }
        }

    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Only the progress indicator is hidden; the row and the field keep their state.
        showProgress(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through close(); other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        finish();
    }

    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Starts clickable-looking and switches to the normal shape only when the field is
            // empty.
            boolean isClickable = true;

            if (et_account.getText().toString().length()==0)
                isClickable = false;

            if (isClickable)
                tv_search.setBackgroundResource(R.drawable.selector_button1);
            else
                tv_search.setBackgroundResource(R.drawable.shape_button_bg_normal);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged for the same edit, so for non-empty text this shape is the
            // one that remains: typing "a" sets selector_button1, then shape_button_bg_click.
            if (et_account.getText().toString().length()!=0)
                tv_search.setBackgroundResource(R.drawable.shape_button_bg_click);
            else
                tv_search.setBackgroundResource(R.drawable.shape_button_bg_normal);
        }
    }
}
