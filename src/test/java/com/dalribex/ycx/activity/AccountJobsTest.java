package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static com.dalribex.ycx.BackEnd.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.fragment.MapHourFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.welvarex.liveness.ui.LivenessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs from the launcher against the back end stand-in: picking a city, resetting the
 * password, a password login checked by SMS, submitting identity photos, the profile screens with
 * their points, credit and avatar, and changing the password and the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PHONE = "13911112222";
    @Rule
    public final BackEnd backEnd = new BackEnd(BackEnd.BEIJING);
    private ActivityController<MainActivity> mainController;

    @Test
    public void pickedCityShowsItsBranches() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_city).performClick();
        final CityLocationActivity picker = next(home, CityLocationActivity.class);
        final ListView all = (ListView) picker.findViewById(R.id.listview_all_city);
        until(() -> all.getAdapter().getCount() == 4); // the two headers and the stand-in's two cities
        ((EditText) picker.findViewById(R.id.et_search)).setText("shang");
        ListView found = (ListView) picker.findViewById(R.id.listview_search_result);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);

        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("上海市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        until(() -> markers(home).contains("东方明珠网点"));
        assertEquals("[东方明珠网点]", markers(home).toString());
        home.findViewById(R.id.tv_city).performClick(); // the picker again: its history row has the picked city
        final ListView again = (ListView) next(home, CityLocationActivity.class).findViewById(R.id.listview_all_city);
        until(() -> again.getAdapter().getCount() == 4);
        GridView history = (GridView) again.getAdapter().getView(1, null, again).findViewById(R.id.gridview_hot_city);
        assertEquals("上海市", history.getAdapter().getItem(0));
    }

    @Test
    public void passwordResetWithTheSentCodeLogsIn() throws Exception {
        backEnd.server.store.login(PHONE, "");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPasswordActivity reset = next(login, ForgetPasswordActivity.class);
        type(reset, R.id.et_phone2, PHONE);
        AppConstants.VERIFY_CODE_MD5 = "";
        reset.findViewById(R.id.tv_code).performClick();
        String code = code(PHONE, "2");
        until(() -> !AppConstants.VERIFY_CODE_MD5.isEmpty()); // the screen has the answer
        type(reset, R.id.et_code2, code.equals("111111") ? "222222" : "111111");
        type(reset, R.id.et_psd, "newpass1");
        type(reset, R.id.et_psd2, "newpass1");
        reset.findViewById(R.id.btn_register).performClick();
        assertEquals(reset.getString(R.string.str_inputagain), ShadowToast.getTextOfLatestToast());
        assertEquals("", password());

        type(reset, R.id.et_code2, code);
        reset.findViewById(R.id.btn_register).performClick();
        // FORGET_PASSWORD sets the password, then the screen logs in with it
        until(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertTrue(RentalApplication.getInstance().isLoggedIn());
        assertEquals(DigestUtils.md5Hex("newpass1"), password());
        assertEquals(user().get("user_id").getAsString(), ServerApi.USER_ID);
        assertEquals(user().get("token").getAsString(), ServerApi.TOKEN);
        assertEquals(MainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginOnANewDeviceChecksThePhone() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_login_type).performClick();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_psd, "secret12");
        login.findViewById(R.id.btn_login).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        VerificationPhoneActivity check = next(login, VerificationPhoneActivity.class);
        String code = code(PHONE, "2");
        until(() -> DigestUtils.md5Hex(code).equals(AppConstants.VERIFY_CODE_MD5)); // the screen has the answer too
        type(check, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        check.findViewById(R.id.btn_confirm).performClick();
        assertEquals(check.getString(R.string.str_inputagain), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());

        type(check, R.id.et_code, code);
        check.findViewById(R.id.btn_confirm).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user().get("user_id").getAsString(), ServerApi.USER_ID);
        assertEquals(user().get("token").getAsString(), ServerApi.TOKEN);
        assertEquals(DigestUtils.md5Hex("secret12"), password());
    }

    @Test
    public void identityPhotosAreSubmittedForReview() throws Exception {
        MainActivity main = logIn();
        menu(main).findViewById(R.id.ll_authenticate).performClick();
        AuthenticationNewActivity choice = next(main, AuthenticationNewActivity.class);
        choice.findViewById(R.id.btn_liveness).performClick();
        assertEquals(LivenessActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        // The liveness SDK's licence refuses here, so the photo screen gets the extras a passed
        // detection hands it (AuthenticationNewActivity.onDetectSuccess), with a recorded file.
        File record = new File(Environment.getExternalStorageDirectory(), "liveness/proto_buf_file");
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), new byte[]{1, 2, 3});
        Intent detected = new Intent(choice, AuthenticationAutoActivity.class).putExtra("turnTag", "UserInfoActivity")
                .putExtra("filePath", record.getPath());
        AuthenticationAutoActivity photos = Robolectric.buildActivity(AuthenticationAutoActivity.class, detected).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        int[] frames = {R.id.iv_upload_idcard, R.id.iv_upload_idcard2, R.id.iv_upload_driving};
        for (int i = 0; i < frames.length; i++) {
            photos.findViewById(frames[i]).performClick();
            ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
            find(sheet, ListView.class).performItemClick(null, 0, 0); // the camera
            Intent camera = shadowOf(photos).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // the camera app writes its picture where the screen asked
            Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "img" + (i + 1) + ".jpg"))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        }
        for (int id : new int[]{R.id.idcard_remainer, R.id.idcard_remainer2, R.id.driving_remainer}) {
            until(() -> photos.getString(R.string.str_uploadagin).equals(text(photos, id))); // each picture shown once compressed
        }
        photos.findViewById(R.id.btn_next).performClick();
        until(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, user().get("is_verfied").getAsInt());
        assertEquals(1, backEnd.server.store.list("verifications").size());
        // back on the home screen the drawer shows the review
        mainController.pause().resume();
        until(() -> main.getString(R.string.str_vertification).equals(text(menu(main), R.id.tv_ID_certification)));
    }

    @Test
    public void profileSavesAChoiceAndListsPointsAndCredit() throws Exception {
        MainActivity main = logIn();
        menu(main).findViewById(R.id.ll_mine).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals(info.getString(R.string.not_set), text(info, R.id.tv_sex));
        assertEquals("未认证", text(info, R.id.tv_authencation_statu));
        assertEquals("10", text(info, R.id.text_integral_num));

        info.findViewById(R.id.layout_btn_perfect_user_info).performClick();
        PerfectActivity perfect = next(info, PerfectActivity.class);
        View submit = perfect.findViewById(R.id.act_perfect_user_info_layout_btn_submit);
        until(submit::isEnabled);
        int[] spinners = {R.id.act_perfect_spinner1, R.id.act_perfect_spinner2, R.id.act_perfect_spinner3,
                R.id.act_perfect_spinner4, R.id.act_perfect_spinner5};
        for (int spinner : spinners) {
            perfect.findViewById(spinner).performClick();
            ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.pop_up_window_list_stack_room_title_view)).performItemClick(null, 1, 1);
        }
        assertEquals("自由职业", text(perfect, R.id.act_perfect_spinner1));
        submit.performClick();
        until(perfect::isFinishing);
        assertEquals("保存用户信息成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, user().getAsJsonObject("perfect").get("professionId").getAsInt());

        info.findViewById(R.id.layout_btn_integral).performClick();
        IntegralInfoActivity points = next(info, IntegralInfoActivity.class);
        until(() -> text(points, R.id.act_integral_info_text_integral_num).equals("30"));
        until(() -> texts(points.findViewById(R.id.rvList)).contains("完善个人资料奖励"));
        assertTrue(texts(points.findViewById(R.id.rvList)).contains("注册奖励"));
        assertTrue(texts(points.findViewById(R.id.rvList)).containsAll(Arrays.asList("+20", "+10"))); // gains

        info.findViewById(R.id.layout_btn_my_credit).performClick();
        MyCreditActivity credit = next(info, MyCreditActivity.class);
        until(() -> texts(credit.findViewById(R.id.rvList)).contains("初始信用额度"));
        assertTrue(texts(credit.findViewById(R.id.rvList)).contains("+100"));

        // a picture from the album, cropped, becomes the avatar the profile and the drawer show
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.rl_edit_logo).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        Intent album = shadowOf(info).getNextStartedActivity();
        File picked = new File(Environment.getExternalStorageDirectory(), "portrait.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        File photo = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(picked.toPath(), photo.toPath()); // the crop app writes its picture where the screen asked
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        until(() -> !"".equals(SharedPreferencesUtils.get(info, "img", "")));
        String avatar = (String) SharedPreferencesUtils.get(info, "img", "");
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        assertTrue(String.valueOf(((SimpleDraweeView) info.findViewById(R.id.iv_user_logo)).getController()).contains(avatar));
        mainController.pause().resume();
        until(() -> String.valueOf(((SimpleDraweeView) menu(main).findViewById(R.id.iv_my_portrait)).getController()).contains(avatar));
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        MainActivity main = logIn();
        user().addProperty("password", DigestUtils.md5Hex("oldpass1")); // set earlier by a reset
        menu(main).findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.tv_change_password).performClick();
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        type(change, R.id.et_psd_old, "wrongpass");
        type(change, R.id.et_psd_new, "newpass2");
        type(change, R.id.et_new_psd_again, "newpass2");
        change.findViewById(R.id.btn_change).performClick();
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DigestUtils.md5Hex("oldpass1"), password());

        type(change, R.id.et_psd_old, "oldpass1");
        change.findViewById(R.id.btn_change).performClick();
        until(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DigestUtils.md5Hex("newpass2"), password());
    }

    @Test
    public void phoneChangeChecksBothCodes() throws Exception {
        final String newPhone = "13933334444";
        MainActivity main = logIn();
        JsonObject user = user();
        menu(main).findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.act_setting_layout_btn_change_phone).performClick();
        ChangePhoneFirstActivity first = next(settings, ChangePhoneFirstActivity.class);
        assertEquals(PHONE, text(first, R.id.act_change_phone_first_text_phone_num));
        first.findViewById(R.id.act_change_phone_first_text_btn_send_code).performClick();
        String code = code(PHONE, "5");
        type(first, R.id.edit_btn_code, code.equals("1111") ? "2222" : "1111");
        first.findViewById(R.id.btn_next).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(first.isFinishing());

        type(first, R.id.edit_btn_code, code);
        first.findViewById(R.id.btn_next).performClick();
        until(first::isFinishing);
        ChangePhoneSecondActivity second = next(first, ChangePhoneSecondActivity.class);
        type(second, R.id.act_change_phone_first_text_phone_num, newPhone);
        ShadowToast.reset();
        second.findViewById(R.id.act_change_phone_first_text_btn_send_code).performClick();
        String sent = code(newPhone, "6");
        until(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast())); // the screen keeps the phone the code went to
        type(second, R.id.edit_btn_code, sent);
        second.findViewById(R.id.btn_next).performClick();
        until(second::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(newPhone, ServerApi.USER_PHONE);
        assertSame(user, backEnd.server.store.userByPhone(newPhone));
        assertNull(backEnd.server.store.userByPhone(PHONE));
    }

    /** From the launcher: a guest's fault report on the hourly map asks for a login. */
    private static LoginActivity loginScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapHourFragment) {
                fragment.getView().findViewById(R.id.iv_warn).performClick();
            }
        }
        return next(home, LoginActivity.class);
    }

    /** Logs in by code from the launcher; the home screen the login opens, its drawer open and showing the user. */
    private MainActivity logIn() throws Exception {
        LoginActivity login = loginScreen();
        backEnd.logIn(login, PHONE);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.tv_menu).performClick();
        // Nothing is drawn here, so the drawer's slide is stepped as frames would step it.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).computeScroll();
        }
        until(() -> PHONE.equals(text(menu(main), R.id.tv_name)));
        return main;
    }

    private static View menu(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView();
    }

    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The code the stand-in sent to this phone for this use (SendCodeRequest's codeType). */
    private String code(String phone, String type) throws Exception {
        String[] code = new String[1];
        until(() -> {
            for (JsonObject sent : new ArrayList<>(backEnd.server.store.list("smsCodes"))) {
                if (sent.get("mobile").getAsString().equals(phone) && sent.get("type").getAsString().equals(type)) {
                    code[0] = sent.get("code").getAsString();
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    private JsonObject user() {
        return backEnd.server.store.userByPhone(PHONE);
    }

    private String password() {
        return user().get("password").getAsString();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Object in, int id) {
        View view = in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The texts a list shows once laid out. */
    private static List<String> texts(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The branch names the hourly map marks. */
    private static List<String> markers(MainActivity home) throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<String> names = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapHourFragment) {
                TextureMapView map = (TextureMapView) fragment.getView().findViewById(R.id.map);
                for (Marker marker : map.getMap().getMapScreenMarkers()) {
                    if (marker.getObject() != null) {
                        names.add(String.valueOf(marker.getObject()).split(",")[0]);
                    }
                }
            }
        }
        return names;
    }
}
