/*
 * Shows a grid of help service types fetched from the server and sends the user on to related
 * pages. initView inflates the layout and binds the views. initData then wires the toolbar's right
 * text and four text links to their pages and requests the type list. The response is appended to
 * wishList, which the grid's adapter reads, so a tapped grid position indexes the same entry.
 * Tapping an entry either shows a not-yet-open notice or opens the angel list for that type.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.AskHelpAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.AskHelpBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 寻求帮助
 */

public class AskHelpActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.act_ask_help_text_btn_to_ask)
    Button mTextBtnToAsk;

    private AskHelpAdapter adapter;

    /**
     * The adapter holds this same list, so appending here and setting the adapter again is what
     * refreshes the grid.
     */
    private List<AskHelpBean.WishListBean> wishList = new ArrayList<>();
    /**
     * Holds the id of the last tapped open service, and stays -1 until such a tap.
     */
    private int serviceType = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.act_ask_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar("寻求帮助");
        setRightTextWithColor("服务历史", R.color.master_color);
        loadHelpTypes();

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(UserServiceHistoryActivity.class);
            }
        });
        findViewById(R.id.act_ask_help_text_service_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(ServiceHelpActivity.class);
            }
        });
        findViewById(R.id.act_ask_help_text_help_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(HelpListActivity.class);
            }
        });
        findViewById(R.id.act_ask_help_text_help_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(AskHelpHistoryActivity.class);
            }
        });
        findViewById(R.id.act_ask_help_text_service_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(ServiceHistoryActivity.class);
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AskHelpBean.WishListBean wishListBean = wishList.get(position);
                // An isVisible of 0 marks a service that is listed but closed; any other value
                // lets the tap through and passes the item's id under the key serviceType.
                if (wishListBean.getIsVisible() == 0) {
                    ToastUtils.showToast(AskHelpActivity.this, "当前服务暂未开放，敬请期待");
                } else {
                    serviceType = wishListBean.getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("serviceType", serviceType);
                    openPageWithExtras(AngelListActivity.class, bundle);
                }
            }
        });
    }

    private void loadHelpTypes() {
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_ASK_HELP_TYPE_LIST, request, new JsonCallback(AskHelpBean.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleWishList((AskHelpBean) o, call, response);
            }

            public void handleWishList(AskHelpBean askHelpBean, Call call, Response response) {
                // Entries are appended rather than replacing the list; loadHelpTypes is called
                // once, from initData, so no duplicates build up.
                wishList.addAll(askHelpBean.getWishList());
                // The adapter is built once around wishList and then attached to the grid on each
                // successful response.
                if (adapter == null) {
                    adapter = new AskHelpAdapter(AskHelpActivity.this, wishList);
                }
                mGridView.setAdapter(adapter);
            }

            @Override
            public void onErrors(String code, String errorMsg) {
                // On failure the grid keeps whatever it had, which is nothing on the first load,
                // and only the server message is shown.
                ToastUtils.showToast(AskHelpActivity.this, errorMsg);
            }
        });
    }
}
