/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what its ad types share.
 * Callbacks are posted on the main looper, as from a device; an empty position id fails; an ad is a
 * plain view whose text tells its position id and whether it was personalised.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

public final class AdStandIn {
    public static final int ERROR_NO_POSITION_ID = 402;

    private AdStandIn() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, millis);
    }

    /** The error that a load with this position id ends in, or null when it loads. */
    public static VivoAdError checkPositionId(String positionId) {
        return TextUtils.isEmpty(positionId) ? new VivoAdError(ERROR_NO_POSITION_ID, "position id is empty") : null;
    }

    public static String label(String positionId) {
        return "vivo ad " + positionId + (VivoAdManager.getInstance().isPersonalRecommend() ? " (personalised)" : "");
    }

    /** The ad's view: its text reports clicks, and a close control, where given, reports closes. */
    public static View adView(Context context, String positionId, View.OnClickListener onClick, View.OnClickListener onClose) {
        LinearLayout view = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setText(label(positionId));
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.rgb(255, 224, 130));
        text.setPadding(24, 16, 24, 16);
        text.setOnClickListener(onClick);
        view.addView(text);
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setPadding(24, 16, 24, 16);
            close.setOnClickListener(onClose);
            view.addView(close);
        }
        return view;
    }

    /** Shows the ad's view as a dialog whose close control dismisses it, then reports it shown. */
    public static void showDialog(Activity activity, String positionId, View.OnClickListener onClick,
                                  Runnable onClose, Runnable onShow) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adView(activity, positionId, onClick, v -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
        post(onShow);
    }
}
