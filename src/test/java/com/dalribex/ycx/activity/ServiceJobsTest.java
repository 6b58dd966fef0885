package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.nextStarted;
import static com.dalribex.ycx.BackEnd.row;
import static com.dalribex.ycx.BackEnd.shown;
import static com.dalribex.ycx.BackEnd.step;
import static com.dalribex.ycx.BackEnd.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.fragment.DiscountVehicleFragment;
import com.dalribex.ycx.fragment.LastWeekRankFragment;
import com.dalribex.ycx.fragment.MapHourFragment;
import com.dalribex.ycx.fragment.MonthRankFragment;
import com.dalribex.ycx.fragment.MyTripFragment;
import com.dalribex.ycx.fragment.TotalRankFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.service.FloatWindowService;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.jpush.android.api.JPushInterface;

/**
 * From the launcher, against the back end stand-in: the message centre lists both tabs and marks a
 * tapped or pushed message read; customer service shows its number and groups; a fault report is
 * stored with its type, plate and photo; the trips screen re-created keeps its remind text. A search
 * of the angel list, or of the help list, after a load-more shows only the match; an angel's table
 * closed before its place came starts no service; once wishes are given, 取消服务 is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private static final String PHONE = "13900003333";
    @Rule
    public final BackEnd backEnd = new BackEnd();
    private MainActivity home;

    @Test
    public void messagesListedATapOrAPushOpensItsScreenAndMarksItRead() throws Exception {
        logIn();
        ActivityController<NewMessageActivity> controller = Robolectric.buildActivity(NewMessageActivity.class,
                menu(R.id.ll_message)).setup();
        NewMessageActivity messages = controller.get();
        View credit = row(messages, "信用积分");
        row(messages, "天使服务活动"); // the activity tab
        assertEquals(View.GONE, credit.findViewById(R.id.img_status).getVisibility());

        credit.findViewById(R.id.ll_msg).performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(MyCreditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100, next.getIntExtra("mCreditNum", 0));
        until(read("S1"));
        controller.pause().stop().restart().start().resume();
        final NewMessageActivity back = messages;
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return row(back, "信用积分").findViewById(R.id.img_status).getVisibility() == View.VISIBLE;
            }
        });

        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"JumpKey\":\"coupon\",\"msgId\":\"S2\"}"));
        until(read("S2"));
        assertEquals(DiscountCouponActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceShowsTheNumberAndTheGroups() throws Exception {
        logIn();
        final ContactServiceActivity contact = Robolectric.buildActivity(ContactServiceActivity.class,
                menu(R.id.ll_connect_service)).setup().get();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "400-000-0000".equals(((TextView) contact.findViewById(R.id.tv_call_number)).getText().toString());
            }
        });
        ServiceGroupActivity groups = Robolectric.buildActivity(ServiceGroupActivity.class, menu(R.id.ll_service_group)).setup().get();
        row(groups, "易出行上海用户群");
    }

    @Test
    public void faultReportWithATypeAPlateAndAPhotoIsStored() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapHourFragment) {
                fragment.getView().findViewById(R.id.iv_warn).performClick();
            }
        }
        MalfunctionActivity report = Robolectric.buildActivity(MalfunctionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) report.findViewById(R.id.et_malf_introduction)).setText("启动时没有反应");
        report.findViewById(R.id.malfunction_confirm).performClick();
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_malfunction_carnum)).setText("京A12345");
        report.findViewById(R.id.malfunction_confirm).performClick();
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());

        // a photo from the camera
        report.findViewById(R.id.malfunction_pic1).performClick();
        AdapterView<?> sources = null;
        for (int i = 0; i < 100 && sources == null; i++) {
            step();
            sources = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class);
        }
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        Intent camera = shadowOf(report).getNextStartedActivity();
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "img1.jpg"))) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
        final TextView count = (TextView) report.findViewById(R.id.tv_picnum);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(count.getText().toString());
            }
        });

        final AdapterView<?> types = (AdapterView<?>) report.findViewById(R.id.malf_gridView);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return types.getAdapter() != null && types.getChildCount() > 1;
            }
        });
        types.performItemClick(types.getChildAt(1), 1, 1);
        final MalfunctionActivity done = report;
        report.findViewById(R.id.malfunction_confirm).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.isFinishing();
            }
        });
        JsonObject stored = backEnd.server.store.list("faultReports").get(0);
        assertEquals("京A12345", stored.get("vehNo").getAsString());
        assertEquals("车门无法打开", stored.get("faultTypeCode").getAsString());
        assertTrue(stored.get("files").getAsString().contains("file"));
    }


    @Test
    public void tripsListedOneSavedWithARemarkOneDeletedAndARelocationCarTaken() throws Exception {
        logIn();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TextUtils.isEmpty(MainActivity.cancelRemind);
            }
        });
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapHourFragment) {
                fragment.getView().findViewById(R.id.rl_refresh).performClick();
            }
        }
        MyTripActivity trips = Robolectric.buildActivity(MyTripActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) fragment(trips, MyTripFragment.class).findViewById(R.id.list_view);
        View trip = child(list, 0); // the empty list's new trip
        trip.findViewById(R.id.layout_btn_start).performClick();
        pick(trips, 0);
        trip.findViewById(R.id.layout_btn_end).performClick();
        pick(trips, 1);
        trip.findViewById(R.id.layout_btn_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step();
        ((EditText) trip.findViewById(R.id.edit_remark)).setText("带儿童座椅");
        trip.findViewById(R.id.layout_btn_update).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the list again from the stand-in, with the state it gives
                return list.getChildCount() == 1 && "待处理".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_trip_status))
                        .getText().toString()) && "带儿童座椅".equals(((TextView) list.getChildAt(0).findViewById(R.id.edit_remark))
                        .getText().toString());
            }
        });
        JsonObject saved = backEnd.server.store.list("trips").get(0);
        assertEquals("天安门广场网点", saved.get("origin").getAsString());

        list.getChildAt(0).findViewById(R.id.layout_btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backEnd.server.store.list("trips").isEmpty() && list.getChildCount() == 0;
            }
        });

        ListView cars = (ListView) fragment(trips, DiscountVehicleFragment.class).findViewById(R.id.list_view);
        child(cars, 1).findViewById(R.id.layout_btn_robbing).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backEnd.server.store.list("robbings").size() == 1;
            }
        });
        assertEquals("2", backEnd.server.store.list("robbings").get(0).get("robSingleId").getAsString());
    }


    @Test
    public void theTripsScreenReCreatedStillShowsTheRemindText() throws Exception {
        logIn();
        ActivityController<MyTripActivity> trips = Robolectric.buildActivity(MyTripActivity.class,
                new Intent(home, MyTripActivity.class).putExtra("cancelRemind", "取消行程将扣除信用积分")).setup();
        trips.recreate(); // as on a rotation
        assertEquals("取消行程将扣除信用积分", ((TextView) fragment(trips.get(), DiscountVehicleFragment.class)
                .findViewById(R.id.layout_cancel_remind)).getText().toString());
    }

    @Test
    public void theFloatingIconOpensTheWishesTheirListAndRanksAndGoesOnLogout() throws Exception {
        ServerApi.WISHES_TOTAL = "- -"; // as the app starts, not the count an earlier test's wishes screen left
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(FloatWindowService.class).create(); // the service the launcher starts, with its receiver
        app.sendBroadcast(new Intent("main_add_sus_view")); // as FloatWindowService asks when started
        step();
        View icon = floatingIcon();
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent wishesIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWishesActivity.class.getName(), wishesIntent.getComponent().getClassName());
        // a restart after the tap still shows the icon
        RentalApplication.susView.removeView2();
        RentalApplication.susView = null;
        RentalApplication.getInstance().onCreate();
        app.sendBroadcast(new Intent("main_add_sus_view"));
        step();
        assertNotNull(floatingIcon());

        final MyWishesActivity wishes = Robolectric.buildActivity(MyWishesActivity.class, wishesIntent).setup().get();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "20".equals(((TextView) wishes.findViewById(R.id.tv_count_wishes)).getText().toString());
            }
        });
        assertEquals("100", ((TextView) wishes.findViewById(R.id.tv_credit)).getText().toString()); // the user's credit
        assertEquals("今日 0", ((TextView) wishes.findViewById(R.id.tv_count_jiangli)).getText().toString()); // the reward is not today's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the icon refreshes half a second later
        assertEquals("20", ((TextView) floatingIcon().findViewById(R.id.tv_wishes_total)).getText().toString());
        wishes.findViewById(R.id.ll_rewards).performClick();
        row(Robolectric.buildActivity(WishesListActivity.class, shadowOf(wishes).getNextStartedActivity()).setup().get(), "注册奖励");
        wishes.findViewById(R.id.act_my_wishes_layout_btn_rank_more).performClick();
        WishRankActivity ranks = Robolectric.buildActivity(WishRankActivity.class, shadowOf(wishes).getNextStartedActivity()).setup().get();
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) ranks.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
            step();
            final View page = fragment(ranks, new Class[]{LastWeekRankFragment.class, MonthRankFragment.class, TotalRankFragment.class}[tab]);
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shown(page, "用户3333") != null && shown(page, "天使小王") != null;
                }
            });
        }

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, menu(R.id.ll_setting)).setup().get();
        settings.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        step();
        assertNull(RentalApplication.susView);
    }


    @Test
    public void aHelpRequestAnsweredByTheAngelIsConfirmedEvaluatedAndInBothHistories() throws Exception {
        System.setProperty("ycx.location", "39.9087,116.3975,北京市");
        try {
            logIn();
            MyWishesActivity wishes = Robolectric.buildActivity(MyWishesActivity.class, menu(R.id.ll_wish)).setup().get();
            wishes.findViewById(R.id.tv_right).performClick();
            final AskHelpActivity ask = Robolectric.buildActivity(AskHelpActivity.class, shadowOf(wishes).getNextStartedActivity()).setup().get();
            final AdapterView<?> types = (AdapterView<?>) ask.findViewById(R.id.grid_view);
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return types.getAdapter() != null;
                }
            });
            types.performItemClick(null, 2, 2);
            assertEquals("当前服务暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
            ask.findViewById(R.id.act_ask_help_text_service_help).performClick();
            ServiceHelpActivity help = Robolectric.buildActivity(ServiceHelpActivity.class, shadowOf(ask).getNextStartedActivity()).setup().get();
            assertEquals("服务帮助", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
            freeLocation();
            types.performItemClick(null, 0, 0);
            AngelListActivity angels = Robolectric.buildActivity(AngelListActivity.class, shadowOf(ask).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the place arrives after a second
            itemView(row(angels, "天使小王")).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            until(started(angels, UserWaitAnswerActivity.class));

            // the angel logs in, is told, and their table takes them to the request, which they take and urge
            backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800009001");
            NewMessageActivity inbox = Robolectric.buildActivity(NewMessageActivity.class, menu(R.id.ll_message)).setup().get();
            row(inbox, "有用户向您求助：道路救援").findViewById(R.id.ll_msg).performClick();
            String orderNo = shadowOf(inbox).getNextStartedActivity().getStringExtra("angleServiceOrderNo");
            MyWishesActivity angelWishes = Robolectric.buildActivity(MyWishesActivity.class, menu(R.id.ll_wish)).setup().get();
            angelWishes.findViewById(R.id.act_my_wishes_text_angel_table).performClick();
            WishAngleTableActivity table = Robolectric.buildActivity(WishAngleTableActivity.class,
                    shadowOf(angelWishes).getNextStartedActivity()).setup().get();
            WishAngelTaskActivity task = Robolectric.buildActivity(WishAngelTaskActivity.class, nextStarted(table)).setup().get();
            final TextView answer = (TextView) task.findViewById(R.id.btn_response);
            until(text(answer, "领取服务单"));
            assertEquals(orderNo, ((TextView) task.findViewById(R.id.tv_service_num)).getText().toString());
            answer.performClick();
            until(text(answer, "催单"));
            answer.performClick();
            until(toast("已提醒用户提交环保能量"));

            // the user is told of the answer and the urging, gives five wishes, confirms and rates
            backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE);
            inbox = Robolectric.buildActivity(NewMessageActivity.class, menu(R.id.ll_message)).setup().get();
            row(inbox, "天使小王提醒您提交环保能量");
            row(inbox, "天使小王已应答您的求助").findViewById(R.id.ll_msg).performClick();
            final UserWaitAnswerActivity wait = Robolectric.buildActivity(UserWaitAnswerActivity.class,
                    shadowOf(inbox).getNextStartedActivity()).setup().get();
            final TextView give = (TextView) wait.findViewById(R.id.act_user_wait_answer_text_btn_answer);
            until(text(give, "提交环保能量"));
            ((EditText) wait.findViewById(R.id.act_user_wait_answer_edit_num)).setText("50");
            give.performClick();
            until(toast("环保能量不足"));
            ((EditText) wait.findViewById(R.id.act_user_wait_answer_edit_num)).setText("5");
            give.performClick();
            until(text(give, "确认服务"));
            give.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            until(toast("确认服务成功"));
            View rating = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((RatingBar) rating.findViewById(R.id.rb_app)).setRating(5);
            rating.findViewById(R.id.tv_commit).performClick();
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return wait.isFinishing();
                }
            });
            JsonObject order = backEnd.server.store.list("serviceOrders").get(0);
            assertEquals(2, order.get("status").getAsInt());
            assertEquals("5", order.get("evaluation").getAsString());

            ask.findViewById(R.id.tv_right).performClick();
            row(Robolectric.buildActivity(UserServiceHistoryActivity.class, shadowOf(ask).getNextStartedActivity()).setup().get(), "天使小王");
            // the ask screen again (booking closed it): its help list and both other histories hold the request
            wishes.findViewById(R.id.tv_right).performClick();
            AskHelpActivity again = Robolectric.buildActivity(AskHelpActivity.class, shadowOf(wishes).getNextStartedActivity()).setup().get();
            again.findViewById(R.id.act_ask_help_text_help_history).performClick();
            AskHelpHistoryActivity history = Robolectric.buildActivity(AskHelpHistoryActivity.class,
                    shadowOf(again).getNextStartedActivity()).setup().get();
            itemView(row(history, "天使小王")).performClick();
            assertEquals(order.get("id").getAsInt(), shadowOf(history).getNextStartedActivity().getIntExtra("id", 0));
            again.findViewById(R.id.act_ask_help_text_service_history).performClick();
            row(Robolectric.buildActivity(ServiceHistoryActivity.class, shadowOf(again).getNextStartedActivity()).setup().get(), "天使小王");
            freeLocation();
            again.findViewById(R.id.act_ask_help_text_help_list).performClick();
            HelpListActivity helpers = Robolectric.buildActivity(HelpListActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the place arrives after a second
            RecyclerView.Adapter<?> rows = ((RecyclerView) helpers.findViewById(R.id.rvList)).getAdapter();
            until(count(rows, 1));
            row(helpers, "天使小王"); // the row shows its angel
            ((EditText) helpers.findViewById(R.id.et_search)).setText("RY9002");
            helpers.findViewById(R.id.act_help_list_text_btn_search).performClick();
            until(count(rows, 0));
            backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800009001");
            task.findViewById(R.id.tv_right).performClick();
            row(Robolectric.buildActivity(AngelServiceHistoryListActivity.class, shadowOf(task).getNextStartedActivity()).setup().get(),
                    "用户3333");
        } finally {
            System.clearProperty("ycx.location");
        }
    }


    @Test
    public void anAngelStartsServiceOnTheirTableFromTheWishes() throws Exception {
        System.setProperty("ycx.location", "39.9087,116.3975,北京市");
        try {
            WishAngleTableActivity table = angelTable().get();
            TextView service = (TextView) table.findViewById(R.id.btn_start_to_end);
            assertEquals("开始服务", service.getText().toString());
            freeLocation();
            service.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the place arrives after a second
            until(text(service, "结束服务"));
        } finally {
            System.clearProperty("ycx.location");
        }
    }

    @Test
    public void aSearchAfterLoadingMoreAngelsShowsOnlyTheMatch() throws Exception {
        System.setProperty("ycx.location", "39.9087,116.3975,北京市");
        try {
            JsonArray all = backEnd.server.store.data.getAsJsonArray("angels");
            for (int i = 0; i < 10; i++) { // ten angels farther off, so that a second page follows the first ten
                JsonObject angel = all.get(0).getAsJsonObject().deepCopy();
                angel.addProperty("userId", 8000 + i);
                angel.addProperty("mobile", "1380000800" + i);
                angel.addProperty("wishName", "天使" + i);
                angel.addProperty("wishUserCode", "RY800" + i);
                angel.addProperty("lat", 40.0 + i / 100.0);
                all.add(angel);
            }
            logIn();
            MyWishesActivity wishes = Robolectric.buildActivity(MyWishesActivity.class, menu(R.id.ll_wish)).setup().get();
            wishes.findViewById(R.id.tv_right).performClick();
            AskHelpActivity ask = Robolectric.buildActivity(AskHelpActivity.class, shadowOf(wishes).getNextStartedActivity()).setup().get();
            final AdapterView<?> types = (AdapterView<?>) ask.findViewById(R.id.grid_view);
            until(() -> types.getAdapter() != null);
            freeLocation();
            types.performItemClick(null, 0, 0);
            AngelListActivity angels = Robolectric.buildActivity(AngelListActivity.class, shadowOf(ask).getNextStartedActivity()).setup().get();
            searchAfterMore(angels, 12, "RY9001");
            row(angels, "天使小王");
        } finally {
            System.clearProperty("ycx.location");
        }
    }

    @Test
    public void aSearchAfterLoadingMoreHelpShowsOnlyTheMatch() throws Exception {
        System.setProperty("ycx.location", "39.9087,116.3975,北京市");
        try {
            logIn();
            for (int i = 1; i <= 11; i++) { // the oldest request went to 小李, ten later ones to 小王: two pages
                serviceOrder(i, i == 1 ? "13800009002" : "13800009001", 2);
            }
            MyWishesActivity wishes = Robolectric.buildActivity(MyWishesActivity.class, menu(R.id.ll_wish)).setup().get();
            wishes.findViewById(R.id.tv_right).performClick();
            AskHelpActivity ask = Robolectric.buildActivity(AskHelpActivity.class, shadowOf(wishes).getNextStartedActivity()).setup().get();
            freeLocation();
            ask.findViewById(R.id.act_ask_help_text_help_list).performClick();
            HelpListActivity helpers = Robolectric.buildActivity(HelpListActivity.class, shadowOf(ask).getNextStartedActivity()).setup().get();
            searchAfterMore(helpers, 11, "RY9002");
            row(helpers, "天使小李");
        } finally {
            System.clearProperty("ycx.location");
        }
    }

    @Test
    public void theCancelTextGoesOnceWishesAreGiven() throws Exception {
        logIn();
        JsonObject order = serviceOrder(1, "13800009001", 1); // 小王 has answered the user's request
        UserWaitAnswerActivity wait = Robolectric.buildActivity(UserWaitAnswerActivity.class,
                new Intent().putExtra("angleServiceOrderNo", "WS100001")).setup().get();
        TextView give = (TextView) wait.findViewById(R.id.act_user_wait_answer_text_btn_answer);
        until(text(give, "提交环保能量"));
        ((EditText) wait.findViewById(R.id.act_user_wait_answer_edit_num)).setText("5");
        give.performClick();
        for (int i = 0; i < 500 && order.get("status").getAsInt() != 4; i++) {
            Thread.sleep(10); // the back end takes the wishes
        }
        synchronized (backEnd.server.store) { // the details asked for next wait: the screen is as the given wishes left it
            until(toast("核实冻结环保能量成功"));
            assertFalse(wait.findViewById(R.id.tv_right).isShown()); // 取消服务 would now confirm the service
        }
    }

    @Test
    public void aTableClosedBeforeItsPlaceCameStartsNoService() throws Exception {
        System.setProperty("ycx.location", "39.9087,116.3975,北京市");
        try {
            ActivityController<WishAngleTableActivity> controller = angelTable();
            WishAngleTableActivity table = controller.get();
            freeLocation();
            table.findViewById(R.id.btn_start_to_end).performClick();
            controller.pause().stop().destroy(); // the angel leaves before the place comes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            for (int i = 0; i < 50; i++) {
                step(); // an answer the left screen asked for would have come
            }
            assertTrue(backEnd.server.store.list("angelsServing").isEmpty());
        } finally {
            System.clearProperty("ycx.location");
        }
    }

    // ---- steps

    /** Angel RY9002 logs in and opens their table from My Wishes, with the location permissions granted. */
    private ActivityController<WishAngleTableActivity> angelTable() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800009002");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyWishesActivity wishes = Robolectric.buildActivity(MyWishesActivity.class, menu(R.id.ll_wish)).setup().get();
        wishes.findViewById(R.id.act_my_wishes_text_angel_table).performClick();
        ActivityController<WishAngleTableActivity> controller = Robolectric.buildActivity(WishAngleTableActivity.class,
                shadowOf(wishes).getNextStartedActivity()).setup();
        until(text((TextView) controller.get().findViewById(R.id.tv_angle_id), "天使编号：RY9002"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return controller;
    }

    /** The app's one location client, free again: a screen left in an earlier test before its place came holds it. */
    private static void freeLocation() {
        LocationClient.getInstance(RuntimeEnvironment.getApplication()).stop();
    }

    /** The RecyclerView row holding this view. */
    private static View itemView(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Callable<Boolean> started(final Activity activity, final Class<? extends Activity> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null && type.getName().equals(next.getComponent().getClassName());
            }
        };
    }

    /** The list shows this many rows, besides its refresh header and load-more footer. */
    private static Callable<Boolean> count(final RecyclerView.Adapter<?> adapter, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getItemCount() == count + 2;
            }
        };
    }

    private static Callable<Boolean> text(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** The floating icon's window. */
    private static View floatingIcon() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.image_sus_view) != null) {
                return view;
            }
        }
        return null;
    }

    private static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The list's row at this position, waiting for it. */
    private static View child(final ListView list, final int position) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > position;
            }
        });
        return list.getChildAt(position);
    }

    /** Picks an item of the popup list the screen shows. */
    private static void pick(Activity activity, int position) throws Exception {
        step();
        ListView popup = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        popup.performItemClick(null, position, position);
    }

    /** Logs in as a new user through the login screen, then starts the launcher. */
    private void logIn() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Once the screen has its place and the list its first ten rows, the user scrolls to the end, which brings the
     * rest (this many rows in all), and searches for this code: the list shows the one match.
     */
    private static void searchAfterMore(Activity screen, int rows, String code) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the place arrives after a second
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rvList);
        until(count(list.getAdapter(), 10));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(count(list.getAdapter(), rows));
        ((EditText) screen.findViewById(R.id.et_search)).setText(code);
        screen.findViewById(R.id.act_help_list_text_btn_search).performClick();
        until(count(list.getAdapter(), 1));
    }

    /** The user's road-help request numbered WS(100000 + id) to the angel with this phone, stored at this status. */
    private JsonObject serviceOrder(int id, String angel, int status) {
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("serviceOrderNo", "WS" + (100000 + id));
        order.addProperty("userId", backEnd.server.store.userByPhone(PHONE).get("user_id").getAsString());
        order.addProperty("angelMobile", angel);
        order.addProperty("type", 1);
        order.addProperty("typeName", "道路救援");
        order.addProperty("status", status);
        order.addProperty("payWishCount", 0);
        order.addProperty("createTime", "2026-12-01 10:00:00");
        backEnd.server.store.list("serviceOrders").add(order);
        return order;
    }

    /** Opens the drawer, clicks its entry and gives the screen it starts. */
    private Intent menu(int id) {
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.tv_menu).performClick();
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        home.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView().findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private Callable<Boolean> read(final String msgId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (JsonObject m : backEnd.server.store.list("messages")) {
                    if (msgId.equals(m.get("msgId").getAsString()) && "1".equals(m.get("notificationRead").getAsString())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
