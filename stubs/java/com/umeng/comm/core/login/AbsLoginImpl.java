// Stand-in for the umeng community's pluggable login: the community UI asks the implementation in use to sign a user in.
package com.umeng.comm.core.login;

import android.content.Context;

public abstract class AbsLoginImpl {

    public final void login(Context context, LoginListener listener) {
        onLogin(context, listener);
    }

    protected abstract void onLogin(Context context, LoginListener listener);
}
