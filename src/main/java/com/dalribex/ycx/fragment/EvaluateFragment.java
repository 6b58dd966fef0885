/*
 * Shows a bottom-sheet dialog where the user rates the app, the car and the service, picks tags
 * and writes feedback, then posts the result as an EventBus event. setData copies the good and bad
 * tag lists in, and onCreateDialog inflates the layout, binds the views and wires the listeners
 * through initView. The car rating decides which tag list the grid shows: 5 stars shows the good
 * list and anything lower shows the bad list. Each change of the car rating rebuilds the grid and
 * clears the chosen tags. mEvaLabel holds the ids of the checked tags as a comma string, and
 * onClick posts either a dismiss or a commit event.
 */
package com.dalribex.ycx.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.EvaluationGridAdapter;
import com.dalribex.ycx.net.result.CommonDetailsBean;
import com.dalribex.ycx.net.result.EvaluationGrid;
import com.dalribex.ycx.net.result.EvaluationGridBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.garsanex.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.rb_app)
    RatingBar rbApp;
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.rb_car)
    RatingBar rbCar;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.rb_service)
    RatingBar rbService;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.rl_dismiss)
    RelativeLayout rlDismiss;
    @BindView(R.id.frag_evaluation_grid)
    GridView mGridView;
    Unbinder unbinder;
    /**
     * These fields hold the current star values of the three bars. They start at 0, so each rating
     * label starts hidden.
     */
    private float appStart = 0;
    private float carStart = 0;
    private float serviceStart = 0;

    /**
     * desc is filled from the feedback box only inside checkIsCanEvaluate, just before it is sent.
     */
    private String desc = "";
    /**
     * Holds the ids of the checked tags, newest first, each followed by a comma. For example,
     * checking 3 and then 7 gives "7,3,".
     */
    private String mEvaLabel = "";
    private EvaluationGridAdapter mAdapterEvaluation;
    /**
     * setData fills these lists, and the checked flags live on their beans. They must be filled
     * before the car rating changes, because that is when the adapter reads them.
     */
    private List<EvaluationGridBean> mListGood = new ArrayList<>();
    private List<EvaluationGridBean> mListBad = new ArrayList<>();
    private String orderNo;
    /**
     * getView returns this field; it is set only through setView.
     */
    private View view;

    public EvaluateFragment() {
    }


    public static EvaluateFragment newInstance() {
        return new EvaluateFragment();
    }
    /**
     * Adds the fragment with an open transition and puts it on the back stack, so Back pops it.
     * The return value is the back-stack id from commit.
     */
    @Override
    public int show(FragmentTransaction Transaction, String tag) {
        Transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Transaction.add(this, tag).addToBackStack(null);
        return Transaction.commit();
    }

    /**
     * Makes a new bean with the id and description of each incoming bean and appends it to the
     * existing lists. Calling this twice therefore adds the entries twice.
     */
    public void setData(EvaluationGrid evaluationGrid) {
        for (int i = 0; i < evaluationGrid.getListEvaluationGood().size(); i++) {
            EvaluationGridBean evaluationGridBean = new EvaluationGridBean();
            evaluationGridBean.setId(evaluationGrid.getListEvaluationGood().get(i).getId());
            evaluationGridBean.setDescription(evaluationGrid.getListEvaluationGood().get(i).getDescription());
            mListGood.add(evaluationGridBean);
        }
        for (int i = 0; i < evaluationGrid.getListEvaluationBad().size(); i++) {
            EvaluationGridBean evaluationGridBean = new EvaluationGridBean();
            evaluationGridBean.setId(evaluationGrid.getListEvaluationBad().get(i).getId());
            evaluationGridBean.setDescription(evaluationGrid.getListEvaluationBad().get(i).getDescription());
            mListBad.add(evaluationGridBean);
        }
    }

    private ConfirmDialogListener getConfirmDialogListener() {
        return getDialogListener(ConfirmDialogListener.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the parent's onCreateDialog returning a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.evaluate_dialog);
        // The views are bound to the dialog itself, so they exist before initView uses them.
        // onDestroyView releases the unbinder.
        unbinder = ButterKnife.bind(this, dialog);
        initView();
        try {
            // The behaviour is read by reflection from the dialog's private mBehavior field. If
            // that field is missing or cannot be read, the exception is only printed and the sheet
            // keeps its default drag handling.
            Field mBehaviorField = dialog.getClass().getDeclaredField("mBehavior");
            mBehaviorField.setAccessible(true);
            final BottomSheetBehavior behavior = (BottomSheetBehavior) mBehaviorField.get(dialog);
            // Keep the sheet expanded instead of letting it be dragged down
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * The grid gets no adapter here. initGridInfo runs only after the car rating changes, so
     * tapping the grid before that does nothing.
     */
    private void initView() {
        rlDismiss.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        setRatingBar();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This uses the same carStart >= 5 test as initGridInfo, so position indexes the
                // list the adapter is showing. The notify call redraws the changed checked state.
                if (carStart >= 5) {
                    EvaluationGridBean evaluationGridBean = mListGood.get(position);
                    updateLabel(evaluationGridBean);
                } else {
                    EvaluationGridBean evaluationGridBean = mListBad.get(position);
                    updateLabel(evaluationGridBean);
                }
                mAdapterEvaluation.notifyDataSetChanged();
            }
        });
    }

    /**
     * Flips the tag; checking prepends its id and unchecking removes it from mEvaLabel.
     */
    private void updateLabel(EvaluationGridBean evaluationGridBean) {
        if (evaluationGridBean.isChecked()) {
            evaluationGridBean.setChecked(false);
        } else {
            evaluationGridBean.setChecked(true);
        }
        if (evaluationGridBean.isChecked()) {
            // Prepending keeps the newest id first and leaves a trailing comma, which
            // checkIsCanEvaluate strips before sending.
            mEvaLabel = evaluationGridBean.getId() + "," + mEvaLabel;
        } else {
            // Commas are padded around the string so only a whole id matches. For example,
            // removing 3 from "13,3," gives ",13,3,", which becomes ",13," and then "13,", and the
            // 13 is left alone.
            String padded = mEvaLabel.endsWith(",") ? "," + mEvaLabel : "," + mEvaLabel + ",";
            mEvaLabel = padded.replace("," + evaluationGridBean.getId() + ",", ",").substring(1);
        }

    }

    /**
     * Shows the stored values on the bars and labels, then keeps each stored value in step with
     * what the user sets.
     */
    private void setRatingBar() {
        rbApp.setRating(appStart);
        setStartText(appStart, tvApp);
        rbCar.setRating(carStart);
        setStartText(carStart, tvCar);
        rbService.setRating(serviceStart);
        setStartText(serviceStart, tvService);
        rbApp.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                appStart = v;
                setStartText(appStart, tvApp);
            }
        });
        rbService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                serviceStart = v;
                setStartText(serviceStart, tvService);
            }
        });
        rbCar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Any change of the car rating throws away the tag selection. The label is cleared
                // and the adapter is dropped, so initGridInfo builds a new one. For example, going
                // from 4 to 5 stars switches from the bad tags to the good tags, and going from 4
                // to 3 still clears the picks.
                mEvaLabel = "";
                carStart = v;
                mAdapterEvaluation = null;
                initGridInfo();
                setStartText(carStart, tvCar);
            }
        });
    }

    private void initGridInfo() {
        // A new adapter is built only after the car listener has set it to null; otherwise the
        // existing one is attached again. Unchecking every bean keeps the flags in line with the
        // emptied mEvaLabel.
        if (mAdapterEvaluation == null) {
            if (carStart >= 5) {
                for (EvaluationGridBean mListGoodBean : mListGood) {
                    mListGoodBean.setChecked(false);
                }
                isShowForGridView(mListGood.size());
                mAdapterEvaluation = new EvaluationGridAdapter(getActivity(), mListGood);
            } else {
                for (EvaluationGridBean mListBadBean : mListBad) {
                    mListBadBean.setChecked(false);
                }
                isShowForGridView(mListBad.size());
                mAdapterEvaluation = new EvaluationGridAdapter(getActivity(), mListBad);
            }
        }
        mGridView.setAdapter(mAdapterEvaluation);
        mAdapterEvaluation.notifyDataSetChanged();
    }

    /**
     * GONE hides an empty grid without leaving blank space.
     */
    private void isShowForGridView(int size) {
        if (size == 0) {
            mGridView.setVisibility(View.GONE);
        } else {
            mGridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps whole-star values from 0 to 5 to label strings. A value of 0 hides the label but keeps
     * its space. A value that matches no branch, such as 2.5, leaves the label as it was.
     */
    private void setStartText(float start, TextView view) {
        if (start == 0) {
            view.setVisibility(View.INVISIBLE);
        } else if (start == 1) {
            view.setText(getResources().getString(R.string.start1));
            view.setVisibility(View.VISIBLE);
        } else if (start == 2) {
            view.setText(getResources().getString(R.string.start2));
            view.setVisibility(View.VISIBLE);
        } else if (start == 3) {
            view.setText(getResources().getString(R.string.start3));
            view.setVisibility(View.VISIBLE);
        } else if (start == 4) {
            view.setText(getResources().getString(R.string.start4));
            view.setVisibility(View.VISIBLE);
        } else if (start == 5) {
            view.setText(getResources().getString(R.string.start5));
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface ConfirmDialogListener {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * This returns the field set by setView, not the fragment's own view, and it stays null until
     * setView is called.
     */
    @Override
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Slides the view up from one of its own heights below into its place. Fill-after keeps it at
     * the end position once the animation finishes.
     */
    public static void slideToUp(View view) {
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateDialog. Unbinding nulls the view fields, and a second unbind
        // throws.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dismiss:
                // Dismissal is only signalled with an event; this method does not close the dialog
                // itself.
                EventBus.getDefault().post(new MessageEvent("DISMISS_EVALUATE", "1"));
                break;
            case R.id.tv_commit:
                // Ratings are cut down to ints, so 3.5 becomes 3. A car rating below 1 blocks the
                // submit and shows a toast asking the user to rate first.
                int appStar = (int) rbApp.getRating();
                int carStar = (int) rbCar.getRating();
                int serviceStar = (int) rbService.getRating();
                if (carStar == 0) {
                    ToastUtils.showToast(getActivity(), "请评价后提交~");
                } else if (checkIsCanEvaluate(carStar)) {
                    CommonDetailsBean evaluateOrderBean = new CommonDetailsBean();
                    evaluateOrderBean.setCarStar(carStar);
                    evaluateOrderBean.setServiceStar(serviceStar);
                    evaluateOrderBean.setSoftStar(appStar);
                    evaluateOrderBean.setDescription(desc);
                    evaluateOrderBean.setSelectOptions(mEvaLabel);
                    // The event carries the three star counts, the trimmed feedback and the
                    // comma-joined tag ids.
                    EventBus.getDefault().post(new MessageEvent("COMMIT_EVALUATE", evaluateOrderBean));
                }
                break;
        }
    }

    /**
     * Below 5 car stars, this needs at least one checked tag in mListBad or non-empty trimmed
     * feedback. Otherwise it shows a toast and returns false, and at 5 stars it always passes. It
     * also stores the feedback in desc and, on success, strips one trailing comma from mEvaLabel,
     * turning "7,3," into "7,3".
     */
    private boolean checkIsCanEvaluate(int carStar) {
        boolean canEvaluate = false;
        boolean isCanCommit = false;
        if (carStar < 5) {
            for (EvaluationGridBean mListGoodBean : mListBad) {
                if (mListGoodBean.isChecked()) {
                    isCanCommit = true;
                    break;
                }
            }
        }
        desc = etFeedback.getText().toString().trim();
        // The toast asks the user to pick a tag or write about the car's shortcomings.
        if (carStar < 5 && !isCanCommit && TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(getActivity(), "请选择标签或评论指出车辆的不足吧");
        } else {
            if (mEvaLabel.endsWith(",")) {
                mEvaLabel = mEvaLabel.substring(0, mEvaLabel.length() - 1);
            }
            canEvaluate = true;
        }
        return canEvaluate;
    }
}
