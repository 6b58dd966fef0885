/*
 * Lists selectable extra services. Each row shows a name, a money text, a prompt icon that opens
 * an explain dialog with the service's name and remark, and a check box reflecting the entry's
 * check value. The checkable flag, set at construction or through setCheckable, decides whether
 * the check boxes are shown. showExplainDialog receives empty extra and price text from getView,
 * so the dialog shows just the remark, centered, without its second line.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.LongOrderDetailBean;

import java.util.List;

/**
 * 服务选择的adapter
 */
public class ServiceSelectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference and must be non-null; entries are read by position on each getView.
     */
    private List<LongOrderDetailBean.ListChangeServiceBean> items;
    //是否显示勾选框
    private boolean checkable;

    public ServiceSelectAdapter(Context context,List<LongOrderDetailBean.ListChangeServiceBean> items,boolean checkable) {
        this.context = context;
        this.items=items;
        inflater = LayoutInflater.from(context);
        this.checkable = checkable;
    }

    /**
     * Only stores the flag; rows already drawn keep their check box visibility until getView runs
     * for them again.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so check state and visibility are set from scratch
        // for each row; every row reports id 0.
        convertView=inflater.inflate(R.layout.item_select_serverice_list,null);

        TextView tvname = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvmoney = (TextView) convertView.findViewById(R.id.tv_money);
        ImageView prompt = (ImageView) convertView.findViewById(R.id.iv_prompt);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_serverice);

        // The name and remark are captured when the row is bound, so the dialog shows the values
        // from that moment even if the entry changes before the tap.
        final  String servericeName = items.get(position).getName();
        final  String servericeExplain = items.get(position).getRemark();

        tvname.setText(items.get(position).getName());
        tvmoney.setText(items.get(position).getMoney());
        // The prompt listener is set on every row regardless of whether the remark is empty, so a
        // tap can open a dialog with an empty message.
        prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExplainDialog(servericeName,servericeExplain,"","","",true);
            }
        });

        // Only an isCheck of exactly 1 counts as checked; any other value shows unchecked. The
        // check box only shows it: a tap on the row toggles the item's isCheck.
        checkBox.setChecked(items.get(position).getIsCheck()==1);
        // When checkable is false the box is GONE and takes no space, though its checked state is
        // still set from the entry.
        checkBox.setVisibility(checkable?View.VISIBLE:View.GONE);
        return convertView;
    }
    /**
     * Builds and shows an explain dialog. The title is set directly. The message is tvexplain
     * followed by tvexplain2, with the second part red. A price line is shown only when tvprice is
     * non-empty, again with its second part red. isCenter picks horizontal or vertical gravity for
     * the content layout.
     */
    private void showExplainDialog(String title, String tvexplain, String tvexplain2, String tvprice, String tvprice2, boolean isCenter) {
        LinearLayout customView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog_question_explain, null);
        final AlertDialog dialog1 = new AlertDialog.Builder(context).create();

        // Calling show() before setting the window's content view lets this layout replace the
        // default AlertDialog content installed during show.
        dialog1.show();
        dialog1.getWindow().setContentView(customView);
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_dialog_title);
        TextView tvExplain = (TextView) customView.findViewById(R.id.tv_dialog_message1);
        TextView tvExplain2 = (TextView) customView.findViewById(R.id.tv_dialog_message2);
        LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.ll_dialog_content);
        TextView tvok = (TextView) customView.findViewById(R.id.tv_ok);
        tvTitle.setText(title);
        SpannableStringBuilder explain = new SpannableStringBuilder(tvexplain + tvexplain2);
        // Red covers only the tvexplain2 portion. For instance "Info" + "12" colors indices 4 to
        // 6. The empty tvexplain2 from getView makes a zero-length span, which this flag accepts.
        // A null tvexplain fails when its length is read.
        explain.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), tvexplain.length(),
                tvexplain.length() + tvexplain2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvExplain.setText(explain);//设置工备注
        tvExplain.setGravity(Gravity.CENTER_HORIZONTAL);
        tvExplain2.setGravity(Gravity.CENTER_HORIZONTAL);
        // With an empty tvprice, as getView always passes, the second message line is hidden.
        if (!TextUtils.isEmpty(tvprice)) {
            SpannableStringBuilder price =new SpannableStringBuilder(tvprice + tvprice2);
            // Same coloring as above: red starts right after tvprice and runs to the end of
            // tvprice2.
            price.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),tvprice.length(),tvprice.length()+tvprice2.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvExplain2.setText(price);//设置工备注
        } else {
            tvExplain2.setVisibility(View.GONE);
        }

        // isCenter only sets the gravity of the enclosing layout; both message lines were already
        // centered horizontally above.
        if (isCenter) {
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Tapping OK only closes the dialog; nothing is reported back to the adapter or its items.
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }
}
