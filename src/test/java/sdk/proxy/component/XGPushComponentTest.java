/*
 * Tests the push component. On doEnterGame it first registers each Push.platforms entry with the
 * doInit p7 config. It then registers with XGPushManager under an account and sets one language
 * tag, TAG_ plus languageName, which it keeps in the sdk_proxy preferences under xg_tag. Push and
 * XGPushManager hold static state, so resetPush runs after every test. Each test also calls it at
 * its start, since other tests in the same JVM may leave registrations behind.
 */
package sdk.proxy.component;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dratetor.router.service.ServiceLoader;
import com.tencent.android.tpush.XGPushManager;
import com.wysd.push.Push;
import com.wysd.push.platform.ThirdPlatformBase;
import com.wysd.push.result.PlatformRegisterResult;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

public class XGPushComponentTest extends ProxyTestBase {
    /**
     * Records name + config for each register call in order, e.g. A{"k":1}.
     */
    private final List<String> asked = new ArrayList<>();

    @After
    public void resetPush() {
        Push.platforms.clear();
        Push.registeredTokens.clear();
        // Clears the XG account and tags; the second test relies on this to find the account null
        // after its second doEnterGame.
        XGPushManager.unregisterPush(null);
        XGPushManager.cleanTags(null, "reset");
    }

    private ThirdPlatformBase platform(final String name, final int status) {
        // Answers at once with the given status and the token name + "-token". The first test
        // expects only status 0 entries to reach Push.registeredTokens.
        return new ThirdPlatformBase() {
            @Override
            public void thirdPlatFormRegister(String json, PlatformRegisterResult result) {
                asked.add(name + json);
                result.result(status, name + "-token");
            }

            @Override
            public String getPlatform() {
                return name;
            }
        };
    }

    private List<String> tokens() {
        List<String> tokens = new ArrayList<>();
        for (String[] t : Push.registeredTokens) {
            // Each entry is a platform/token pair, shown as platform:token, e.g. "B:B-token".
            tokens.add(t[0] + ":" + t[1]);
        }
        return tokens;
    }

    private String storedTag() {
        // null when no tag was ever stored.
        return activity.getSharedPreferences("sdk_proxy", Context.MODE_PRIVATE).getString("xg_tag", null);
    }

    /** The platform index is never reset, so the chain is run once per JVM, here. */
    @Test
    public void enterGameRegistersPlatformsThenXgUnderAccountWithOneLanguageTag() {
        startGame();
        resetPush();
        // A answers 1 and B answers 0, so both are asked but only B's token is recorded.
        Push.platforms.addAll(asList(platform("A", 1), platform("B", 0)));
        send("doInit", "p7", "{\"k\":1}");
        send("setProjectInfo", "enterType", 1, "languageName", "en");
        // The XG account is operator + "_" + uid, here "op_42".
        send("setAccountInfo", "operator", "op", "uid", "42");
        send("doEnterGame");
        assertEquals(asList("A{\"k\":1}", "B{\"k\":1}"), asked);
        assertEquals("op_42", XGPushManager.getRegisteredAccount());
        // XG's own token comes last, under the platform name X.
        assertEquals(asList("B:B-token", "X:" + XGPushManager.getToken()), tokens());
        assertEquals(new TreeSet<>(asList("TAG_en")), XGPushManager.getTags());
        assertEquals("TAG_en", storedTag());

        // With no platforms, the second doEnterGame asks nothing and redoes only the XG step.
        Push.platforms.clear();
        send("setProjectInfo", "enterType", 1, "languageName", "fr");
        send("doEnterGame");
        // The new language tag replaces TAG_en instead of joining it, and the stored xg_tag
        // follows.
        assertEquals(new TreeSet<>(asList("TAG_fr")), XGPushManager.getTags());
        assertEquals("TAG_fr", storedTag());

        // Tags bound by either event are added as given, with no TAG_ prefix.
        send("bindPushTag", "bindPushTagValue", "vip");
        send("extendEventBindPushTag", "extend_param_push_tag", "guild");
        assertEquals(new TreeSet<>(asList("TAG_fr", "guild", "vip")), XGPushManager.getTags());
        send("unBindPushTag", "unBindPushTagValue", "vip");
        send("extendEventUnBindPushTag", "extend_param_push_tag", "guild");
        assertEquals(new TreeSet<>(asList("TAG_fr")), XGPushManager.getTags());
        // Removes every tag, the language tag included.
        send("unBindAllPushTag");
        assertTrue(XGPushManager.getTags().isEmpty());

        // The activity's onDestroy call reaches the component.
        ServiceLoader.eventHandler("onDestroy", new Object[0]);
        // Destroying the activity unregisters the XG account.
        assertNull(XGPushManager.getRegisteredAccount());
    }

    @Test
    public void enterGameUsesDeviceIdOnlyWithNotificationsOn() {
        startGame();
        resetPush();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The permission is granted before the id is set, so the component can read the device id.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("866000000000001");
        // Notifications count as enabled until the test turns them off, giving state "1".
        assertEquals("1", call("doGetNotificationState").getJSONObject("obj").getString("state"));
        send("doEnterGame");
        // No setAccountInfo was sent here, so the device id is the account.
        assertEquals("866000000000001", XGPushManager.getRegisteredAccount());

        send("doJumpNotificationSetting");
        Intent settings = lastStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's details page: "package:" plus the package name.
        assertEquals("package:com.pritario", settings.getDataString());

        resetPush();
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // With notifications off, the state answer is code 101 with an empty msg, and doEnterGame
        // registers neither an XG account nor platform tokens.
        assertEquals("101|", codeMsg(call("doGetNotificationState")));
        send("doEnterGame");
        assertNull(XGPushManager.getRegisteredAccount());
        assertTrue(Push.registeredTokens.isEmpty());
    }
}
