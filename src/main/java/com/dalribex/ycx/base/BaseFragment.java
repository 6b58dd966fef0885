/*
 * Base for fragments hosted by a BaseActivity. onAttach keeps the host cast to BaseActivity, and
 * onCreate, which runs after it, reads the application's network manager and preferences through
 * that host. The view is inflated from getLayoutId, bound with ButterKnife and then passed to
 * initViews. Navigation shortcuts, analytics page events named after the host activity, permission
 * forwarding and a reused progress dialog mirror the activity base.
 */
package com.dalribex.ycx.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.dialog.ProgressDialogFragment;
import com.dalribex.ycx.net.NetManager;
import com.garsanex.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Set in onAttach, and the cast fails for any host that is not a BaseActivity. onCreate reads
     * it, so it must be set first.
     */
    protected BaseActivity activity;
    private View rootView;
    protected RentalApplication app;
    private ProgressDialogFragment progressDialog;
    protected SharedPreferences preferences;
    public NetManager netManager;
    protected Context context;

    public BaseFragment() {
    }

    public abstract Integer getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (RentalApplication) activity.getApplication();
        netManager = app.getNetManager();
        preferences = app.getPreferences();
        // The host activity, used by animatePageEnter and the progress dialog.
        context = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(this.getClass().getSimpleName());
        // Pages are named after the host activity's class, not this fragment's, so fragments in
        // the same activity report under one name.
        MobclickAgent.onPageStart(getActivity().getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout parameters are not resolved
        // against the container.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before initViews so that annotated fields are ready; it binds against
        // rootView, the view inflated in onCreateView.
        bindViews();
        initViews();
    }

    protected void bindViews() {
        ButterKnife.bind(BaseFragment.this, rootView);
    }

    protected abstract void initViews();

    @Override
    public void onClick(View v) {
    }

    protected void openPageWithExtras(Class<?> enterClass, Bundle bundle) {
        Intent intent = new Intent(activity, enterClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void openPage(Class<?> enterClass) {
        Intent intent = new Intent(activity, enterClass);
        startActivity(intent);
    }

    /**
     * Started through the fragment's own startActivityForResult, so the result comes back to this
     * fragment's onActivityResult.
     */
    protected void openPageForResult(Class<?> enterClass, int resultCode) {
        Intent intent = new Intent(activity, enterClass);
        startActivityForResult(intent, resultCode);
    }

    protected void openPageForResultWithExtras(Class<?> enterClass, Bundle bundle, int resultCode) {
        Intent intent = new Intent(activity, enterClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As in the activity, the leak watcher is used only when getRefWatcher returns one.
        if (null != RentalApplication.getRefWatcher()) {
            RentalApplication.getRefWatcher().watch(this);
        }
    }

    /**
     * 界面进入动画
     */
    public void animatePageEnter() {
        ((Activity) context).overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_left_out);
    }

    /**
     * @param message 提示信息
     */
    protected void showProgress(String message) {
        // Same reuse as the activity version: the first message stays until dismissProgress clears
        // the field. This version returns nothing and shows through getFragmentManager.
        if (null == progressDialog) {
            progressDialog = new ProgressDialogFragment(context, message);
            progressDialog.setListener(new ProgressDialogFragment.ProgressListener() {
                @Override
                public void progressDismiss() {
                }
            });
        }
        if (!progressDialog.isVisible()) {
            progressDialog.show(getFragmentManager(), "ProgressDialogFragment");
        }
    }

    protected void dismissProgress() {
        // getFragmentManager is non-null once the dialog has been added, so a dialog whose add is
        // still pending is also dismissed.
        if (progressDialog != null && progressDialog.getFragmentManager() != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }
}
