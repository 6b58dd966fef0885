/*
 * Complaint screen: shows seven preset reasons, lets the user mark one, then sends that reason and
 * the typed text to the server. onCreate inflates the layout, binds the views, fills the reason
 * list from the "isIdentity" extra and reads the order extras, then attaches the listeners. A list
 * tap moves the single selected flag. The confirm button reads the flags, checks the text when
 * "其他" is chosen, and calls submitComplaint. On success the page closes; on failure the server
 * message is shown as a toast.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.ComplaintAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.TextFlagBean;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ComPlaintsRequestBean;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.ListForScoroller;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
    我要投诉
 */
public class ComplaintsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    ListForScoroller mList;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.confirm_btn)
    TextView confirm_btn;

    /**
     * Selection state lives in each bean's flag, and the adapter shares this same list, so flag
     * changes appear after notifyDataSetChanged.
     */
    private List<TextFlagBean> reasons = new ArrayList<>();
    private ComplaintAdapter adapter;
    /**
     * coverId and orderType stay -1 when the intent has no such extra.
     */
    private int userId, coverId, orderType;
    private boolean hasReasonSelected = false, isIdentity = false;
    private String reason, content, orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);

        // Binding has to run before setupViews and setupListeners, because both use mList and
        // confirm_btn.
        ButterKnife.bind(this);

        setupViews();

        setupListeners();

    }

    protected void setupViews() {

        setToolbarWithText("我要投诉", R.mipmap.back_btn, "");

        // The user id is stored in preferences as a string and turned into an int here.
        userId = Utils.toInt((String) SharedPreferencesUtils.get(this, AppConstants.USER_ID, ""));

        isIdentity = getIntent().getBooleanExtra("isIdentity", false);
        // Either list has seven entries and ends with "其他", and onClick relies on that last
        // position.
        if (isIdentity)
            initIdentityReasons();
        else
            initOwnerReasons();

        // The adapter gets this list itself, not a copy, so it always shows the current flags.
        adapter = new ComplaintAdapter(RentalApplication.getInstance(), this, reasons);
        mList.setAdapter(adapter);

        coverId = getIntent().getIntExtra("coverId", -1);
        orderType = getIntent().getIntExtra("orderType", -1);
        orderNum = getIntent().getStringExtra("orderNum");
    }

    private void initIdentityReasons() {
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());

        reasons.get(0).setText("乘客拒付车费");
        reasons.get(1).setText("无故取消订单");
        reasons.get(2).setText("乘客态度不好");
        reasons.get(3).setText("乘客迟到");
        reasons.get(4).setText("乘客变更路线");
        reasons.get(5).setText("恶意评论");
        reasons.get(6).setText("其他");
    }

    private void initOwnerReasons() {
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());
        reasons.add(new TextFlagBean());

        reasons.get(0).setText("司机态度不好");
        reasons.get(1).setText("车主拒绝来接");
        reasons.get(2).setText("额外收取费用");
        reasons.get(3).setText("车主迟到");
        reasons.get(4).setText("未送到目的地");
        reasons.get(5).setText("车辆信息不符");
        reasons.get(6).setText("其他");
    }

    protected void setupListeners() {
        mList.setOnItemClickListener(this);
        // The button's clicks go to this activity's onClick override below.
        confirm_btn.setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId())
        {
            case R.id.confirm_btn:
                // 获取输入的理由和内容
                for (int i = 0; i < reasons.size(); i++) {
                    TextFlagBean textFlagBean = reasons.get(i);
                    if (textFlagBean.getFlag()) {
                        hasReasonSelected = true;
                        // 最后一项 其他
                        if (textFlagBean == reasons.get(reasons.size() - 1)) {
                            if (TextUtils.isEmpty(et_content.getText().toString())) {
                                Utils.showToast(context, "请填写具体的内容");
                                return;
                            } else {
                                reason = textFlagBean.getText();
                                content = et_content.getText().toString();
                            }

                        } else {
                            reason = textFlagBean.getText();
                            content = et_content.getText().toString();
                        }
                    }
                }

                // Example: no item tapped, so every flag is false, the toast appears and nothing
                // is sent.
                if (!hasReasonSelected)
                    Utils.showToast(context, "请选择投诉原因");
                else
                    submitComplaint();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All flags are cleared before one is set, so at most one reason is ever selected.
        for (int i = 0; i < reasons.size(); i++)
            reasons.get(i).setFlag(false);
        // position indexes reasons directly; this works because the adapter was built on this same
        // list.
        reasons.get(position).setFlag(true);

        adapter.notifyDataSetChanged();
    }


    private void submitComplaint() {
        showProgress("加载中...");

        // orderType is sent as text, so 2 becomes "2", and a missing extra gives "-1".
        ComPlaintsRequestBean plaintsRequestBean = new ComPlaintsRequestBean(userId, ServerApi.TOKEN, userId, 1,
                coverId, reason, content, orderType + "", userId + "");

        netManager.getData(ServerApi.Api.ADD_COMPLAINT, plaintsRequestBean, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                // The loading dialog is closed on both success and error, so the progress shown
                // above never stays up.
                LoadingDialog.getInstance().dismiss();
                // The page closes only after the server accepts the complaint; on error the user
                // stays and can try again.
                finishPage();
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.showToast(ComplaintsActivity.this, msg);
            }
        });
    }


}
