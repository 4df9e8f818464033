/*
 * Shows each filter entry's name in a popup list and marks the entry at the position given at
 * construction with a visible tag view, hiding the tag on every other row.
 */
package cn.com.valvovel.par.academic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.bean.ObjListEntity;

import java.util.ArrayList;

/**学业筛选分科PopList
 */
public class AcadmicSubPopListAdapter extends BaseAdapter{

	private Activity activity;
	/**
	 * Shared field reset on every getView call; it only carries the holder for the row being
	 * bound.
	 */
	private ViewHolder holder;
	private ArrayList<ObjListEntity> list;
	/**
	 * Set only in the constructor, so the marked row stays fixed for this adapter's life.
	 */
	private int currentPosition;
	
	public AcadmicSubPopListAdapter(Activity activity,
			ArrayList<ObjListEntity> list, int currentPosition) {
		this.activity = activity;
		this.list = list;
		this.currentPosition = currentPosition;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		holder = null;
		// Views are inflated and looked up once; recycled rows reuse the holder kept in the tag.
		if(view == null){
			view = LayoutInflater.from(activity).inflate(R.layout.par_academic_pop_list_item, null);
			holder = new ViewHolder();
			holder.xkname = (TextView)view.findViewById(R.id.par_academic_pop_item_class_name);
			holder.line = view.findViewById(R.id.line);
			holder.selectTag = view.findViewById(R.id.select_tag);
			
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		holder.xkname.setText(list.get(i).getName());
		// A position outside the list, such as -1, leaves every row without the tag.
		if(currentPosition == i){
			holder.selectTag.setVisibility(View.VISIBLE);
		}else{
			holder.selectTag.setVisibility(View.GONE);
		}
		return view;
	}
	
	public static class ViewHolder{
		TextView xkname;
		View line;
		View selectTag;
	}

}
