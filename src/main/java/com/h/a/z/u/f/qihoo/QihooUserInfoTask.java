/*
 * Requests the current user's profile from the server URL held by QihooSdkManager using the
 * "get_user" action, with the access token and app key as query parameters. The response goes to a
 * UserInfoTaskCallback that wraps the caller's listener. Each instance keeps its latest
 * SdkHttpTask so that a new fetch cancels the previous one.
 */
package com.h.a.z.u.f.qihoo;

import android.content.Context;

import unnamed.QihooSdkManager;
import unnamed.UserInfoListener;
import unnamed.UserInfoTaskCallback;

public class QihooUserInfoTask {

    private SdkHttpTask httpTask;

    public static QihooUserInfoTask create() {
        return new QihooUserInfoTask();
    }

    /**
     * Stores the task as the instance's current request and returns it unchanged.
     */
    public static SdkHttpTask attachTask(final QihooUserInfoTask me, final SdkHttpTask task) {
        me.httpTask = task;
        return task;
    }

    public void fetchUserInfo(final Context ctx, final String accessToken, final String appKey, final UserInfoListener callback) {
        final String serverUrl = QihooSdkManager.getInstance().getServerUrl();
        final String actName = "get_user";
        // Token and app key are joined as given; the only escaping applied later is spaces to %20.
        final String requestUrl = serverUrl + "?act=" + actName + "&token=" + accessToken + "&appkey=" + appKey;

        // Only one request runs at a time
        if (httpTask != null) {
            // If the older task is still pending, cancelling it makes it report onFailure to its
            // own listener through onCancelled instead of delivering a result.
            httpTask.cancel(true);

        }
        httpTask = new SdkHttpTask(ctx);
        httpTask.startRequest(new UserInfoTaskCallback(this, callback), requestUrl);

    }

}
