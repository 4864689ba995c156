/*
 * Turns channel outcomes into events for the game: each method builds a success or fail event with
 * the GameProxyToolComponent and passes its JSON text to callUnity. The singleton holds one piece
 * of state, the channel code, so initFinish must run before login or the login event carries an
 * empty code.
 */
package com.dratetor.router.internal;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.proxy.utils.StringUtil;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.model.ChannelInfo;
import com.dratetor.router.model.PurchaseInfo;
import com.dratetor.router.utils.Params;

import sdk.proxy.component.GameProxyToolComponent;

/**
 * Reports the channel's results to the game: doInit, doLogin, doZhifu and doLogout.
 */
public class EventManage {
    private static final EventManage INSTANCE = new EventManage();

    /**
     * From the init params (key "channelCode"); sent with every login.
     */
    private String channelCode = "";

    public static EventManage getInstance() {
        return INSTANCE;
    }

    /**
     * doInit; also keeps the params' "channelCode" for the login result.
     */
    public void initFinish(Params params, boolean success) {
        // params must be non-null here, and each call overwrites the code kept from the previous
        // init.
        channelCode = params.getString("channelCode");
        GameProxyToolComponent tool = ToolHelper.gameProxyTool();
        tool.callUnity((success ? tool.createEventWithSuccess("doInit", new JSONObject(), "init success")
                : tool.createEventWithFail("doInit", "init fail")).toJSONString());
    }

    /**
     * doLogin: obj {channelCode, userId (passport), token (password)}, or a fail event with the
     * channel's message when it set an error code.
     */
    public void login(ChannelInfo info) {
        GameProxyToolComponent tool = ToolHelper.gameProxyTool();
        JSONObject event;
        // Success depends only on the error code: null or empty means signed in, so a channel that
        // sets a message but no code still reports success.
        if (StringUtil.isEmpty(info.getErrorCode())) {
            JSONObject obj = new JSONObject();
            obj.put("channelCode", channelCode);
            obj.put("userId", info.getPassport());
            // Example: after an init with channelCode "c1", passport "u1" and password "t9" give
            // obj {channelCode:"c1", userId:"u1", token:"t9"}.
            obj.put("token", info.getPassword());
            event = tool.createEventWithSuccess("doLogin", obj, "login success");
        } else {
            event = tool.createEventWithFail("doLogin", info.getMsg());
        }
        tool.callUnity(event.toJSONString());
    }

    /**
     * doZhifu.
     */
    public void zhifuFinish(PurchaseInfo info, boolean success) {
        GameProxyToolComponent tool = ToolHelper.gameProxyTool();
        tool.callUnity((success ? tool.createEventWithSuccess("doZhifu", new JSONObject(), "zhifu success")
                : tool.createEventWithFail("doZhifu", "zhifu fail")).toJSONString());
    }

    /**
     * doLogout.
     */
    public void logout() {
        GameProxyToolComponent tool = ToolHelper.gameProxyTool();
        // Logout is always reported as a success; there is no fail path.
        tool.callUnity(tool.createEventWithSuccess("doLogout", new JSONObject(), "logout success").toJSONString());
    }
}
