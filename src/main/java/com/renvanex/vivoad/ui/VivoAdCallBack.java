package com.renvanex.vivoad.ui;

/**
 * Single receiver for all ad events. adType is one of the constants below, and methodName is the
 * caller's tag, echoed back unchanged.
 */
public interface VivoAdCallBack {


    /**
     * Values passed as adType, so one implementation can tell the ad formats apart.
     */
    String BANNERAD = "BANNERAD";
    String SPLASHAD = "SPLASHAD";
    String INTERSTIALAD = "INTERSTIALAD";
    String VIDEO = "VIDEO";

    String NATIVAD = "NATIVAD";


    /**
     * 广告点击的响应函数
     * 广告类型 ：BANNERAD
     */
    void onADClicked(String adType, String methodName);

    /**
     * 用户关闭广告的响应函数
     * 广告类型 ：BANNERAD
     */
    void onADDismissed(String adType, String methodName);

    /**
     * 广告展示失败的响应函数
     * 广告类型 ：BANNERAD
     * 错误原因：{key：52} key值代表的的广告错误信息，请看失败原因的枚举类
     */
    void onNoAD(String adType, String msg, String methodName);


    /**
     * 广告展示成功的响应函数
     * 广告类型 ： BANNERAD
     */
    void onADPresent(String adType, String methodName);

    /**
     * 广告加载失败函数,在获取广告时显示，广告展示时不显示
     * 广告类型 ： BANNERAD
     * 错误原因：{key：52} key值代表的的广告错误信息，请看失败原因的枚举类
     */
    void onAdShowFail(String adType, String error, String methodName);

    /**
     * 广告24小时请求过多时的回调
     */
    void onAdShowApi(String adType, String methodName);

    /**
     * 广告资源成功返回，但是广告预加载失败的响应函数
     * 广告类型 ： BANNERAD
     */
    void onAdShowCheckFail(String adType, String methodName);

    /**
     * 广告加载请求的响应函数
     * 广告类型 ： BANNERAD
     */
    void onAdLoadApi(String adType, String methodName);

    /**
     * 广告资源成功返回并且预加载成功的响应函数
     * 广告类型 ： BANNERAD
     */
    void onAdReady(String adType, String methodName);

    /**
     * 广告仍在加载中的响应函数
     * 广告类型 ： BANNERAD
     */
    void onAdLoading(String adType, String methodName);

    /**
     * 广告已加载完成的响应函数
     * 广告类型 ： BANNERAD
     */
    void onAdLoaded(String adType, String methodName);

    /**
     * 广告暂停（切后台/或其他）的响应函数
     * 广告类型 ：BANNERAD
     */
    void onAdPause(String adType, String methodName);



    /**
     * videoView 激励视频单独处理的回调-开始播放
     */
    void onADVideoPlay(String adType, String methodName);

    /**
     * videoView 激励视频播放完毕
     */
    void onAdCompletion(String adType, String methodName);

    /**
     * videoView 激励视频回调
     */
    void onAdRewardVerify(String adType, String methodName);

    /**
     * videoview 广告加载成功函数
     */
    void onADVideoStart(String adType, String methodName);

}
