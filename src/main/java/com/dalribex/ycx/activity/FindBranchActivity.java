/*
 * Lets the user pick a branch or shop from a searchable list and returns the choice to the calling
 * screen. initView binds the views and attaches an empty adapter. initData reads the extras, and
 * whether a MapSelector extra is present sets the mode for the whole screen: shop search through
 * GET_SHOPLIST, or branch search through COMPANY_GET_BRANCH_LIST. An initial request with an empty
 * keyword fills the list, and each later text change repeats the same request with the trimmed
 * text. Choosing a row puts its name, id and coordinates into a result intent with RESULT_OK and
 * finishes the screen.
 */
package com.dalribex.ycx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.BranchSearchAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.GetMapBranchRequest;
import com.dalribex.ycx.net.request.GetSearchBrandRequest;
import com.dalribex.ycx.net.result.FindBranchData;
import com.dalribex.ycx.net.result.MapSelector;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择网点
 */

public class FindBranchActivity extends BaseActivity {

    private boolean loadingEnabled = true;  //是否显示加载框

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_search_clear)
    ImageView mIvSearchClear;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.lv_location)
    ListView mResultListView;

    /**
     * Created with no rows; both request paths push their results into it, and the item click
     * reads rows back from it by position.
     */
    private BranchSearchAdapter branchAdapter;
    /**
     * The branch extras are kept in fields so that each keystroke can resend the branch request
     * with the same filters.
     */
    private String vehBranchId;
    private String branchLat;
    private String branchLng;
    private String branchType;
    private String branchCityId;
    private String publishVehId;
    /**
     * A non-null value means shop mode; initData, the text watcher and the item click all check
     * it, so all three stay in the same mode.
     */
    private MapSelector mapSelector;

    private boolean firstLoad = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_branch);
        initToolbar(getString(R.string.fb_text_findbranch));
        // bind must run before the following lines use mIvSearchClear and mResultListView.
        ButterKnife.bind(this);
        // The activity itself is the listener, so a tap on the icon goes to onClick below.
        mIvSearchClear.setOnClickListener(this);      //清空
        this.branchAdapter = new BranchSearchAdapter(this, null);
        mResultListView.setAdapter(branchAdapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();

        vehBranchId = bundle.getString("vehBranchId");
        branchLat = bundle.getString("branchLat");
        branchLng = bundle.getString("branchLng");
        branchType = bundle.getString("branchType");
        branchCityId = bundle.getString("branchCityId");
        publishVehId = bundle.getString("publishVehId");
        mapSelector = bundle.getParcelable("mapSelector");
        // Both modes start with an empty keyword, so the list is filled before the user types
        // anything.
        if (mapSelector != null) {
            setToolbarTitle(getString(R.string.fb_text_findshop));
            et_search.setHint(R.string.findbranch1);
            requestShopList("");
        } else {
            setToolbarTitle(getString(R.string.fb_text_findbranch));
            et_search.setHint(R.string.findbranch);
            // 根据网点id获取网点列表
            requestBranchList(vehBranchId, branchLat, branchLng, branchCityId, branchType, "", publishVehId);
        }


        // The watcher is attached after the first request and after setHint, so neither of them
        // fires a search.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String input = charSequence.toString();
                // The first edit turns the loading dialog off for the rest of the screen's life,
                // so search-as-you-type requests run without it.
                loadingEnabled = false;
                if (input == null) {
                    mIvSearchClear.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    // The keyword is trimmed, so typing "ab " sends "ab", and clearing the field
                    // sends "" and reloads the full list.
                    mIvSearchClear.setVisibility(View.VISIBLE);
                    if (mapSelector != null) {
                        requestShopList(charSequence.toString().trim());
                    } else {
                        requestBranchList(vehBranchId, branchLat, branchLng, branchCityId, branchType, charSequence.toString().trim(), publishVehId);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon's visibility is settled here from the final text length, overriding
                // whatever onTextChanged set.
                if (editable.length() == 0) {
                    mIvSearchClear.setVisibility(View.GONE);
                } else {
                    mIvSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // listview选择事件
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shop rows are read through getBranchId, getLat and getLng, while branch rows are
                // read through getVehBranchId, getBranchLat and getBranchLng; in both modes the id
                // is turned into a string before it is returned.
                if (mapSelector != null) {
                    returnSelectedBranch(branchAdapter.getBranch(position).getBranchName(),
                            String.valueOf(branchAdapter.getBranch(position).getBranchId()), branchAdapter.getBranch(position).getLat(), branchAdapter
                                    .getBranch(position).getLng());
                } else {
                    returnSelectedBranch(branchAdapter.getBranch(position).getBranchName(),
                            String.valueOf(branchAdapter.getBranch(position).getVehBranchId()), branchAdapter.getBranch(position).getBranchLat(), branchAdapter
                                    .getBranch(position).getBranchLng());
                }
            }
        });
    }

    /**
     * 接粗搜索到的网点
     */
    private void requestBranchList(String branchId, String branchLat, String branchLng, String branchCityId, final String branchType, String
            keywords, String publishVehId) {

        // The request constructor takes branchType before branchCityId, which is the reverse of
        // this method's parameter order.
        GetSearchBrandRequest getSearchBrandRequest = new GetSearchBrandRequest(branchId, branchLat, branchLng, branchType, branchCityId, keywords, publishVehId);
        // 请求服务器获取网点信息列表
        netManager.getData(ServerApi.Api.COMPANY_GET_BRANCH_LIST, getSearchBrandRequest, new JsonCallback<FindBranchData>(FindBranchData.class) {
            @Override
            public void onSuccess(FindBranchData o, Call call, Response response) {
                onBranchListParsed(o, call, response);
            }

            public void onBranchListParsed(FindBranchData data, Call call, Response response) {
                List<FindBranchData.DataBean> listBean = data.getData();
                // A null or empty list shows the empty view, hides the list and returns early, so the
                // adapter keeps its previous rows.
                if (listBean == null || listBean.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.GONE);
                    return;
                } else {
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.VISIBLE);
                }
                // Branch results pass false to updateData, while shop results pass true.
                branchAdapter.updateData(listBean, false);
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                ToastUtils.showToast(FindBranchActivity.this, errorMsg);
            }
        });
    }

    /**
     * 请求门店列表
     */
    public void requestShopList(String searchkey) {
        // The dialog appears only while loadingEnabled is set, which holds for the initial load
        // but not after the user has typed.
        if (loadingEnabled) {
            LoadingDialog.getInstance().show(this);
        }
        // Every filter comes from the MapSelector; only the keyword changes between calls.
        GetMapBranchRequest request = new GetMapBranchRequest(mapSelector.getRentType(), mapSelector.getPriceStart(), mapSelector.getPriceEnd(), mapSelector.getCenter(), mapSelector.getCity(), mapSelector.getGearBox(), mapSelector.getVehType(), searchkey);
        netManager.getData(ServerApi.Api.GET_SHOPLIST, request, new JsonCallback<FindBranchData>(FindBranchData.class) {
            @Override
            public void onSuccess(FindBranchData o, Call call, Response response) {
                onShopListParsed(o, call, response);
            }

            public void onShopListParsed(FindBranchData data, Call call, Response response) {
                // A null response or a null list leaves both views and the adapter unchanged, but
                // the dialog is still dismissed below.
                if (data != null && data.getData() != null) {
                    List<FindBranchData.DataBean> listBean = data.getData();
                    if (listBean == null || listBean.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mResultListView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultListView.setVisibility(View.VISIBLE);
                        branchAdapter.updateData(listBean, true);
                    }
                }
                // Dismissal checks the flag as it stands when the response arrives.
                if (loadingEnabled) {
                    LoadingDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                // An error also dismisses the dialog, then shows the server's message as a toast.
                if (loadingEnabled) {
                    LoadingDialog.getInstance().dismiss();
                }
                ToastUtils.showToast(FindBranchActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so that BaseActivity's own click handling is kept.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search_clear:       //清除搜索内容
                // Clearing the text fires the watcher, which sends an empty-keyword request and
                // refills the full list.
                et_search.setText("");
                mIvSearchClear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 返回选中的网点
     */
    private void returnSelectedBranch(String branchName, String branchId, String branchLat, String branchLng) {
        // The name uses the shared AppConstants key while the id and coordinates use literal keys,
        // so the caller must read them under exactly these names.
        Intent intent = new Intent();
        intent.putExtra(AppConstants.EXTRA_BRANCH_NAME, branchName);
        intent.putExtra("branchId", branchId);
        intent.putExtra("branchLat", branchLat);
        intent.putExtra("branchLng", branchLng);
        setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult so that the result reaches the caller's onActivityResult.
        finish();
    }
}
