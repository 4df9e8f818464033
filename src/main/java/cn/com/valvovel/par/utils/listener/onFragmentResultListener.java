/*
 * Callback that receives a fragment's request code, result code and Intent data.
 */
package cn.com.valvovel.par.utils.listener;

import android.content.Intent;

public interface onFragmentResultListener {
    abstract void onFragmentResult(int requestCode, int resultCode, Intent data);
}
