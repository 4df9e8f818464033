/*
 * Declares an empty public class that has no fields or methods.
 */
package cn.com.valvovel.par.utils.custom.listview.view;

public class NewReverseRefreshListView {
}
