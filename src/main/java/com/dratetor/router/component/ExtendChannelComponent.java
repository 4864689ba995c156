/*
 * Gives channel components do-nothing defaults to override. ComponentEventHelper reaches them by
 * name, so a game event doLogin falls back to login(), and doZhifu falls back to zhifu, whose
 * ZhifuInfo is built from the event data.
 */
package com.dratetor.router.component;

import com.dratetor.router.model.ZhifuInfo;
import com.dratetor.router.utils.Params;

/**
 * Base of the channel components: sign-in, payment, role reports, exit and splash images.
 */
public abstract class ExtendChannelComponent extends ServiceComponent {

    public void login() {
    }

    public void logout() {
    }

    public void zhifu(ZhifuInfo info) {
    }

    public void createRole(Params params) {
    }

    public void levelChange(Params params) {
    }

    public void exitGame() {
    }

    /**
     * Names of the channel's landscape splash images.
     */
    public String[] landscapeSplash() {
        return new String[0];
    }

    /**
     * Names of the channel's portrait splash images.
     */
    public String[] portraitSplash() {
        return new String[0];
    }
}
