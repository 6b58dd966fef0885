/*
 * Renders a grid of evaluation tags whose style follows each bean's checked state. Checked tags
 * use the btn_radiu_bg_blue background with white text. The others use btn_radiu_bg_blue_quan with
 * master_color text.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.EvaluationGridBean;

import java.util.List;

public class EvaluationGridAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<EvaluationGridBean> grid;
	public EvaluationGridAdapter(Context context,List<EvaluationGridBean> grid){
		this.context = context;
		this.grid = grid;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return grid.size();
	}

	@Override
	public Object getItem(int i) {
		return grid.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Each call inflates a new cell and ignores the recycled view, so the style is always set
		// from the bean and never from an old cell.
		View v = inflater.inflate(R.layout.item_evaluation_grid, null);
		EvaluationGridBean gridBean = grid.get(i);
		TextView tv = (TextView)v.findViewById(R.id.text_content);
		tv.setText(gridBean.getDescription());
		if(gridBean.isChecked()){
			tv.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
			tv.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			tv.setBackgroundResource(R.drawable.btn_radiu_bg_blue_quan);
			tv.setTextColor(context.getResources().getColor(R.color.master_color));
		}
		return v;
	}
}
