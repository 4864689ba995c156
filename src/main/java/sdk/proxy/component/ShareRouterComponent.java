/*
 * Turns the game's doShare eventData into a ShareInfo, picks the protocol component for the
 * platform from ComponentPool and starts the share with one shared listener. That listener
 * converts each outcome into a doShare event sent with callUnity, so the result reaches the game
 * only through the listener, not through doShare's return.
 */
package sdk.proxy.component;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareQQProtocol;
import com.dratetor.router.protocol.function.share.ShareType;
import com.dratetor.router.protocol.function.share.ShareWeiBoProtocol;
import com.dratetor.router.protocol.function.share.ShareWeiXinProtocol;
import com.dratetor.router.utils.Params;

/**
 * Hands the game's doShare event to the share component of its platform and reports the result
 * as doShare: code 100 on success, 101 with msg "cancel" or "error".
 */
public class ShareRouterComponent extends ServiceComponent {
    private static final String EVENT = "doShare";

    /**
     * Reports every share's result to the game.
     */
    private final ShareListener listener = new ShareListener() {
        @Override
        public void shareSuccess(ShareInfo shareInfo, SharePlatformType platformType) {
            gameProxyTool().callUnity(gameProxyTool().createEventWithSuccess(EVENT, new JSONObject(), "success").toJSONString());
        }

        @Override
        public void shareCancel(ShareInfo shareInfo, SharePlatformType platformType) {
            gameProxyTool().callUnity(gameProxyTool().createEventWithFail(EVENT, "cancel").toJSONString());
        }

        @Override
        public void shareError(ShareInfo shareInfo, SharePlatformType platformType) {
            gameProxyTool().callUnity(gameProxyTool().createEventWithFail(EVENT, "error").toJSONString());
        }
    };

    /**
     * eventData: platform (a SharePlatformType name: qq, qq_f, wx, wx_f, wb), shareType (a
     * ShareType name: Text, Image, Image_Text, Http), title, content, imagePath, url. Named
     * doShare so that the event does not reach ShareSinaComponent.share.
     */
    public void doShare(Params params) {
        // valueOf is case-sensitive and throws IllegalArgumentException for an unknown platform,
        // and a missing key reads as "", which is unknown too.
        SharePlatformType platform = SharePlatformType.valueOf(params.getString("platform"));
        // Missing text fields become "" rather than null, through Params.getString.
        ShareInfo info = new ShareInfo(ShareType.valueOf(params.getString("shareType")),
                params.getString("title"), params.getString("content"),
                params.getString("imagePath"), params.getString("url"));
        // The component is looked up for each share, not cached.
        ComponentPool pool = ComponentPool.getInstance();
        // Example: platform "wx_f" goes to the WeChat component's shareMoments.
        switch (platform) {
            case qq:
                pool.getComponent(ShareQQProtocol.class).shareFriends(info, listener);
                break;
            case qq_f:
                pool.getComponent(ShareQQProtocol.class).shareZone(info, listener);
                break;
            case wx:
                pool.getComponent(ShareWeiXinProtocol.class).shareFriends(info, listener);
                break;
            case wx_f:
                pool.getComponent(ShareWeiXinProtocol.class).shareMoments(info, listener);
                break;
            case wb:
                pool.getComponent(ShareWeiBoProtocol.class).share(info, listener);
                break;
        }
    }
}
