package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.stubs.CarBleModule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;

/**
 * A full press on "open door": with Bluetooth off it goes out as SEND_COMMAND and unlocks the back end's car;
 * for a car whose network module is offline it goes, after the Bluetooth prompt, to the car's module over GATT.
 */
@RunWith(RobolectricTestRunner.class)
public class CarControllerActivityTest {

    @Rule
    public final BackEnd backEnd = new BackEnd();

    @Test
    public void openDoorFallsBackToTheNetwork() throws Exception {
        BluetoothAdapter.getDefaultAdapter().disable();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarControllerActivity.class)
                .putExtra(AppConstants.PUBLISH_VEHICLE_ID, 2001).putExtra(AppConstants.ORDER_NO, "")
                .putExtra(AppConstants.ORDER_TYPE, 1).putExtra(AppConstants.ORDER_STATUS, 2)
                .putExtra(AppConstants.IS_COME_TAKE_CAR, 0);
        CarControllerActivity activity = Robolectric.buildActivity(CarControllerActivity.class, intent).setup().get();
        TextView licence = (TextView) activity.findViewById(R.id.tv_call_licence);
        waitFor(licence, "京A·D1234");
        assertTrue(backEnd.server.store.locked("SN-0001"));

        pressOpen(activity);
        for (int i = 0; i < 500 && !"车门已开".equals(ShadowToast.getTextOfLatestToast()); i++) {
            step();
        }
        assertEquals("车门已开", ShadowToast.getTextOfLatestToast());
        assertFalse(backEnd.server.store.locked("SN-0001"));
    }

    @Test
    public void openDoorOverBluetoothWhenTheCarIsOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        CarBleModule car = new CarBleModule("ZXT0004", "A1B2C3D4");
        CarControllerActivity activity = Robolectric.buildActivity(CarControllerActivity.class, new Intent(app,
                CarControllerActivity.class).putExtra(AppConstants.PUBLISH_VEHICLE_ID, 2004)).setup().get();
        waitFor((TextView) activity.findViewById(R.id.tv_call_licence), "沪B·D1357");
        pressOpen(activity);
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            step();
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100; i++) { // GET_ZXT_BLUETOOTH_DATA gives the module's name and key
            step();
        }
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        pressOpen(activity);
        for (int i = 0; i < 500 && adapter.getLeScanCallbacks().isEmpty(); i++) {
            step();
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:04");
        shadowOf(device).setName(car.name);
        adapter.getLeScanCallbacks().iterator().next().onLeScan(device, -50, new byte[0]);
        ShadowBluetoothGatt gatt = shadowOf(shadowOf(device).getBluetoothGatts().get(0));
        gatt.setGattCallback(car.attach(gatt.getGattCallback()));
        gatt.addDiscoverableService(car.service);
        gatt.notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertTrue(car.doorOpen);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
    }

    private static void pressOpen(CarControllerActivity activity) {
        activity.findViewById(R.id.iv_unlock).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.findViewById(R.id.iv_unlock).dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.contentEquals(view.getText()); i++) {
            step();
        }
        assertEquals(text, view.getText().toString());
    }
}
