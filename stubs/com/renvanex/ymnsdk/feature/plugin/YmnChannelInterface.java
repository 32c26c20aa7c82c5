/*
 * Stand-in for the YMN host's channel plug-in base class (the host is not rebuilt here): the host
 * calls login, exit, submitUserInfo and pay on the channel, and keeps the game's order id.
 */
package com.renvanex.ymnsdk.feature.plugin;

import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class YmnChannelInterface extends YmnPluginWrapper {
    private String orderId = "";

    public abstract void login();

    public abstract void exit();

    public abstract void submitUserInfo(LinkedHashMap<String, String> userInfo);

    /** Keeps the game's order_id for getOrderId; the channel does the paying. */
    public void pay(Map<String, String> parameter) {
        orderId = parameter.get("order_id");
    }

    public String getOrderId() {
        return orderId;
    }

    public void getVerifyRealNameInfo() {
        Logger.i("YmnChannelInterface", getPluginName() + " getVerifyRealNameInfo");
    }
}
