/*
 * Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt here): the answer to a
 * channel info query.
 */
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
