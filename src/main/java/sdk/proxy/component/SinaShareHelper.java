/*
 * Turns a ShareInfo into a WeiboMultiMessage and sends it through the handler given to init. share
 * reports shareError when the handler or the info is null. Otherwise it picks by ShareType: an
 * image, an image with title text, or a web page. For a web page, the remote image is downloaded
 * on a background thread and the message is then sent on the main thread. Share results do not
 * come back here; they arrive through the intent handled by whoever owns the WbShareCallback.
 */
package sdk.proxy.component;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareType;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class SinaShareHelper {

    /**
     * Bound to the main looper so the web-page message is sent on the UI thread after the download
     * thread ends.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private WbShareHandler wbShareHandler;

    /**
     * The holder class defers creating the instance until the first getInstance call, and the
     * JVM's class initialisation keeps that creation to a single instance.
     */
    private static class InstanceHolder {
        private static SinaShareHelper sinaShareHelper = new SinaShareHelper();
    }

    private SinaShareHelper() {
    }

    public static SinaShareHelper getInstance() {
        return InstanceHolder.sinaShareHelper;
    }

    public void init(WbShareHandler handler) {
        wbShareHandler = handler;
    }

    public void share(ShareInfo shareInfo, ShareListener shareListener) {
        if (wbShareHandler == null || shareInfo == null) {
            if (shareListener != null) {
                // Here shareInfo may itself be null when passed to the listener.
                shareListener.shareError(shareInfo, SharePlatformType.wb);
            }
            return;
        }
        Debugger.i(String.valueOf(shareInfo));

        if (shareInfo.getShareType() == ShareType.Image) {
            shareImage(shareInfo);
        } else if (shareInfo.getShareType() == ShareType.Image_Text) {
            shareImageText(shareInfo);
        } else if (shareInfo.getShareType() == ShareType.Http) {
            // Any other type, including Text, sends nothing and never calls the listener.
            shareHtml(shareInfo);
        }

    }

    /**
     * 分享图片
     */
    private void shareImage(ShareInfo shareInfo) {
        Debugger.i("微博分享图片");
        ImageObject imageObject = new ImageObject();
        // The image path is read as a local file; BitmapFactory.decodeFile returns null when it
        // cannot decode it.
        imageObject.setImageObject(BitmapFactory.decodeFile(shareInfo.getImagePath()));
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = imageObject;
        wbShareHandler.shareMessage(weiboMessage, false);
    }


    /**
     * 分享图文
     */
    private void shareImageText(ShareInfo shareInfo) {
        Debugger.i("微博分享图文");
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(BitmapFactory.decodeFile(shareInfo.getImagePath()));

        TextObject textObject = new TextObject();
        // Only the title becomes text; the content and url are not used.
        textObject.text = shareInfo.getTitle();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = imageObject;
        weiboMessage.textObject = textObject;
        wbShareHandler.shareMessage(weiboMessage, false);

    }

    /**
     * 分享网页
     */
    private void shareHtml(final ShareInfo shareInfo) {
        Debugger.i("微博分享网页");
        new Thread() {
            @Override
            public void run() {
                // Every web-page share reuses this one fixed file under external storage.
                final String imageLocalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hwypictures/bjmHtml.png";
                File imageFile = new File(imageLocalPath);
                if (!imageFile.getParentFile().exists()) {
                    imageFile.getParentFile().mkdirs();
                }
                // Deleting the old file means a failed download leaves no file, rather than an
                // earlier share's image.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                //图片下载到本地
                downloadPicture(shareInfo.getImagePath(), imageFile);

                // This runs whether or not the download worked, because downloadPicture swallows
                // its exceptions.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(BitmapFactory.decodeFile(imageLocalPath));
                        //显示文字
                        TextObject textObject = new TextObject();
                        // Title and url are joined by two spaces; for example, title "Hi" and url
                        // "u" give "Hi  u".
                        textObject.text = String.format("%s  %s", shareInfo.getTitle(), shareInfo.getUrl());
                        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                        weiboMultiMessage.imageObject = imageObject;
                        weiboMultiMessage.textObject = textObject;

                        wbShareHandler.shareMessage(weiboMultiMessage, false);

                    }
                });
            }
        }.start();

    }

    /**
     * Copies the stream to the file in 1024-byte chunks; errors are only printed, so the caller
     * cannot tell that a download failed.
     */
    private void downloadPicture(String urlPath, File file) {
        Debugger.i("开始下载图片");
        DataInputStream dis = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(urlPath);
            dis = new DataInputStream(url.openStream());
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length = -1;
            // read returns -1 at end of stream and never 0 for a non-empty buffer, so "> 0" stops
            // exactly at the end.
            while ((length = dis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, and closeIO skips one that was never opened.
            closeIO(dis);
            closeIO(fos);
        }
    }

    /**
     * Close failures are printed and swallowed so that closing the second stream still runs.
     */
    private void closeIO(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
