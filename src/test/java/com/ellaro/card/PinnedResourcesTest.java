package com.ellaro.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ids that com.ellaro.card.R and the Fresco res:/// URIs write as numbers find the resources
 * they mean.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void numericIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("layout_card_activity_main", res.getResourceEntryName(R.layout.layout_card_activity_main));
        assertEquals("id_iv_back", res.getResourceEntryName(R.id.id_iv_back));
        assertEquals("dfcard_scan_bg", res.getResourceEntryName(R.color.dfcard_scan_bg));
        // UserInfoActivity / NewMenuFragment: setImageURI("res:///2130903064"), the default avatar
        assertEquals("mipmap", res.getResourceTypeName(2130903064));
        assertNotNull(res.getDrawable(2130903064, null));
    }
}
