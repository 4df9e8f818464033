/*
 * Lets the user edit a stored home address. onCreate fills the EditText from the preference key
 * "jtzz" and attaches this activity as its TextWatcher, plus focus and touch listeners that reveal
 * the clear button. Typing updates a counter out of 240 and toggles the clear button in
 * onTextChanged. The confirm button runs setCommit, which trims the text into the content field,
 * checks it and passes it to EditUserInfoDao.editAddress. onRequestSuccess, for request code 4,
 * writes content back to "jtzz" when the dao's status is "0", so content must be set by setCommit
 * first.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.settings.dao.EditUserInfoDao;

import com.talroro.arad.Arad;

import java.util.regex.Pattern;

public class EditUserAddressActivity extends MyBaseActivity implements TextWatcher{
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.text_length)
    TextView addressLength;
    @Bind(R.id.toolbar_rightbtn)
    ImageView toolbar_rightbtn;
    @Bind(R.id.edit_user_address)
    EditText etAddress;
    @Bind(R.id.btn_delete_input)
    ImageView deleteInput;


    /**
     * Created in onCreate with this activity; setCommit sends through it and onRequestSuccess
     * reads its status and info.
     */
    private EditUserInfoDao dao;

    private int cursorPos;
    private String tmp;
    private boolean resetText;
    /**
     * Holds the trimmed text from the last setCommit; onRequestSuccess saves this value, not the
     * live EditText text, so edits made after tapping confirm are not stored.
     */
    private String content;

    private final String reg="^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    /**
     * Accepts only strings in which every character lies in 0x20–0x7F or U+00B7–U+FFFF; for
     * example a tab or a newline anywhere makes the whole address fail.
     */
    private String reg2="^[\\u00b7-\\uFFFF\\x20-\\x7f]+$";
    private Pattern pattern = Pattern.compile(reg);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stu_edit_user_address_activity);
        ButterKnife.bind(this);
        dao=new EditUserInfoDao(this);
        toolbarTitle.setText("家庭住址");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        toolbar_rightbtn.setImageResource(R.drawable.duihao);
        // The key is read again for each use, and when it is null nothing is preset. Example: a
        // stored value of 12 characters shows "12/240" and places the cursor after the last
        // character.
        if(Arad.preferences.getString("jtzz")!=null) {
            etAddress.setText(Arad.preferences.getString("jtzz"));
            // Set by hand because the watcher is attached only below, so the setText above never
            // reaches onTextChanged.
            addressLength.setText(Arad.preferences.getString("jtzz").length() + "/240");
            etAddress.setSelection(Arad.preferences.getString("jtzz").length());
        }
        etAddress.addTextChangedListener(this);
        // Focus and touch only ever show the clear button; hiding it is left to onTextChanged and
        // btn_del.
        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(etAddress.getText().toString().length()!=0){
                    deleteInput.setVisibility(View.VISIBLE);
                }
            }
        });
        etAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(etAddress.getText().toString().length()!=0){
                    deleteInput.setVisibility(View.VISIBLE);
                }
                // Returning false lets the EditText still handle the touch, so cursor placement
                // and the keyboard keep working.
                return false;
            }
        });
    }
    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        finish();
    }
    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }
    @OnClick(R.id.toolbar_rightbtn)
    void setCommit(){
        // Trimming first means an address of only spaces counts as empty and gets the input prompt
        // instead of a request.
        content=etAddress.getText().toString().trim();
        if(content==null||content.equals("")){
            showCustomDialog(R.string.note, R.string.inputAddress);
        }
        else{
            // Non-empty text that fails reg2 only shows a toast; no request is sent.
            if(!content.matches(reg2)){
                Toast.makeText(this, "地址中存在非法字符", Toast.LENGTH_LONG).show();
            }else{
                dao.editAddress(content);
            }
        }
    }
    @OnClick(R.id.btn_delete_input)
    void btn_del(){
        // Clearing the text also reaches onTextChanged, which resets the counter to "0/240".
        etAddress.setText("");
        deleteInput.setVisibility(View.INVISIBLE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and simply finishes, so super.onKeyDown never runs for this key.
        if( keyCode == KeyEvent.KEYCODE_BACK ) {//监控/拦截/屏蔽返回键
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 4 is handled; other codes get just the base class's handling.
        if(requestCode==4){
            if(dao.getStatus().equals("0")) {
                Arad.preferences.putString("jtzz",content);
                Arad.preferences.flush();
                // Result code 20 is set only on this success path; on any other status the dao's
                // info is shown in a dialog and the screen stays open.
                setResult(20);
                this.defaultFinish();
            }else{
                this.showCustomDialog(R.string.note, dao.getInfo(), R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (resetText) {
        } else {

            cursorPos = etAddress.getSelectionEnd();
            // 用s.toString()保存一份副本，s改变时tmp不会跟着变
            tmp = s.toString();

        }
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This local content shadows the field, so typing never changes what onRequestSuccess will
        // save.
        String content = etAddress.getText().toString();
        addressLength.setText(content.length()+"/240");
        if (content.length() != 0) {
            deleteInput.setVisibility(View.VISIBLE);
        } else {
            deleteInput.setVisibility(View.INVISIBLE);
        }

    }
    @Override
    public void afterTextChanged(Editable s) {

    }
}
