/*
 * Creates and registers a WeChat API from param "p2", stores param "p4" as appSecret, and hands
 * all three values to WXShareHelper. shareFriends and shareMoments call the same share method with
 * the moments flag false or true.
 */
package sdk.proxy.component;

import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.ShareWeiXinProtocol;
import com.dratetor.router.utils.Params;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareWeChatComponent extends ServiceComponent implements ShareWeiXinProtocol {
    private IWXAPI wxApi = null;
    private String appId = "";
    private String appSecret = "";

    @Override
    public void init(Params params) {
        // Logs the whole params object before any value is read.
        Debugger.d("wechat init|" + params.toString());
        try {
            appId = params.getString("p2");
            appSecret = params.getString("p4");
            Debugger.d("wechat init appId: " + appId);
            // With an empty app id wxApi stays null, and the helper is still initialised with null
            // and the ids.
            if (!ToolHelper.stringTool().isEmpty(appId)) {
                wxApi = WXAPIFactory.createWXAPI(getContext(), appId, false);
                wxApi.registerApp(appId);
            }

            WXShareHelper.getInstance().init(wxApi, appId, appSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void shareFriends(ShareInfo shareInfo, ShareListener shareListener) {
        // shareInfo must not be null, because toString is called on it before delegation.
        Debugger.d("wechat shareFriends shareInfo: " + shareInfo.toString());
        WXShareHelper.getInstance().share(shareInfo, shareListener, false);
    }

    @Override
    public void shareMoments(ShareInfo shareInfo, ShareListener shareListener) {
        Debugger.d("wechat shareMoments shareInfo: " + shareInfo.toString());
        WXShareHelper.getInstance().share(shareInfo, shareListener, true);
    }


}
