package com.ellaro.plate;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.MalfunctionActivity;
import com.ellaro.card.CardActivity;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * "Scan plate" on the fault report opens the plate scan screen; the native recognizer stand-in
 * refuses creation without a valid licence, so the screen closes with RESULT_RECOGNIZER_INIT_FAILED
 * and the fault report (its fault list from the back end stand-in) stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class DFVehiclePlateActivityTest {

    @Rule
    public final BackEnd backEnd = new BackEnd();

    @Test
    public void refusedLicenceEndsTheScanBackOnTheFaultReport() throws Exception {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MalfunctionActivity malfunction = Robolectric.buildActivity(MalfunctionActivity.class).setup().get();
        malfunction.findViewById(R.id.ll_scaning).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(malfunction).getNextStartedActivityForResult();
        assertEquals(DFVehiclePlateActivity.class.getName(), scan.intent.getComponent().getClassName());

        DFVehiclePlateActivity plate = Robolectric.buildActivity(DFVehiclePlateActivity.class, scan.intent).create().get();
        assertTrue(plate.isFinishing());
        assertEquals(CardActivity.RESULT_RECOGNIZER_INIT_FAILED, shadowOf(plate).getResultCode());

        shadowOf(malfunction).receiveResult(scan.intent, shadowOf(plate).getResultCode(), null);
        for (int i = 0; i < 100; i++) {
            step();
        }
        assertFalse(malfunction.isFinishing());
        assertEquals("", ((EditText) malfunction.findViewById(R.id.et_malfunction_carnum)).getText().toString());
    }
}
