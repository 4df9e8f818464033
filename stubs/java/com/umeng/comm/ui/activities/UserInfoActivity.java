// Stand-in for the umeng community user page: a plain Activity showing the name of the user in its "user" extra.
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommUser;

public class UserInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommUser user = (CommUser) getIntent().getSerializableExtra("user");
        TextView name = new TextView(this);
        name.setText(user == null ? "" : user.name);
        setContentView(name);
    }
}
