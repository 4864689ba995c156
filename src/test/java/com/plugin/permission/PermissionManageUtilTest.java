/*
 * Walks the permission flow: the requisite request with code 1001, then the batch request with
 * code 1002. Each system dialog is answered through the activity's result. answer reads the
 * permission names from the request intent and returns a result intent with a result per name, in
 * the order asked, where 0 is granted and -1 is denied. code waits for a proxy event and clears
 * the event list, so the next call sees only newer events.
 */
package com.plugin.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.GF.framework.SDKProxyManager;
import com.game.player.GameHostTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PermissionManageUtilTest extends GameHostTestBase {
    /**
     * Intent extra key that carries the permission names in the request and echoes them back in
     * the result.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** The player's answer to the permission dialog of the request with requestCode; returns what was asked. */
    private String[] answer(int requestCode, int... results) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        String[] asked = request.intent.getStringArrayExtra(NAMES);
        // The results array must match asked by position.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(NAMES, asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return asked;
    }

    private String code(String eventName) {
        String code = awaitProxyEvent(eventName).getString("code");
        proxyEvents.clear();
        return code;
    }

    @Test
    public void requisiteAnswerLeadsToBatchRequest() {
        startGame();
        // A request made while the start-up one is open is interrupted: not granted.
        SDKProxyManager.SendToSDKProxy("{\"eventName\":\"doCheckPermissions\",\"eventData\":{\"permissions\":\"android.permission.CAMERA\"}}");
        assertEquals("101", code("doCheckPermissions"));
        String[] requisite = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        // Denying READ_PHONE_STATE makes the requisite check report 101, and no further request
        // follows once the looper idles.
        assertArrayEquals(requisite, answer(1001, 0, -1));
        assertEquals("101", code("doCheckRequisitePermissions"));
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Asking again reopens the same requisite dialog; granting both gives 100, and only then
        // does the batch request with code 1002 follow.
        SDKProxyManager.SendToSDKProxy("{\"eventName\":\"doCheckRequisitePermissions\",\"eventData\":{}}");
        assertArrayEquals(requisite, answer(1001, 0, 0));
        assertEquals("100", code("doCheckRequisitePermissions"));
        idle();
        assertArrayEquals(new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"}, answer(1002, 0, 0, -1, 0));
        assertEquals("101", code("doCheckPermissions"));
    }
}
