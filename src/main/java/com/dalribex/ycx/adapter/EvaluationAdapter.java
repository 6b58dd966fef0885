/*
 * Shows evaluations as rows with a formatted time, the evaluation text and a star rating. Row
 * views are reused through a holder kept in the view tag. Each item is cast to TimeCountTextBean
 * when its row is bound.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.bean.TimeCountTextBean;
import com.dalribex.ycx.utils.TimeUtils;

import java.util.List;

public class EvaluationAdapter extends BaseListAdapter {

    public EvaluationAdapter(RentalApplication application, Context context, List<? extends Object> items) {
        super(application, context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EvaluationHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_evaluation, null);
            holder = new EvaluationHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its holder along, so the view lookups in the holder
            // constructor run only once per inflated view.
            holder = (EvaluationHolder) convertView.getTag();
        }
        holder.bind((TimeCountTextBean)items.get(position));
        return convertView;
    }

    private class EvaluationHolder {

        private TextView timeText;
        private TextView evaluationText;
        private RatingBar ratingBar;

        public EvaluationHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.tv_time);
            evaluationText = (TextView) view.findViewById(R.id.tv_evaluation);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        }

        public void bind(TimeCountTextBean item) {
            // The raw time is turned into display text by TimeUtils before it is shown.
            String time = TimeUtils.getCurrentTimeMillisecond(item.getTime());
            timeText.setText(time);
            evaluationText.setText(item.getText());
            // The count is set directly as the rating bar's value.
            ratingBar.setRating(item.getCount());
        }
    }
}
