/*
 * Shows a swipeable full-screen gallery. `onCreate` makes the status bar transparent, binds the
 * views and registers with EventBus. It then builds image models from the intent's URL list and
 * opens the pager at the tapped index. A posted `MessageEvent` tagged "finish" closes the screen,
 * and `onDestroy` unregisters from the bus.
 */
package com.dalribex.ycx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.MessageEvent;
import com.garsanex.dependencieslib.lookpicture.ImageModel;
import com.garsanex.dependencieslib.lookpicture.ImagePagerAdapter;
import com.garsanex.dependencieslib.lookpicture.ImageViewPager;
import com.garsanex.dependencieslib.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookPictureActivity extends Activity {

    /**
     * Filled once by `loadImages` before the adapter is created and handed to it.
     */
    List<ImageModel> images = new ArrayList<ImageModel>();
    private int currentIndex;

    @BindView(R.id.imageViewPager)
    ImageViewPager imageViewPager;
    @BindView(R.id.activity_image_view_pager)
    RelativeLayout activityImageViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_look_picture);
        ButterKnife.bind(this);
        //在界面注册为事件接收者
        EventBus.getDefault().register(this);
        // This must run before the adapter is built so that `images` and `currentIndex` are ready.
        loadImages();
        ImagePagerAdapter mPagerAdapter = new ImagePagerAdapter(this, images);
        imageViewPager.setAdapter(mPagerAdapter);
        // `currentIndex` is 0 when there are no extras or no index extra.
        imageViewPager.setCurrentItem(currentIndex);
        // Keeps two pages on each side of the current one in memory.
        imageViewPager.setOffscreenPageLimit(2);
    }

    public void initStatusBar() {
        com.jaeger.library.StatusBarUtil.setTransparent(this);
        // Passing true also sets `LAYOUT_FULLSCREEN` on API 23+, so images draw under the status
        // bar.
        applyStatusBarStyle(true);
    }
    private boolean applyStatusBarStyle(boolean blackStatusBarIcon) {
        boolean supportDrakStatusBar = false;
        if (android.os.Build.VERSION.SDK_INT >= 19 && android.os.Build.VERSION.SDK_INT < 23) {
            // 4.4 ~ 6.0
            // Meizu
            supportDrakStatusBar = StatusBarUtils.setMeizuDarkStatusBarIcon(getWindow(), true);
            if (!supportDrakStatusBar) {
                // MIUI
                supportDrakStatusBar = StatusBarUtils.setMiuiDarkStatusBar(getWindow(), true);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (blackStatusBarIcon) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            supportDrakStatusBar = true;
        }
        return supportDrakStatusBar;
    }
    private void loadImages() {
        Bundle bundle = getIntent().getExtras();
        List<String> picture_list=new ArrayList<>();
        if (bundle != null) {
            picture_list.clear();
            // Both extras are read using keys stored as string resources, so senders must use the
            // same resources.
            picture_list = bundle.getStringArrayList(getString(R.string.bundle_key_look_picture));//获取传过来的图片的地址
            /**
             * 点击图片的序号
             */
            currentIndex = bundle.getInt(getString(R.string.bundle_key_look_picture_which), 0);//记录点击的第几张图片
        }
        // Creates one model per URL, each with the same fixed width and height.
        for (int i = 0; i < picture_list.size(); i++) {
            ImageModel model = new ImageModel();
            model.setUri(picture_list.get(i));
            model.setWidth(885);
            model.setHeight(1416);
            images.add(model);
        }

    }

    /**
     *关闭当前activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(com.dalribex.ycx.net.result.MessageEvent event) {
        // The `String` switch compares with `equals`; any tag other than "finish" is ignored, and
        // a null tag throws `NullPointerException`.
        switch (event.getTag()) {
            case "finish":
                // Calls the no-argument `Activity.finish`, not this overload.
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the `register` call in `onCreate`, so the bus stops holding the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
