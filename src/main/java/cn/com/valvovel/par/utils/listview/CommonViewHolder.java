package cn.com.valvovel.par.utils.listview;

/**
 * Viewholder 通用类
 * 
 */
public class CommonViewHolder {
}
