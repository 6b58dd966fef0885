package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.TrafficBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The edit screens hand their value back to the screen that opened them; the violations list,
 * filled from the back end stand-in, opens a violation's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private static final String PHONE = "13900001111";
    @Rule
    public final BackEnd backEnd = new BackEnd();

    @Before
    public void logIn() throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE);
    }

    @Test
    public void editNameSavesTheNickNameAndReturnsIt() throws Exception {
        // As UserInfoActivity opens it for request 1000.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNameActivity.class).putExtra("nickName", "老王");
        EditNameActivity activity = Robolectric.buildActivity(EditNameActivity.class, intent).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.et_name);
        assertEquals("老王", name.getText().toString());

        name.setText("小李");
        activity.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            step();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("小李", shadowOf(activity).getResultIntent().getExtras().getString("nickName"));
        assertEquals("小李", backEnd.server.store.userByPhone(PHONE).get("nick_name").getAsString());
    }

    @Test
    public void editInvoiceNameReturnsTheValueUnderItsKey() {
        // As AskForInvoiceActivity opens it for the invoice title (request 109).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInvoiceNameActivity.class)
                .putExtra("tag", "2").putExtra("title", "个人");
        EditInvoiceNameActivity activity = Robolectric.buildActivity(EditInvoiceNameActivity.class, intent).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.et_content);
        assertEquals("个人", content.getText().toString());

        content.setText("城享出行有限公司");
        activity.findViewById(R.id.btn_save).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("城享出行有限公司", shadowOf(activity).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void violationRowOpensItsDetail() throws Exception {
        JsonObject violation = new JsonObject();
        violation.addProperty("violationId", "7");
        violation.addProperty("orderNo", "YC100001");
        violation.addProperty("vehNo", "京A·D1234");
        violation.addProperty("status", "N");
        violation.addProperty("date", "2024-05-01 10:20:00");
        violation.addProperty("point", 3);
        violation.addProperty("payment", "200");
        JsonArray violations = new JsonArray();
        violations.add(violation);
        backEnd.server.store.userByPhone(PHONE).add("violations", violations);

        TrafficViolationActivity activity = Robolectric.buildActivity(TrafficViolationActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            step();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.traffic_item).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrafficViolationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("YC100001", ((TrafficBean) detail.getParcelableExtra("trafficList")).getOrderNo());
    }
}
