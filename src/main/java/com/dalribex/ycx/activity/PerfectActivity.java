/*
 * Lets the user pick five profile values (profession, education, income, hobby and frequency) from
 * drop-down popup lists and submits the chosen ids. initData fetches the option lists and any
 * saved values. loadOptionLists copies the option descriptions into five name lists, and
 * showFilledValues shows the saved choices and enables submit. Each selector tap stores its index
 * in currentSpinner, which the popup item handler and the arrow updater both read. The shared
 * perfectRequest collects the ids, and submitInfo sends it and closes the screen once the server
 * accepts it.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.PerfectInfoAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.PerfectUserRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.UserPerfectBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfectActivity extends BaseActivity {


    @BindView(R.id.act_perfect_spinner1)
    TextView mSpinner1;
    @BindView(R.id.act_perfect_spinner2)
    TextView mSpinner2;
    @BindView(R.id.act_perfect_spinner3)
    TextView mSpinner3;
    @BindView(R.id.act_perfect_spinner4)
    TextView mSpinner4;
    @BindView(R.id.act_perfect_spinner5)
    TextView mSpinner5;

    @BindView(R.id.act_perfect_image_down1)
    ImageView mImageDown1;
    @BindView(R.id.act_perfect_image_down2)
    ImageView mImageDown2;
    @BindView(R.id.act_perfect_image_down3)
    ImageView mImageDown3;
    @BindView(R.id.act_perfect_image_down4)
    ImageView mImageDown4;
    @BindView(R.id.act_perfect_image_down5)
    ImageView mImageDown5;


    @BindView(R.id.act_perfect_user_info_layout_btn_submit)
    RelativeLayout mLayoutBtnSubmit;

    /**
     * Non-null only while a popup exists; the dismiss listener resets it to null, so every
     * selector tap after a dismissal builds a fresh popup.
     */
    private PopupWindow popupWindow;
    private ListView popupListView;
    private LinearLayout popupLayout;

    /**
     * Cleared on dismiss together with popupWindow, so the next popup gets an adapter over the
     * list of the selector just tapped.
     */
    private PerfectInfoAdapter adapter;

    /**
     * Holds the five chosen ids; an id of zero means nothing chosen, which hasChanges relies on.
     */
    private PerfectUserRequest perfectRequest;
    private UserPerfectBean userPerfectBean;

    /**
     * Each name list is filled in server order, so index i here matches index i of the
     * corresponding list in userPerfectBean; the popup item handler relies on this to map a
     * position back to an id.
     */
    private ArrayList<String> professionNames = new ArrayList<>();
    private ArrayList<String> educationNames = new ArrayList<>();
    private ArrayList<String> frequencyNames = new ArrayList<>();
    private ArrayList<String> hobbyNames = new ArrayList<>();
    private ArrayList<String> incomeNames = new ArrayList<>();

    /**
     * Index of the selector whose popup is open: 0 profession, 1 education, 2 income, 3 hobby, 4
     * frequency.
     */
    private int currentSpinner = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.act_perfect_user_info);
        // Binding must come after setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.perfect_user_info_title));
        setToolbarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // Submit stays disabled until showFilledValues runs after the option lists arrive.
        mLayoutBtnSubmit.setEnabled(false);
        // All ids start at zero, the not-chosen value.
        perfectRequest = new PerfectUserRequest(ServerApi.USER_ID, ServerApi.TOKEN, 0, 0, 0, 0, 0);
        UserRequest userRequest = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_PERFECT_USER_INFO_LIST, userRequest, new JsonCallback<UserPerfectBean>(UserPerfectBean.class) {
            @Override
            public void onSuccess(UserPerfectBean o, Call call, Response response) {
                onUserPerfectLoaded(o, call, response);
            }

            public void onUserPerfectLoaded(UserPerfectBean bean, Call call, Response response) {
                // Stored before loadOptionLists, which reads it; the popup item handler also reads
                // it later to look up ids.
                userPerfectBean = bean;
                loadOptionLists();
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                ToastUtils.show(PerfectActivity.this, msg);
            }
        });
        // Listeners are attached as soon as the request is sent, not when it answers, so a
        // selector tapped before the response opens a popup over a still-empty name list.
        setListeners();
    }

    private void setListeners() {
        mSpinner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSpinner = 0;
                showOptionPopup(professionNames);
                showPopupBelow(v);
                updateSpinnerArrows(true);
            }
        });
        mSpinner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSpinner = 1;
                showOptionPopup(educationNames);
                showPopupBelow(v);
                updateSpinnerArrows(true);
            }
        });
        mSpinner3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the third selector sets index 2, lists incomes under the tapped
                // view and flips the third arrow.
                currentSpinner = 2;
                showOptionPopup(incomeNames);
                showPopupBelow(v);
                updateSpinnerArrows(true);
            }
        });
        mSpinner4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSpinner = 3;
                showOptionPopup(hobbyNames);
                showPopupBelow(v);
                updateSpinnerArrows(true);
            }
        });
        mSpinner5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSpinner = 4;
                showOptionPopup(frequencyNames);
                showPopupBelow(v);
                updateSpinnerArrows(true);
            }
        });

        mLayoutBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved ids also count, so a user with saved values can resubmit unchanged; only
                // when all five ids are zero is the no-changes message shown instead.
                if (hasChanges()) {
                    submitInfo();
                } else {
                    ToastUtils.show(PerfectActivity.this, "您还没有做任何修改！");
                }
            }
        });

    }

    /**
     * Expanding flips only the arrow at currentSpinner, and an index outside 0–4 changes nothing;
     * collapsing resets all five, so it needs no index.
     */
    private void updateSpinnerArrows(boolean isExpanded) {
        if (isExpanded) {
            switch (currentSpinner) {
                case 0:
                    mImageDown1.setBackgroundResource(R.mipmap.icon_pull_down_fan);
                    break;
                case 1:
                    mImageDown2.setBackgroundResource(R.mipmap.icon_pull_down_fan);
                    break;
                case 2:
                    mImageDown3.setBackgroundResource(R.mipmap.icon_pull_down_fan);
                    break;
                case 3:
                    mImageDown4.setBackgroundResource(R.mipmap.icon_pull_down_fan);
                    break;
                case 4:
                    mImageDown5.setBackgroundResource(R.mipmap.icon_pull_down_fan);
                    break;
            }
        } else {
            mImageDown1.setBackgroundResource(R.mipmap.icon_pull_down);
            mImageDown2.setBackgroundResource(R.mipmap.icon_pull_down);
            mImageDown3.setBackgroundResource(R.mipmap.icon_pull_down);
            mImageDown4.setBackgroundResource(R.mipmap.icon_pull_down);
            mImageDown5.setBackgroundResource(R.mipmap.icon_pull_down);
        }
    }

    private boolean hasChanges() {
        return perfectRequest.getEducationId() != 0 ||
                perfectRequest.getFrequencyId() != 0 ||
                perfectRequest.getHobbyId() != 0 ||
                perfectRequest.getIncomeId() != 0 ||
                perfectRequest.getProfessionId() != 0;
    }

    private void submitInfo() {
        // Only the success callback closes the screen, so after an error the user stays here with
        // the choices intact.
        netManager.getData(ServerApi.Api.PUSH_PERFECT_USER_INFO_LIST, perfectRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                try {
                    // The result is parsed as JSON from its string form; a missing or non-integer
                    // isPerfect key throws JSONException, which is only printed, and the success
                    // message and finish still follow.
                    JSONObject  jsonObject = new JSONObject(o.toString());
                    // When isPerfect is 1, an intent with action isPerfect is broadcast 500 ms
                    // later through a runnable posted via the application object, after finish has
                    // already been called.
                    if (jsonObject .getInt("isPerfect")==1){
                        // profile is complete: broadcast it after a short delay
                        RentalApplication.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("isPerfect");
                                sendBroadcast(intent);
                            }
                        }, 500);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtils.show(PerfectActivity.this, "保存用户信息成功");

                finish();
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                ToastUtils.show(PerfectActivity.this, msg);
            }
        });
    }

    private void loadOptionLists() {
        // The loops append descriptions in list order, which keeps the position match with the
        // bean lists; the name lists are filled only here.
        for (UserPerfectBean.EducationListBean bean : userPerfectBean.getEducationList()) {
            educationNames.add(bean.getDescription());
        }
        for (UserPerfectBean.FrequencyListBean bean : userPerfectBean.getFrequencyList()) {
            frequencyNames.add(bean.getDescription());
        }
        for (UserPerfectBean.HobbyListBean bean : userPerfectBean.getHobbyList()) {
            hobbyNames.add(bean.getDescription());
        }
        for (UserPerfectBean.IncomeListBean bean : userPerfectBean.getIncomeList()) {
            incomeNames.add(bean.getDescription());
        }
        for (UserPerfectBean.ProfessionListBean bean : userPerfectBean.getProfessionList()) {
            professionNames.add(bean.getDescription());
        }
        // This step is the one that finally enables submit.
        showFilledValues();
    }

    private void showFilledValues() {
        // A null or empty name counts as not filled, so that selector keeps its layout text and
        // its id stays zero.
        if (!TextUtils.isEmpty(userPerfectBean.getFilledList().getProfessionName())) {
            mSpinner1.setText(userPerfectBean.getFilledList().getProfessionName());
            perfectRequest.setProfessionId(userPerfectBean.getFilledList().getProfessionId());
        }
        if (!TextUtils.isEmpty(userPerfectBean.getFilledList().getEducationName())) {
            mSpinner2.setText(userPerfectBean.getFilledList().getEducationName());
            perfectRequest.setEducationId(userPerfectBean.getFilledList().getEducationId());
        }
        if (!TextUtils.isEmpty(userPerfectBean.getFilledList().getIncomeName())) {
            mSpinner3.setText(userPerfectBean.getFilledList().getIncomeName());
            perfectRequest.setIncomeId(userPerfectBean.getFilledList().getIncomeId());
        }
        if (!TextUtils.isEmpty(userPerfectBean.getFilledList().getHobbyName())) {
            mSpinner4.setText(userPerfectBean.getFilledList().getHobbyName());
            perfectRequest.setHobbyId(userPerfectBean.getFilledList().getHobbyId());
        }
        if (!TextUtils.isEmpty(userPerfectBean.getFilledList().getFrequencyName())) {
            mSpinner5.setText(userPerfectBean.getFilledList().getFrequencyName());
            perfectRequest.setFrequencyId(userPerfectBean.getFilledList().getFrequencyId());
        }
        // Enabled even when none of the five values was saved before.
        mLayoutBtnSubmit.setEnabled(true);
    }


    /**
     * After a dismissal each call inflates the layout again, installs the item handler and creates
     * an adapter over the given list, because the dismiss listener nulls popupWindow and adapter.
     */
    private void showOptionPopup(ArrayList<String> data) {
        View view = null;
        if (popupWindow == null) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_perfect_user_info_pop_up_window, null);
            popupLayout = (LinearLayout) view.findViewById(R.id.ll_pop);
            popupListView = (ListView) view.findViewById(R.id.pop_up_window_list_stack_room_title_view);
            popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: with currentSpinner 2 and position 1, the third selector shows
                    // incomeNames[1] and the income id becomes the id of the second entry in the
                    // income list.
                    switch (currentSpinner) {
                        case 0:
                            mSpinner1.setText(professionNames.get(position));
                            perfectRequest.setProfessionId(userPerfectBean.getProfessionList().get(position).getId());
                            break;
                        case 1:
                            mSpinner2.setText(educationNames.get(position));
                            perfectRequest.setEducationId(userPerfectBean.getEducationList().get(position).getId());
                            break;
                        case 2:
                            mSpinner3.setText(incomeNames.get(position));
                            perfectRequest.setIncomeId(userPerfectBean.getIncomeList().get(position).getId());
                            break;
                        case 3:
                            mSpinner4.setText(hobbyNames.get(position));
                            perfectRequest.setHobbyId(userPerfectBean.getHobbyList().get(position).getId());
                            break;
                        case 4:
                            mSpinner5.setText(frequencyNames.get(position));
                            perfectRequest.setFrequencyId(userPerfectBean.getFrequencyList().get(position).getId());
                            break;
                    }
                    // Dismissing runs the listener below, which resets the arrows and clears the
                    // popup and adapter.
                    dismissPopup();
                }
            });
        }
        if (adapter == null) {
            adapter = new PerfectInfoAdapter(this, data);
            popupListView.setAdapter(adapter);
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        // Together with focusable, this lets a touch outside the popup close it, which also runs
        // the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        // On older platform levels a PopupWindow closes on outside touches only when it has a
        // background drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing both makes the next showOptionPopup call rebuild them for whichever
                // selector is tapped next.
                adapter = null;
                popupWindow = null;
                updateSpinnerArrows(false);
            }
        });
    }

    private void showPopupBelow(View v) {
        if (popupWindow != null) {
            // Anchors the popup just below the tapped selector.
            popupWindow.showAsDropDown(v);
        }
    }

    private void dismissPopup() {
        // Only a showing popup is dismissed, so a repeated call does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
