package com.dalribex.ycx.bean;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A published ride that the back end cancels leaves the trip list. */
@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {

    @Rule
    public final BackEnd backEnd = new BackEnd();

    @Test
    public void cancelledPublishingLeavesTheList() throws Exception {
        RentalApplication app = RentalApplication.getInstance();
        List<OrderListItem> items = new ArrayList<>();
        items.add(new Gson().fromJson("{'passengerPhone':'1','orderState':0,'status':12,'startAddress':'西湖'}", OrderListItem.class));
        OrderListAdapter adapter = new OrderListAdapter(app, app, items, app.getNetManager());
        View row = adapter.getView(0, null, new FrameLayout(app));

        row.findViewById(R.id.tv_cancel).performClick();
        for (int i = 0; i < 500 && !items.isEmpty(); i++) {
            step();
        }
        assertEquals(0, items.size());
    }
}
