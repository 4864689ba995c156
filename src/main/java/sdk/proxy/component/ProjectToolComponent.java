package sdk.proxy.component;

import android.app.Activity;

import com.dratetor.router.pool.ProxyPool;

/**
 * Project-wide actions. Not a ServiceComponent, so a game event named exitGame reaches only the
 * channel, which calls exitGame here once the player confirmed.
 */
public class ProjectToolComponent {

    /**
     * The game exits: its activity finishes.
     */
    public void exitGame() {
        ((Activity) ProxyPool.getInstance().getContext()).finish();
    }
}
