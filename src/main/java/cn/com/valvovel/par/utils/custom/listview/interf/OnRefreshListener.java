/*
 * Two callbacks the refreshing list views fire to request data.
 */
package cn.com.valvovel.par.utils.custom.listview.interf;

public interface OnRefreshListener {
    public void onRefresh();
    public void onLoadMoring();
}
