/*
 * Lists the charges of a long-rent renewal. Each row shows a name, money text parsed as HTML, an
 * event icon when a URL is present, and a prompt icon when a tip is present. Tapping the prompt
 * opens a dialog from showExplainDialog with the entry's name and tip. Its extra red text and
 * price arguments are passed empty, so only the centered tip appears and the second message line
 * is hidden.
 */
package com.dalribex.ycx.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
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
import com.dalribex.ycx.net.result.RenewalInfoBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 续订页面  费用adapter  长租专用
 */
public class RenewalLongOrderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference and must be non-null; the click listener reads it again by position when
     * the prompt is tapped.
     */
    private List<RenewalInfoBean.ListMoneyLongOrderBean> items;

    public RenewalLongOrderAdapter(Context context, List<RenewalInfoBean.ListMoneyLongOrderBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is replaced by a new inflation each time, so visibility set below never
        // leaks between rows; all rows report id 0.
        convertView = inflater.inflate(R.layout.item_renewal_money_list, null);
        TextView tvname = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvmoney = (TextView) convertView.findViewById(R.id.tv_money);
        tvname.setText(items.get(position).getName());
        // Html.fromHtml turns markup inside the money string into styled text instead of showing
        // the tags literally.
        tvmoney.setText(Html.fromHtml(items.get(position).getMoney()));//便于显示颜色

        ImageView prompt = (ImageView) convertView.findViewById(R.id.iv_prompt);
        ImageView imagIcon = (ImageView) convertView.findViewById(R.id.image_icon);
        // The prompt is visible only for a non-null, non-empty tip, which keeps the dialog from
        // opening with an empty message.
        if (!TextUtils.isEmpty(items.get(position).getTip())) {
            prompt.setVisibility(View.VISIBLE);
        } else {
            prompt.setVisibility(View.GONE);
        }
        // Glide is only asked to load when the URL is non-empty; an empty or null URL hides the
        // icon instead.
        if (!TextUtils.isEmpty(items.get(position).getEventUrl())) {
            imagIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(items.get(position).getEventUrl()).into(imagIcon);
        } else {
            imagIcon.setVisibility(View.GONE);
        }
        // The captured position is used at click time, so the dialog reads the name and tip then
        // rather than at bind time.
        prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExplainDialog(items.get(position).getName(), items.get(position).getTip(), "", "", "", true);
            }
        });

        return convertView;
    }

    /**
     * Shows a dialog whose title and messages come from the arguments. The text after tvexplain
     * and the text after tvprice are colored red, and the price line is hidden when tvprice is
     * empty. isCenter sets the content layout to horizontal centering, and otherwise to vertical
     * centering.
     */
    private void showExplainDialog(String title, String tvexplain, String tvexplain2, String tvprice, String tvprice2, boolean isCenter) {
        LinearLayout customView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog_question_explain, null);
        final AlertDialog dialog1 = new AlertDialog.Builder(context).create();

        // The custom view is set after show(), because show installs the standard AlertDialog
        // content, which would replace a view set earlier.
        dialog1.show();
        dialog1.getWindow().setContentView(customView);
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_dialog_title);
        TextView tvExplain = (TextView) customView.findViewById(R.id.tv_dialog_message1);
        TextView tvExplain2 = (TextView) customView.findViewById(R.id.tv_dialog_message2);
        LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.ll_dialog_content);
        TextView tvok = (TextView) customView.findViewById(R.id.tv_ok);
        tvTitle.setText(title);
        SpannableStringBuilder explain = new SpannableStringBuilder(tvexplain + tvexplain2);
        // Red spans from the end of tvexplain to the end of the joined text. For example "Note" +
        // "5" colors only index 4. With an empty tvexplain2 the span has zero length, which
        // SPAN_EXCLUSIVE_INCLUSIVE permits. A null tvexplain throws on length().
        explain.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), tvexplain.length(),
                tvexplain.length() + tvexplain2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvExplain.setText(explain);//设置工备注
        tvExplain.setGravity(Gravity.CENTER_HORIZONTAL);
        tvExplain2.setGravity(Gravity.CENTER_HORIZONTAL);
        // Empty or null tvprice hides the second line, and getView always passes an empty one.
        if (!TextUtils.isEmpty(tvprice)) {
            SpannableStringBuilder price = new SpannableStringBuilder(tvprice + tvprice2);
            price.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), tvprice.length(),
                    tvprice.length() + tvprice2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvExplain2.setText(price);//设置工备注
        } else {
            tvExplain2.setVisibility(View.GONE);
        }

        // Only the enclosing layout's gravity depends on isCenter; the two message lines were
        // already centered horizontally above.
        if (isCenter) {
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
        // The button just dismisses the dialog referenced through the final local.
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }


}
