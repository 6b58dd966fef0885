/*
 * Shows a draggable floating panel in an application window with the user's wish total, BTC and
 * credit figures. The constructor inflates the layout, sets up the window parameters, adds the
 * view and fills in the text. onTouch moves the window while the finger drags it and snaps it to
 * the left or right edge on release. The position is saved under the voice_icon_screen_x/y
 * preference keys, and addToWindow reads those keys back when the panel is added. A release within
 * 10 px of the press counts as a tap and opens the login or wishes screen. removeView2 detaches
 * the window and clears floatView.
 */
package com.dalribex.ycx.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.MyWishesActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.result.StickyPost;
import com.dalribex.ycx.utils.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SusView implements View.OnTouchListener {
    private Context context;
    private LinearLayout floatView;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * Static, so the value is shared across instances; 0 means it has not been read yet, so a
     * failed lookup is tried again on the next call.
     */
    private static int statusBarHeight;
    private TextView wishesTotalText, typeText,btcText,meiText,congText,creditText;
    private LinearLayout imageContainer;
    /**
     * touchX/touchY are the press offset inside the view; rawX/rawY and downRawX/downRawY are
     * screen positions with the status bar height subtracted from Y.
     */
    private float touchX, touchY, rawX, rawY, downRawX, downRawY;
    private VerticalTextView marqueeView;
    /**
     * Fallback position used when no position has been saved yet.
     */
    private int defaultX = 0;
    private int defaultY = 400;
    int screenWidth = 0;
    int screenHeight = 0;

    public SusView(Context context) {
        this.context = context;
        createFloatView();
    }

    private void createFloatView() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Everything below runs only while floatView is unset, so a second call cannot inflate and
        // add another view.
        if (floatView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            floatView = (LinearLayout) inflater.inflate(R.layout.float_window_small, null);
            marqueeView = (VerticalTextView) floatView.findViewById(R.id.act_sus_mar_view);
            typeText = (TextView) floatView.findViewById(R.id.act_sus_text_type);
            floatView.setOnTouchListener(this);
            wishesTotalText = (TextView) floatView.findViewById(R.id.tv_wishes_total);
            imageContainer = (LinearLayout) floatView.findViewById(R.id.image_sus_view);
            btcText = (TextView) floatView.findViewById(R.id.tv_btc);
            creditText = (TextView) floatView.findViewById(R.id.tv_credit);
            congText = (TextView) floatView.findViewById(R.id.tv_cong);
            meiText = (TextView) floatView.findViewById(R.id.tv_mei);
            // The params are configured only when this instance has none yet.
            if (layoutParams == null) {
                layoutParams = RentalApplication.getInstance().getWindowParams();
                screenWidth = wm.getDefaultDisplay().getWidth();
                screenHeight = wm.getDefaultDisplay().getHeight();
                int tempX = (Integer) SharedPreferencesUtils.get(context, "voice_icon_screen_x", defaultX);
                int tempY = (Integer) SharedPreferencesUtils.get(context, "voice_icon_screen_y", defaultY);
                layoutParams.format = PixelFormat.RGBA_8888;
                // Not focusable and not touch-modal, so key input and touches outside the panel go
                // to the windows behind it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.x = tempX;
                layoutParams.y = tempY;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // addToWindow reads the saved position again and overwrites the x/y set above; any
            // failure while adding or updating is only printed, and the panel text is still filled
            // in.
            try {
                addToWindow(wm);
                wm.updateViewLayout(floatView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateUserInfo();
        }
    }

    public void updateUserInfo() {
        // With no user id every counter shows the num_null string and the marquee is left as it
        // was; otherwise the marquee gets two entries, the wish total with a unit suffix and the
        // credit points.
        if (TextUtils.isEmpty(ServerApi.USER_ID)) {
            wishesTotalText.setText(context.getResources().getString(R.string.num_null));
            btcText.setText(context.getResources().getString(R.string.num_null));
            creditText.setText(context.getResources().getString(R.string.num_null));
        } else {
            wishesTotalText.setText(ServerApi.WISHES_TOTAL);
            btcText.setText(ServerApi.BTC);
            creditText.setText(ServerApi.USER_CREDIT_POINT);
            List<StickyPost> postList = new ArrayList<>();
            StickyPost post1 = new StickyPost();
            StickyPost post2 = new StickyPost();
            post1.setContent(ServerApi.WISHES_TOTAL + "  (枚)");
            post2.setContent(ServerApi.USER_CREDIT_POINT);
            postList.add(post1);
            postList.add(post2);
            marqueeView.setList(postList);
            marqueeView.setChangeListener(new VerticalTextView.ChangeListener() {
            }, typeText);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Records where inside the view the finger landed, so the window's corner follows the
            // finger without jumping.
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updatePosition(false);
                break;
            case MotionEvent.ACTION_UP:
                // Movement of at most 10 px on both axes counts as a tap: pressing at (100, 500)
                // and releasing at (106, 508) gives distances 6 and 8, so a screen is opened.
                float hDis = Math.abs(rawX - downRawX);
                float vDis = Math.abs(rawY - downRawY);
                if (hDis <= 10 && vDis <= 10) {
                    // A tap clears the floating-view flag before launching LoginActivity or
                    // MyWishesActivity; FLAG_ACTIVITY_NEW_TASK lets the launch work from a context
                    // that is not an activity.
                    SharedPreferencesUtils.put(context, AppConstants.FLOAT_VIEW_FLAG_KEY, false);
                    if (TextUtils.isEmpty(ServerApi.USER_ID)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MyWishesActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                // Runs on every release, taps included, so the panel snaps to an edge in both
                // cases.
                updatePosition(true);
                break;
        }

        // Returning false reports the event as not consumed.
        return false;
    }

    public void addToWindow(WindowManager wm) {
        int tempX = (Integer) SharedPreferencesUtils.get(context, "voice_icon_screen_x", defaultX);
        int tempY = (Integer) SharedPreferencesUtils.get(context, "voice_icon_screen_y", defaultY);
        // A stored -1 on either axis moves the panel to the right edge at 130 dp from the top,
        // e.g. 390 px at density 3.
        if (tempX == -1 || tempY == -1) {
            tempX = context.getResources().getDisplayMetrics().widthPixels;
            tempY = (int) (130 * context.getResources().getDisplayMetrics().density);
        }
        layoutParams.x = tempX;
        layoutParams.y = tempY;
        imageContainer.requestLayout();
        // The window type is set just before adding, replacing whatever type the params carried.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wm.addView(floatView, layoutParams);
    }

    public void removeView2() {
        // Exceptions from removal are only printed, and floatView stays set if removeView throws.
        try {
            if (floatView != null) {
                getWindowManager(context).removeView(floatView);
                floatView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Places the window's top-left at the finger position minus the press offset, e.g. rawX 700
     * with touchX 40 gives x 660.
     */
    private void updatePosition(boolean isActionUp) {
        if (layoutParams == null) {
            layoutParams = RentalApplication.getInstance().getWindowParams();
        }
        layoutParams.x = (int) (rawX - touchX);
        if (screenWidth == 0) {
            screenWidth = windowManager.getDefaultDisplay().getWidth();
        }
        if (isActionUp) {
            // snap to the nearer screen edge
            if ((int) (rawX - touchX) >= (screenWidth / 2)) {
                layoutParams.x = (screenWidth);
            } else {
                layoutParams.x = (0);

            }
        }
        imageContainer.requestLayout();
        layoutParams.y = (int) (rawY - touchY);
        getWindowManager(context).updateViewLayout(floatView, layoutParams);
        // The position is saved on every move as well as on release, so the last spot is used the
        // next time the panel is added.
        SharedPreferencesUtils.put(context, "voice_icon_screen_x", layoutParams.x);
        SharedPreferencesUtils.put(context, "voice_icon_screen_y", layoutParams.y);
    }

    // reads the status bar height from the internal system dimen resource
    private int getStatusBarHeight() {
        // Looks up the internal status_bar_height dimen id by reflection and converts it to
        // pixels; any failure leaves the cached value at 0, so Y positions are not adjusted.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
