/*
 * Builds QQ share bundles for four share types and sends them through the Tencent api given to
 * init. Results go to the listener of the latest share call. share first stores shareInfo, the
 * listener and the platform type in fields, then picks a bundle builder by ShareType. The single
 * BaseUiListener reads those fields when the SDK reports completion, error or cancel, so a second
 * share started before the first ends changes what the first result reports. Results arrive
 * through onActivityResult, which must be forwarded from the hosting activity.
 */
package sdk.proxy.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private volatile static QQShareHelper instance;
    private Tencent api;
    private ShareInfo shareInfo;
    private ShareListener shareListener;
    /**
     * qq_f for QZone and qq for friends; this value is passed back with every listener call.
     */
    private SharePlatformType shareType;
    /**
     * One listener object serves every share; it has no state of its own and reads the fields
     * above.
     */
    private BaseUiListener mListener = new BaseUiListener();


    public static QQShareHelper getInstance() {
        if (instance == null) {
            synchronized (QQShareHelper.class) {
                if (instance == null) {
                    instance = new QQShareHelper();
                }
            }
        }
        return instance;
    }

    public void init(Tencent api) {
        this.api = api;
    }

    public void share(ShareInfo shareInfo, ShareListener shareListener, boolean isToQZone) {
        this.shareInfo = shareInfo;
        this.shareListener = shareListener;
        this.shareType = isToQZone ? SharePlatformType.qq_f : SharePlatformType.qq;
        // The api is null when init was never called or was given null, as ShareQQComponent does
        // for an empty app id; the listener then gets shareError at once.
        if (api == null) {
            this.shareListener.shareError(shareInfo, shareType);
            return;
        }

        if (shareInfo.getShareType() == ShareType.Text) {
            shareText(shareInfo, isToQZone);
        } else if (shareInfo.getShareType() == ShareType.Image) {
            shareImage(shareInfo, isToQZone);
        } else if (shareInfo.getShareType() == ShareType.Image_Text) {
            shareImageText(shareInfo, isToQZone);
        } else if (shareInfo.getShareType() == ShareType.Http) {
            shareHtml(shareInfo, isToQZone);
        } else {
            // An unknown type sends nothing and never calls the listener.
            Debugger.d("分享类型有误");
        }
    }


    /**
     * 文字分享
     */
    private void shareText(ShareInfo shareInfo, boolean isToQZone) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 6);


        // The app name is looked up by resource name; an empty result falls back to the
        // placeholder below.
        String appName = ProxyPool.getInstance().getContext().getResources().getString(ToolHelper.reflectTool().getStringId("app_name"));

        bundle.putString("appName", TextUtils.isEmpty(appName) ? "示例应用" : appName);

        bundle.putString("title", shareInfo.getTitle());
        bundle.putString("summary", shareInfo.getContent());

        // An empty image path is replaced by a fixed logo URL.
        bundle.putString("imageUrl", shareInfo.getImagePath().equals("")
                ? "http://cdn.example/style/img/logo.png" : shareInfo.getImagePath());

        // cflag comes from isQQZone: 1 for QZone, 2 for friends.
        bundle.putInt("cflag", isQQZone(isToQZone));
        api.shareToQQ((Activity)ProxyPool.getInstance().getContext(), bundle, mListener);
    }

    private void shareImage(ShareInfo shareInfo, boolean isToQZone) {
        Bundle bundle = new Bundle();
        // The QZone branch sends req_type 1 with a title and a targetUrl, and always uses cflag 1.
        // The friends branch sends req_type 5 with only the local image path and always uses cflag
        // 2.
        if (isToQZone) {
            Debugger.d("QQ空间分享");
            bundle.putInt("req_type", 1);
            bundle.putString("imageLocalUrl", shareInfo.getImagePath());
            bundle.putString("appName", "");
            bundle.putString("title", shareInfo.getTitle());
            bundle.putString("summary", "");
            bundle.putString("targetUrl", shareInfo.getUrl());
            bundle.putInt("cflag", 1);
            api.shareToQQ((Activity)ProxyPool.getInstance().getContext(), bundle, mListener);
        } else {
            Debugger.d("QQ好友分享");
            bundle.putString("imageLocalUrl", shareInfo.getImagePath());
            bundle.putString("appName", "");
            bundle.putInt("req_type", 5);
            bundle.putInt("cflag", 2);
            api.shareToQQ((Activity)ProxyPool.getInstance().getContext(), bundle, mListener);
        }

    }

    /**
     * 图文分享
     */
    private void shareImageText(ShareInfo shareInfo, boolean isToQZone) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 6);

        //标题使用应用名称
        String appName = ProxyPool.getInstance().getContext().getResources().getString(ToolHelper.reflectTool().getStringId("app_name"));
        // Unlike shareText, the app name becomes the title and the share title becomes the
        // summary.
        bundle.putString("title", TextUtils.isEmpty(appName) ? "示例应用" : appName);
        //摘要使用分享标题
        bundle.putString("summary", shareInfo.getTitle());
        //分享的图片URL
        bundle.putString("imageUrl", shareInfo.getImagePath());
        bundle.putString("appName", "");
        bundle.putInt("cflag", this.isQQZone(isToQZone));
        api.shareToQQ((Activity)ProxyPool.getInstance().getContext(), bundle, mListener);
    }

    /**
     * 网页分享
     */
    private void shareHtml(final ShareInfo shareInfo, boolean isToQZone) {
        Debugger.d("QQ开始分享网页" + shareInfo.getImagePath());
        Bundle bundle = new Bundle();
        // The web-page share uses req_type 1 with targetUrl, the same type as the QZone image
        // branch.
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareInfo.getTitle());
        bundle.putString("summary", shareInfo.getContent());
        bundle.putString("targetUrl", shareInfo.getUrl());
        bundle.putString("imageUrl", shareInfo.getImagePath());
        bundle.putString("appName", "");
        bundle.putInt("cflag", isQQZone(isToQZone));
        api.shareToQQ((Activity)ProxyPool.getInstance().getContext(), bundle, mListener);
    }

    /**
     * QQ分享结果回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Share onActivityResult", requestCode + " " + resultCode);
        // QQ分享的请求码
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
    }


    /**
     * Maps the three SDK outcomes to the listener with the shareInfo and shareType saved by the
     * most recent share call.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object object) {
            shareListener.shareSuccess(shareInfo, shareType);
        }

        @Override
        public void onError(UiError uiError) {
            shareListener.shareError(shareInfo, shareType);
        }

        @Override
        public void onCancel() {
            shareListener.shareCancel(shareInfo, shareType);
        }
    }


    /**
     * true gives 1 and false gives 2; the value is used as the bundle's cflag.
     */
    private int isQQZone(boolean isToQZone) {
        return isToQZone ? 1 : 2;
    }
}
