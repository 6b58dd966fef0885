package com.dalribex.ycx.view.citypicker.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amap.api.services.help.Tip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryLocationDaoTest {

    @Test
    public void historyComesBackNewestFirstBelowAndAtTheLimit() {
        Context context = RuntimeEnvironment.getApplication();
        HistoryLocationDao dao = new HistoryLocationDao();
        String[] names = {"Station", "Airport", "Mall"};
        for (String name : names) {
            if (!dao.containsHistory(context, name)) {
                dao.insertHistory(context, name, "District", "30.5", "114.3");
            }
        }
        assertTrue(dao.containsHistory(context, "Airport"));
        List<Tip> all = dao.getHistoryTips(context, 10);
        assertEquals(3, all.size());
        assertEquals("Mall", all.get(0).getName());
        assertEquals("Airport", all.get(1).getName());
        assertEquals("Station", all.get(2).getName());
        assertEquals(30.5, all.get(0).getPoint().getLatitude(), 1e-9);
        List<Tip> two = dao.getHistoryTips(context, 2);
        assertEquals(2, two.size());
        assertEquals("Mall", two.get(0).getName());
        assertEquals("Airport", two.get(1).getName());
        assertTrue(dao.clearHistory(context));
        assertFalse(dao.containsHistory(context, "Mall"));
        assertEquals(0, dao.getHistoryTips(context, 10).size());
    }
}
