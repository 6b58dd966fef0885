package com.dalribex.ycx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.ycx.activity.CarListActivity;
import com.dalribex.ycx.activity.DepositChargeActivity;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.activity.UseCarActivity;
import com.dalribex.ycx.net.result.MapSelector;
import com.dalribex.ycx.stubs.socket.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

/**
 * The start: the stand-in back end and dispatch server on free local ports, then the launcher
 * from the manifest under Robolectric. Prints what the home screen and its drawer show and draws
 * both to target/start.png and target/start-drawer.png; then the login, car list and use-car
 * screens to target/screen-*.png.
 * Run: mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        BackEnd backEnd = new BackEnd();
        backEnd.before();
        int socketPort = ((InetSocketAddress) DispatchServer.start(0).localAddress()).getPort();
        System.setProperty("ycx.socket.host", "127.0.0.1");
        System.setProperty("ycx.socket.port", String.valueOf(socketPort));
        if (System.getProperty("ycx.location") == null) {
            System.setProperty("ycx.location", "39.9087,116.3975,北京市");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        System.out.println("== Home screen ==");
        print(root);
        draw(root, "target/start.png");
        openDrawer((DrawerLayout) activity.findViewById(R.id.drawer_layout));
        System.out.println("== Drawer ==");
        print(root);
        draw(root, "target/start-drawer.png");
        // three more screens, one of them a list, with the stand-in's cars of branch 101
        Activity login = shoot(LoginActivity.class, new Intent(), "target/screen-login.png");
        // a log-in with the code the stand-in sent, then the drawer shows the user
        backEnd.logIn((LoginActivity) login, "13912345678");
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        openDrawer((DrawerLayout) home.findViewById(R.id.drawer_layout));
        System.out.println("== Drawer, logged in ==");
        print(home.getWindow().getDecorView());
        draw(home.getWindow().getDecorView(), "target/screen-drawer-user.png");
        // the deposit's payment choices, WeChat picked: the art's chosen and unchosen states
        Activity deposit = Robolectric.buildActivity(DepositChargeActivity.class,
                new Intent().putExtra("tag", "deposit_charge").putExtra("money", "1000")).setup().get();
        deposit.findViewById(R.id.act_balance_layout_btn_wx_pay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(deposit.getWindow().getDecorView(), "target/screen-deposit.png");
        shoot(CarListActivity.class, new Intent().putExtra("Rent_Type", "time_rent"), "target/screen-car-list.png");
        shoot(UseCarActivity.class, new Intent().putExtra("branchId", "101").putExtra("retBranchId", "101")
                .putExtra("mapSelector", new MapSelector("0", "0", "500", "116.3975,39.9087", "1503", "ECON", "AUTO"))
                .putExtra("branchLat", "39.9087").putExtra("branchLng", "116.3975"), "target/screen-use-car.png");
        backEnd.after();
    }

    private static Activity shoot(Class<? extends Activity> screen, Intent intent, String path) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("== " + screen.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        draw(activity.getWindow().getDecorView(), path);
        return activity;
    }

    /** Nothing is drawn in between, so the drawer's slide is stepped as frames would step it. */
    private static void openDrawer(DrawerLayout drawer) throws InterruptedException {
        drawer.openDrawer(GravityCompat.START);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void draw(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(drawn to " + path + ")");
    }
}
