/*
 * Lists basic cost entries as name and amount rows. Entries that have tip text get a prompt icon
 * that opens an explanation dialog. getView builds each row and wires the icon to
 * showExplainDialog. That method fills a custom dialog layout with a title, up to two messages
 * that each end in a red keyword, and an OK button that dismisses the dialog.
 */
package com.dalribex.ycx.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.LongOrderDetailBean.ListBasicCostBean;

import java.util.List;

public class BasicCostAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<ListBasicCostBean> costs;
	public BasicCostAdapter(Context context,List<ListBasicCostBean> costs){
		this.context = context;
		this.costs = costs;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return costs.size();
	}

	@Override
	public Object getItem(int i) {
		return costs.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so ids do not tell entries apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no state carries
		// over from a recycled row.
		View v = inflater.inflate(R.layout.item_basic_const_list, null);
		TextView tvName = (TextView)v.findViewById(R.id.tv_name);
		TextView tvMoney = (TextView)v.findViewById(R.id.tv_money);
		tvName.setText(costs.get(position).getName());
		tvMoney.setText(costs.get(position).getMoney());
		ImageView imgPrompt = (ImageView)v.findViewById(R.id.iv_prompt);
		// The prompt icon appears only when the tip is non-empty. TextUtils.isEmpty treats null
		// the same as an empty string.
		if (!TextUtils.isEmpty(costs.get(position).getTip())){
			imgPrompt.setVisibility(View.VISIBLE);
		}else{
			imgPrompt.setVisibility(View.GONE);
		}
		imgPrompt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the dialog with the entry name as title and the tip as the first message.
				// There is no keyword and no second message, so the second message view is hidden.
				showExplainDialog(costs.get(position).getName(),costs.get(position).getTip(), "", "", "", true);
			}
		});
		return v;
	}
	private void showExplainDialog(String title,String message1, String message1Keyword, String message2, String message2Keyword, boolean isCenter) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog_question_explain, null);
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window content is replaced. AlertDialog sets up its own
		// content when first shown, and that would otherwise overwrite the custom layout.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		TextView tvDialogTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
		TextView tvDialogMessage1 = (TextView) layout.findViewById(R.id.tv_dialog_message1);
		TextView tvDialogMessage2 = (TextView) layout.findViewById(R.id.tv_dialog_message2);
		LinearLayout llDialogContent = (LinearLayout) layout.findViewById(R.id.ll_dialog_content);
		TextView tvOk = (TextView) layout.findViewById(R.id.tv_ok);
		tvDialogTitle.setText(title);
		SpannableStringBuilder builder = null;
		builder = new SpannableStringBuilder(message1 + message1Keyword);
		// The red span covers only the keyword appended after the message. For message "Fee " and
		// keyword "50" it spans characters 4 to 6. An empty keyword gives an empty span.
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), message1.length(), message1.length() + message1Keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvDialogMessage1.setText(builder);
		tvDialogMessage1.setGravity(Gravity.CENTER_HORIZONTAL);
		tvDialogMessage2.setGravity(Gravity.CENTER_HORIZONTAL);
		// An empty second message hides its view instead of leaving a blank line.
		if (!TextUtils.isEmpty(message2)) {
			builder = new SpannableStringBuilder(message2 + message2Keyword);
			builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), message2.length(), message2.length() + message2Keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tvDialogMessage2.setText(builder);
		} else {
			tvDialogMessage2.setVisibility(View.GONE);
		}
		if (isCenter) {
			llDialogContent.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			llDialogContent.setGravity(Gravity.CENTER_VERTICAL);
		}
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
