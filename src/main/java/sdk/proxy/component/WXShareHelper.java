/*
 * Turns a ShareInfo into a WeChat SendMessageToWX request and reports the outcome to a
 * ShareListener. One shared instance holds the IWXAPI and app id that init sets, and init must run
 * before share. Until then, or when init was given a null api, every share reports an error. share
 * picks the message body from the share type and adds a thumbnail when the image path decodes. It
 * then sends the request to a chat or to the moments and calls the listener once, on the calling
 * thread, with success or error.
 */
package sdk.proxy.component;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Builds WeChat share requests and sends them. WeChat's own answer is not awaited: a request
 * WeChat accepted counts as success.
 */
public class WXShareHelper {
    /**
     * Side of the thumbnail in pixels (WeChat limits thumbnails to 64 KB).
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Created eagerly; every caller of getInstance shares its api and appId.
     */
    private static final WXShareHelper INSTANCE = new WXShareHelper();

    /**
     * Null until init supplies one; share checks it before building any message.
     */
    private IWXAPI api;
    /**
     * Only read to label the debug line written after each send.
     */
    private String appId = "";

    public static WXShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * api is null when there is no app id; shares then report an error. The secret is not needed
     * to share.
     */
    public void init(IWXAPI api, String appId, String appSecret) {
        this.api = api;
        this.appId = appId;
    }

    /**
     * Shares to a chat, or to the moments when moments is true; reports wx or wx_f to the
     * listener.
     */
    public void share(ShareInfo shareInfo, ShareListener shareListener, boolean moments) {
        // Chosen first, so the early error and both send outcomes report the same platform.
        SharePlatformType platformType = moments ? SharePlatformType.wx_f : SharePlatformType.wx;
        if (api == null) {
            shareListener.shareError(shareInfo, platformType);
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        ShareType type = shareInfo.getShareType();
        if (type == ShareType.Text) {
            // A text share carries the content both as the sent object and as the description.
            message.mediaObject = new WXTextObject(shareInfo.getContent());
            message.description = shareInfo.getContent();
        } else if (type == ShareType.Image || type == ShareType.Image_Text) {
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(shareInfo.getImagePath());
            message.mediaObject = imageObject;
            // Only Image_Text adds a title and caption; a plain Image share sends the picture
            // alone.
            if (type == ShareType.Image_Text) {
                message.title = shareInfo.getTitle();
                message.description = shareInfo.getContent();
            }
            setThumb(message, shareInfo.getImagePath());
        } else {
            // Every other share type, including any not named above, is sent as a link to getUrl.
            message.mediaObject = new WXWebpageObject(shareInfo.getUrl());
            message.title = shareInfo.getTitle();
            message.description = shareInfo.getContent();
            // The link also takes its thumbnail from the image path; when that path is null or
            // does not decode, the link goes without one.
            setThumb(message, shareInfo.getImagePath());
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the share type's name followed by the current epoch milliseconds,
        // so two shares of one type in the same millisecond get the same id.
        req.transaction = type + String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq only says whether WeChat took the request, and that boolean alone picks the
        // listener call below.
        boolean sent = api.sendReq(req);
        Debugger.d("wechat sendReq " + sent + "|" + appId);
        if (sent) {
            shareListener.shareSuccess(shareInfo, platformType);
        } else {
            shareListener.shareError(shareInfo, platformType);
        }
    }

    /**
     * A thumbnail of the image file, when the path names one that decodes.
     */
    private void setThumb(WXMediaMessage message, String imagePath) {
        // decodeFile returns null for a path it cannot read or decode, and the message then gets
        // no thumbnail.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            // Always scaled to a 150 by 150 square, so a non-square image is stretched; for
            // example, 300x150 becomes 150x150.
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
    }
}
