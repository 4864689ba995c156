/*
 * Connects the router's QQ share protocol to the QQShareHelper singleton. init builds a Tencent
 * instance from param "p1". shareFriends and shareZone call the same share method with the QZone
 * flag false or true. onActivityResult passes results through so the helper's listener fires.
 */
package sdk.proxy.component;

import android.content.Intent;

import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.ShareQQProtocol;
import com.dratetor.router.utils.Params;
import com.tencent.tauth.Tencent;

public class ShareQQComponent extends ServiceComponent implements ShareQQProtocol {
    private String appId = "";

    @Override
    public void init(Params params) {
        try {
            appId = params.getString("p1");
            Debugger.d("qq init appId: " + appId);

            Tencent tencent = null;
            // With an empty app id the helper is given null, so every later share reports
            // shareError at once.
            if (!ToolHelper.stringTool().isEmpty(appId)) {
                tencent = Tencent.createInstance(appId, getContext());
            }

            QQShareHelper.getInstance().init(tencent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareFriends(ShareInfo shareInfo, ShareListener shareListener) {
        QQShareHelper.getInstance().share(shareInfo, shareListener, false);
    }

    @Override
    public void shareZone(ShareInfo shareInfo, ShareListener shareListener) {
        QQShareHelper.getInstance().share(shareInfo, shareListener, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QQShareHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
