/*
 * Single-method callback interface; implementers receive an argument-less noData() call.
 */
package cn.com.valvovel.par.payservice.listener;

public interface OnNoDataListener {
    void noData();
}
