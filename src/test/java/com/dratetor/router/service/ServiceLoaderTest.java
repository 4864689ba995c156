/*
 * Checks that ServiceLoader.eventHandler sends an event to the matching component method. It also
 * checks that an exception thrown by the component becomes an empty result and an error toast, and
 * that no result reaches the game.
 */
package com.dratetor.router.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratetor.router.utils.Params;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdk.proxy.component.ProxyTestBase;

public class ServiceLoaderTest extends ProxyTestBase {

    @Test
    public void routesEventsAndTurnsExceptionsIntoErrorToast() {
        startGame();
        // doLogout: XxzsComponent has logout only.
        assertEquals("100|logout success", codeMsg(call("doLogout")));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A cash that is no number makes XxzsComponent.zhifu throw.
        Object result = ServiceLoader.eventHandler("doZhifu",
                new Params(Collections.<String, Object>singletonMap("gameCash", "six")));
        // The empty string is what eventHandler returns when the component call threw.
        assertEquals("", result);
        assertEquals("function error", ShadowToast.getTextOfLatestToast());
        idle();
        // idle runs everything posted to the main thread, so a late doZhifu result would show up
        // here.
        assertNull(proxyEvent("doZhifu"));
    }
}
