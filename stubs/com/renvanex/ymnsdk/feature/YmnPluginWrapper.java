/*
 * Stand-in for the YMN host's plug-in base class (the host is not rebuilt here). It keeps the init
 * context and the live Activities (learnt from the application's lifecycle callbacks), reads the
 * application's meta-data, calls @YFunction methods by name as the game does, and hands every
 * sendResult to the host's listener.
 */
package com.renvanex.ymnsdk.feature;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class YmnPluginWrapper {

    /** The host's receiver of plug-in results, which it passes on to the game. */
    public interface ResultListener {
        void onResult(YmnPluginWrapper plugin, int code, String msg, String extra);
    }

    private static ResultListener resultListener;
    private Context context;
    private final List<Activity> activities = new ArrayList<>();

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public void onInit(Context context) {
        this.context = context;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    setTop(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    setTop(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
    }

    public void onContextChanged(Context context) {
        if (context instanceof Activity) {
            setTop((Activity) context);
        }
    }

    private void setTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return context;
    }

    /** The Activity on top, or null when none is alive. */
    public Activity getActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The application's meta-data under key as a string, or null. */
    public String getMetaData(String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void sendResult(int code, String msg) {
        sendResult(code, msg, "");
    }

    public void sendResult(int code, String msg, String extra) {
        Logger.i("YmnPluginWrapper", getPluginName() + " result " + code + ": " + msg + " | " + extra);
        if (resultListener != null) {
            resultListener.onResult(this, code, msg, extra);
        }
    }

    /**
     * Calls the method marked @YFunction(name) that takes as many arguments as given, as the host
     * does for the game.
     */
    public void callFunction(String name, Object... args) {
        for (Method method : getClass().getMethods()) {
            YFunction function = method.getAnnotation(YFunction.class);
            if (function != null && function.name().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.invoke(this, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
                return;
            }
        }
        throw new IllegalArgumentException("no function " + name + " with " + args.length + " arguments");
    }

    public abstract String getPluginId();

    public abstract String getPluginName();

    public abstract int getPluginVersion();

    public abstract String getSdkVersion();
}
