/*
 * Sets up the Weibo SDK and a WbShareHandler from param "p6" and gives the handler to
 * SinaShareHelper, which builds and sends the messages. This component receives the results itself
 * as the WbShareCallback. share stores the info and listener before delegating. onNewIntent then
 * routes the returned intent through doResultIntent to the three callbacks, which report against
 * platform type wb.
 */
package sdk.proxy.component;

import android.content.Intent;

import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareWeiBoProtocol;
import com.dratetor.router.utils.Params;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class ShareSinaComponent extends ServiceComponent implements ShareWeiBoProtocol, WbShareCallback {
    /**
     * The redirect URL and SCOPE are only used to build the AuthInfo passed to WbSdk.install.
     */
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    private static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
    private String appId = "";


    private WbShareHandler shareHandler;
    private ShareListener shareListener;
    private ShareInfo shareInfo;


    @Override
    public void init(Params params) {
        try {
            appId = params.getString("p6");
            Debugger.i("sina init appId: " + appId);
            Debugger.i(String.valueOf(params));

            if (!ToolHelper.stringTool().isEmpty(appId)) {
                WbSdk.install(getContext(), new AuthInfo(getContext(), appId, REDIRECT_URL, SCOPE));
                // The handler is bound to the activity available when init runs.
                shareHandler = new WbShareHandler(getActivity());
                shareHandler.registerApp();
            }

            // This runs even for an empty app id, so the helper gets null and reports shareError
            // for each share.
            SinaShareHelper.getInstance().init(shareHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void shareFriends(ShareInfo shareInfo, ShareListener shareListener) {

    }

    @Override
    public void share(ShareInfo shareInfo, ShareListener shareListener) {
        this.shareInfo = shareInfo;
        // The fields are set before delegating so the callbacks below report the same info and
        // listener the helper used.
        this.shareListener = shareListener;
        SinaShareHelper.getInstance().share(shareInfo, shareListener);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Debugger.i("微博分享 onNewIntent");
        // With no handler, returned intents are ignored and no callback fires.
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        Debugger.i("微博分享成功");
        // The null check covers a result that arrives before any share call has set a listener.
        if (shareListener != null) {
            shareListener.shareSuccess(shareInfo, SharePlatformType.wb);
        }
    }

    @Override
    public void onWbShareCancel() {
        Debugger.i("微博分享取消");
        if (shareListener != null) {
            shareListener.shareCancel(shareInfo, SharePlatformType.wb);
        }
    }

    @Override
    public void onWbShareFail() {
        Debugger.i("微博分享失败");
        if (shareListener != null) {
            shareListener.shareError(shareInfo, SharePlatformType.wb);
        }
    }


}
