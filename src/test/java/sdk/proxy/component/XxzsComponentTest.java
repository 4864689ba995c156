/*
 * Tests a channel component that wraps GPApi and reports to FitfunSDK. doInit passes p1 and p3 as
 * app id and key, and doLogin, doZhifu and doLogout go through GPApi. Role events and exit upload
 * a player info. GPApi keeps the last payment and player info in static fields. The tests read
 * these back to check the fields the component filled from setRoleInfo and the order. Every test
 * but the first inits through the init helper, which waits for the doInit result.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.plugin.fitfun.FitfunSDK;

import java.lang.reflect.Field;

import org.junit.Test;

public class XxzsComponentTest extends ProxyTestBase {

    private void init() {
        // channelCode gp is echoed in the login result.
        call("doInit", "p1", "gp-app-id", "p3", "gp-app-key", "channelCode", "gp");
    }

    @Test
    public void initReportsConfigErrorUntilInitSucceeded() throws Exception {
        startGame();
        // isInit is static and stays true once any test in the JVM has initialised, so it is reset
        // by reflection. Without this, the first assert would see an earlier success.
        Field isInit = XxzsComponent.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        // An empty key makes GPApi.initSdk answer INIT_CONFIG_ERROR, which is reported as 101.
        assertEquals("101|init fail", codeMsg(call("doInit", "p1", "gp-app-id", "p3", "")));
        assertEquals("100|init success", codeMsg(call("doInit", "p1", "gp-app-id", "p3", "gp-app-key")));
        // Once done, init is not repeated.
        assertEquals("100|init success", codeMsg(call("doInit", "p1", "gp-app-id", "p3", "")));
    }

    @Test
    public void loginIsAcceptedByThePlugin() {
        startGame();
        init();
        FitfunSDK.SetServerID("1");
        FitfunSDK.showLogin("1", "ledouApi", "OnLoginFinished");

        // userId and token are GPApi's current login uin and token: a counter value and a UUID
        // without dashes.
        JSONObject obj = call("doLogin").getJSONObject("obj");
        assertEquals("gp", obj.getString("channelCode"));
        String userId = obj.getString("userId");
        assertEquals(GPApiFactory.getGPApi().getLoginUin(), userId);
        assertEquals(GPApiFactory.getGPApi().getLoginToken(), obj.getString("token"));

        // The last proxy event, the doLogin result, is handed to the plugin as the game would hand
        // it.
        FitfunSDK.FitfunSetAny("doLogin", proxyEvents.get(proxyEvents.size() - 1));
        // Four comma-separated fields; the counter uin and the dashless UUID both match \w+.
        assertTrue(awaitUnityMessage("OnLoginFinished").matches("1,\\w+,\\w+,101"));
        assertEquals(userId, FitfunSDK.FitfunGetAny("uid", ""));
        assertEquals("gp", FitfunSDK.FitfunGetAny("channelCode", ""));
    }

    @Test
    public void payIsUnpaidUnlessTheChannelPaysAndLogoutReports() {
        startGame();
        init();
        send("setRoleInfo", "id", "r1", "name", "Ann", "serverId", "s1", "serverName", "S1");
        Object[] order = {"gameProductName", "60 Gems", "gameCash", "6", "gameProductId", "gem_60", "gameOrderNo", "o-1"};
        // GPApi.buy answers PAY_ERR_UNPAID unless a test sets another code, so by default the
        // order fails.
        assertEquals("101|zhifu fail", codeMsg(call("doZhifu", order)));
        GPSDKGamePayment pay = GPApi.getLastPayment();
        assertEquals(6f, pay.mItemPrice, 0);
        // Serial number and reserved both carry gameOrderNo, and the player fields come from
        // setRoleInfo.
        assertEquals("o-1|o-1|gem_60|r1|Ann|s1|S1", pay.mSerialNumber + "|" + pay.mReserved + "|" + pay.mItemId
                + "|" + pay.mPlayerId + "|" + pay.mPlayerNickName + "|" + pay.mServerId + "|" + pay.mServerName);
        // payErrCode is static, so the finally restores the default for later tests.
        try {
            GPApi.setPayErrCode(0);
            send("setProjectInfo", "yc", true);
            // order[3] is the gameCash value. With yc set, the test expects 600 to become
            // mItemPrice 6, so cash is taken in hundredths, and it expects mReserved to be empty.
            order[3] = "600";
            assertEquals("100|zhifu success", codeMsg(call("doZhifu", order)));
            assertEquals(6f, GPApi.getLastPayment().mItemPrice, 0);
            assertEquals("", GPApi.getLastPayment().mReserved);
        } finally {
            GPApi.setPayErrCode(GPApi.PAY_ERR_UNPAID);
        }

        assertEquals("100|logout success", codeMsg(call("doLogout")));
        // doLogout makes GPApi drop the login uin.
        assertNull(GPApiFactory.getGPApi().getLoginUin());
    }

    @Test
    public void roleReportsUseRoleInfoAndExitFinishesGame() {
        startGame();
        init();
        send("setRoleInfo", "id", "r1", "name", "Ann", "serverId", "s1", "serverName", "S1",
                "level", "7", "balance", "", "vip", "3", "party", "P");
        send("doEnterGame");
        assertReport(100, "7", 0f);
        // statistic_level overrides the role level: 12 instead of 7.
        send("doLevelChange", "statistic_level", "12");
        assertReport(101, "12", 0f);
        send("setRoleInfo", "id", "r1", "name", "Ann", "serverId", "s1", "serverName", "S1",
                "level", "8", "balance", "5.5", "vip", "3", "party", "P");
        // A blank statistic_level falls back to the role level, now 8, with the new balance 5.5.
        send("doCreateRole", "statistic_level", " ");
        assertReport(102, "8", 5.5f);

        assertFalse(activity.isFinishing());
        // GPApi.exit always confirms, so report 103 is sent and the activity finishes.
        send("doExitGame");
        assertReport(103, "8", 5.5f);
        assertTrue(activity.isFinishing());
    }

    private static void assertReport(int type, String level, float balance) {
        GPSDKPlayerInfo info = GPApi.getLastPlayerInfo();
        // One joined string per report makes a failure show every field. The role fields are the
        // ones every setRoleInfo in this class sends.
        assertEquals(type + "|" + level + "|r1|Ann|s1|S1|3|P", info.mType + "|" + info.mGameLevel + "|" + info.mPlayerId
                + "|" + info.mPlayerNickName + "|" + info.mServerId + "|" + info.mServerName + "|" + info.mGameVipLevel
                + "|" + info.mPartyName);
        assertEquals(balance, info.mBalance, 0);
    }
}
