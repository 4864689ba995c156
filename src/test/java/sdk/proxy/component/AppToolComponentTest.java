/*
 * Queries app and device info through ServiceLoader.eventHandler by getter name. The model comes
 * back with all whitespace stripped. The unique ID is non-empty, is stored in the sdk_proxy
 * preferences and is returned unchanged on the next call.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.dratetor.router.service.ServiceLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class AppToolComponentTest extends ProxyTestBase {

    private static Object ask(String getter) {
        return ServiceLoader.eventHandler(getter, new Object[0]);
    }

    @Test
    public void answersAppAndDeviceInformation() {
        startGame();
        assertEquals("1.0.0", ask("getAppVersionName"));
        ShadowBuild.setModel(" Pixel 7\ta ");
        assertEquals("Pixel7a", ask("getModel"));

        Object id = ask("getUniqueId");
        assertNotEquals("", id);
        assertEquals(id, activity.getSharedPreferences("sdk_proxy", Context.MODE_PRIVATE)
                .getString("sdk_phone_uniqueId", null));
        assertEquals(id, ask("getUniqueId"));
    }
}
