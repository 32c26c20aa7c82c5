/*
 * Connects the vivo union SDK to the plugin's channel interface. It initialises on the first
 * Activity context and registers the account callback. Login, logout, exit, payment, channel-info
 * and real-name requests become SDK calls, and their outcomes are reported through sendResult as
 * numeric codes. Initialisation is posted to a main-thread handler and guarded by isInit, so
 * privacy consent and callback registration happen once per instance. The uid from login is kept
 * in loginOpenid and passed as the external uid of each payment; before login it is the empty
 * string.
 */
package com.renvanex.ymnsdk.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renvanex.ymnsdk.feature.YmnDataBuilder;
import com.renvanex.ymnsdk.feature.plugin.YmnChannelInterface;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;
import com.renvanex.ymnsdk.util.Logger;
import com.renvanex.ymnsdk.vivo.utils.VerifyRealNameUtils;
import com.renvanex.ymnsdk.vivo.utils.VivoGameCenterUpdateUtils;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

@YPlugin(entrance = YPlugin.Entrance.APPLICATION, strategy = YPlugin.Policy.FORCE)
public class VivoInterface extends YmnChannelInterface {
    private static String TAG = "VivoInterface";
    public static final int ACTIVITY_YMN_REALNAME_CHECKED = 999900019;
    public static final String FUNCTION_VERIFIEDINFO = "Vivo_Verified_Info";
    public static final int VER_MAN = 210;
    public static final int VER_CHILD = 211;
    public static final int VER_FAIL_IN = 212;
    public static final int VER_FAIL_OUT = 213;
    private Context mContext;
    private boolean isInit;
    /**
     * Static and bound to the main looper, so every posted runnable runs on the UI thread, where
     * the SDK calls and the isInit check happen.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private String loginOpenid = "";
    // 上报渠道信息
    private static final int CHANNELINFO = 100310001;


    @Override
    public void onInit(Context context) {
        super.onInit(context);
        mContext = context;
    }

    @Override
    public void onContextChanged(Context context) {
        super.onContextChanged(context);
        // Only Activity contexts start SDK initialisation; other contexts are just passed to the
        // base class.
        if (context instanceof Activity) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The check and the set both run on the main thread, so several quick context
                    // changes still initialise only once.
                    if (!isInit) {
                        isInit = true;
                        // Privacy consent is given to the SDK before the account callback is
                        // registered and before any login can run.
                        VivoUnionSDK.onPrivacyAgreed(getActivity());
                        doInitOnActivity();
                    }
                }
            });

        }
    }

    private void doInitOnActivity() {
        // Posting again runs the registration after the current runnable finishes; results 100 and
        // 205 below are sent right away, before that registration runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                VivoUnionSDK.registerAccountCallback(getActivity(), new VivoAccountCallback() {
                    @Override
                    public void onVivoAccountLogin(String uname, String uid, String session) {
                        // Stores the uid that pay later passes to setExtUid.
                        loginOpenid = uid;
                        // Sends result 102 as JSON with uid, session, uname and a version field of
                        // 2.
                        YmnDataBuilder.createJson(VivoInterface.this)
                                .append("uid", uid)
                                .append("session", session)
                                .append("uname", uname).append("version", 2).sendResult(102);
                    }

                    @Override
                    public void onVivoAccountLogout(int i) {
                        sendResult(107, "登出成功");
                    }

                    @Override
                    public void onVivoAccountLoginCancel() {
                        sendResult(106, "取消登录");
                    }
                });
            }
        });
        sendResult(100, "");
        sendResult(205, "");


    }

    @Override
    public void login() {
        // With no current activity the SDK login cannot start, so result 105 is sent instead.
        if (getActivity() != null) {
            VivoUnionSDK.login(getActivity());
        } else {
            sendResult(105, "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    @YFunction(name = "exit")
    public void exit() {
        // Confirming exit sends 112; cancelling sends nothing, so the caller gets no reply in that
        // case.
        VivoUnionSDK.exit(getActivity(), new VivoExitCallback() {
            @Override
            public void onExitCancel() {

            }

            @Override
            public void onExitConfirm() {
                sendResult(112, "");
            }
        });
    }

    @Override
    @YFunction(name = "submitUserInfo")
    public void submitUserInfo(LinkedHashMap<String, String> linkedHashMap) {
        // Reads the keys roleid, rolelevel, rolename, zoneid and zonename from the map; a missing
        // key gives a null argument.
        VivoUnionSDK.reportRoleInfo
                (new VivoRoleInfo(linkedHashMap.get("roleid"), linkedHashMap.get("rolelevel"), linkedHashMap.get("rolename")
                        , linkedHashMap.get("zoneid"), linkedHashMap.get("zonename")));
    }

    @Override
    public void pay(Map<String, String> paramter) {
        super.pay(paramter);
        String productName = null;
        String productDesc = null;
        String orderAmount = null;
        String cpOrderNo = null;
        String notifyUrl = null;
        String extInfo = null;
        String vivoSignature = null;
        String appId = null;
        // Order fields come from the JSON string under "client_callback". If it is missing, empty
        // or fails to parse, every field stays null and the pay request is still built and sent.
        // Keys missing from valid JSON become "" through optString.
        String client_callback = paramter.get("client_callback");
        if (!TextUtils.isEmpty(client_callback)) {
            try {
                JSONObject jsonObject = new JSONObject(client_callback);
                productName = jsonObject.optString("productName");
                productDesc = jsonObject.optString("productDesc");
                orderAmount = jsonObject.optString("orderAmount");
                cpOrderNo = jsonObject.optString("cpOrderNumber");
                vivoSignature = jsonObject.optString("signature");
                notifyUrl = jsonObject.optString("notifyUrl");
                extInfo = jsonObject.optString("extInfo");
                appId = jsonObject.optString("appId");
                Logger.i("支付的的订单" + cpOrderNo + "==验证" + vivoSignature);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        //下面参数都需要传字符串
        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
        //商品名称
        .setProductName(productName)
                //商品描述
        .setProductDesc(productDesc)
        //订单金额
        .setOrderAmount(orderAmount)
        //商户方订单号
        .setCpOrderNo(cpOrderNo)
        //应用APPID
        .setAppId(appId)
                //签名
        .setVivoSignature(vivoSignature)
        // 回调地址
        .setNotifyUrl(notifyUrl)
        //扩展参数
        .setExtInfo(extInfo)
                .setExtUid(loginOpenid)
                .build();

        // Maps the SDK result code: 0 sends 200 with getOrderId(), -1 sends 202, and any other
        // code sends 201 with the code appended, so -3 gives "支付失败：-3".
        VivoUnionSDK.payV2(getActivity(), vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                if (code == 0) {
                    //充值成功
                    sendResult(200, getOrderId());
                } else if (code == -1) {
                    //充值取消
                    sendResult(202, "取消支付");
                } else {
                    //充值失败
                    sendResult(201, "支付失败：" + code);
                }
            }
        });

    }

    /**
     * 游戏中心更新接口
     */
    @YFunction(name = "vivo_gameCenterUpdate")
    public void autoUpdateData() {
        VivoGameCenterUpdateUtils.autoUpdateData(getActivity());
    }

    @YFunction(name = "vivo_getChannelInfo")
    public void getChannelInfo() {

        // Forwards the channel string unchanged under result code CHANNELINFO (100310001).
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channelInfo) {

                sendResult(CHANNELINFO, channelInfo);

                Logger.i("getChannelInfo：" + channelInfo);
            }
        });

    }

    /**
     * 实名认证
     */
    @YFunction(name = FUNCTION_VERIFIEDINFO)
    public void verifiedInfo() {
        VerifyRealNameUtils.verifiedInfo(this);
    }

    @Override
    @YFunction(name = "get_verify_realname_info")
    public void getVerifyRealNameInfo() {
        // Runs the base handling first, then starts the same real-name check as the
        // Vivo_Verified_Info function.
        super.getVerifyRealNameInfo();
        verifiedInfo();
    }


    @Override
    public String getPluginId() {
        // Plugin id, name, plugin version and SDK version are fixed values returned by these four
        // getters.
        return "10031";
    }

    @Override
    public String getPluginName() {
        return "vivo";
    }

    @Override
    public int getPluginVersion() {
        return 57;
    }

    @Override
    public String getSdkVersion() {
        return "4.7.7.1";
    }


}
