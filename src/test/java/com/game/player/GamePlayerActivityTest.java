/*
 * Starts the game once and checks what start-up wired together. That is the plug-in SDK instance
 * and app key, the client config values the server returned, and the components the service loader
 * placed in the component pool.
 */
package com.game.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dratetor.router.pool.ComponentPool;
import com.plugin.config.PluginConfig;
import com.plugin.fitfun.FitfunSDK;
import com.sdk.fitfun.FitfunLove;

import org.junit.Test;

import sdk.proxy.component.AppToolComponent;
import sdk.proxy.component.XxzsComponent;
import sdk.proxy.protocol.AppToolProtocol;

public class GamePlayerActivityTest extends GameHostTestBase {

    @Test
    public void startJoinsPluginAndProxy() {
        startGame();

        // FitfunSDK.initial loaded the channel, which fetched the client config into PluginConfig.
        assertEquals(FitfunLove.class, FitfunSDK.getInstance().getClass());
        assertEquals("demo-app-key", FitfunSDK.getAppKey());
        assertEquals("1", PluginConfig.getConfig("ServerStatus", null));
        assertEquals("http://sdk.gamehost.example", PluginConfig.getConfig("sdk_rootserver", null));
        // ServiceLoader.init registered the components.
        assertEquals(AppToolComponent.class, ComponentPool.getInstance().getComponent(AppToolProtocol.class).getClass());
        // XxzsComponent is looked up by its own class rather than by a protocol.
        assertNotNull(ComponentPool.getInstance().getComponent(XxzsComponent.class));
    }
}
