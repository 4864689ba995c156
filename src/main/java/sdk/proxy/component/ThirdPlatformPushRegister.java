package sdk.proxy.component;

import com.wysd.push.platform.ThirdPlatformBase;
import com.wysd.push.result.PlatformRegisterResult;
import com.wysd.push.util.PushLog;

import java.util.List;

/**
 * 按列表顺序逐个注册第三方推送平台，某个平台注册失败时继续尝试下一个
 */
public enum ThirdPlatformPushRegister {
    INSTANCE;
    /**
     * The position lives on the enum singleton; it is reset when a chain ends, so a later call
     * starts again from the first platform.
     */
    private int index = 0;

    /**
     * @param pushjsonInfo 注册参数
     * @param sdkListener  注册回调
     */
    public void startRegisterThirdPlatformPush(final List<ThirdPlatformBase> list, final String pushjsonInfo, final PlatformRegisterCallback sdkListener) {
        if (index < list.size()) {
            list.get(index).thirdPlatFormRegister(pushjsonInfo, new PlatformRegisterResult() {
                @Override
                public void result(int status, String result) {
                    // Only status 1 counts as failure; any other status ends the chain as a
                    // success.
                    if (status == 1) {
                        PushLog.i(list.get(index).getPlatform() + "---注册失败!");
                        index++;
                        // Tries the next platform from inside the callback, so platforms are
                        // attempted strictly one after another.
                        startRegisterThirdPlatformPush(list, pushjsonInfo, sdkListener);
                    } else {
                        ThirdPlatformBase platform = list.get(index);
                        index = 0;
                        sdkListener.result(0, platform, result);
                    }
                }
            });
        } else {
            // Reached when every platform failed or the list was empty.
            index = 0;
            sdkListener.result(1, null, "");
        }
    }

    public interface PlatformRegisterCallback {
        /**
         * 用于向调用SDK的服务层返回注册结果
         *
         * @param state    0：有平台注册成功，1：所有平台均注册失败
         * @param platform 注册成功的平台，全部失败时为null
         * @param result   平台返回的信息
         */
        void result(int state, ThirdPlatformBase platform, String result);
    }
}
