/*
 * Runs a whole session the way the game's scripts would: choose a server, init and log in through
 * the SDK proxy, pass the login on to the plug-in, then buy an item. Each step waits for the reply
 * the next step needs, so the calls must stay in this order.
 */
package com.game.player;

import com.GF.framework.SDKProxyManager;
import com.plugin.fitfun.FitfunSDK;

import org.junit.Test;

/**
 * The README's start: the game starts and its scripts make the calls for a login and a purchase.
 * Every message the game receives is printed (UnitySendMessage ..., u3dEventCallback ...).
 */
public class GameStartExample extends GameHostTestBase {

    @Test
    public void loginAndPurchase() {
        startGame();

        FitfunSDK.SetServerID("1");
        SDKProxyManager.SendToSDKProxy("{\"eventName\":\"doInit\",\"eventData\":{\"p1\":\"gp-app-id\",\"p3\":\"gp-app-key\",\"channelCode\":\"gp\"}}");
        // Blocks until the proxy's doInit result reaches the recording listener.
        awaitProxyEvent("doInit");

        FitfunSDK.showLogin("1", "ledouApi", "OnLoginFinished");
        SDKProxyManager.SendToSDKProxy("{\"eventName\":\"doLogin\",\"eventData\":{}}");
        awaitProxyEvent("doLogin");
        // The game hands the channel's login to the plug-in, which logs in at the game server.
        FitfunSDK.FitfunSetAny("doLogin", proxyEvents.get(proxyEvents.size() - 1));
        awaitUnityMessage("OnLoginFinished");

        FitfunSDK.showChangeWithPrice("order-1", "gem_60", "6", "ledouApi", "OnPayFinished", "60 Gems");
        // The test waits for OnOrderCallback, not for the OnPayFinished method named in the call.
        awaitUnityMessage("OnOrderCallback");
    }
}
