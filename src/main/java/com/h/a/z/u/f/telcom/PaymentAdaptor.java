/*
 * Connects the shared payment adaptor to the EgamePay SDK. onCreate initializes the SDK with the
 * host activity. doBilling looks up the item's fee code in paymentInfo and starts a payment with
 * SMS priority, and the SDK listener reports success or failure on the shared callback. Each
 * outcome is also tracked as an "IAP" event through Facade, and pause and resume are forwarded to
 * EgameAgent.
 */
package com.h.a.z.u.f.telcom;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.AbsPaymentAdaptor;
import com.h.a.z.u.u.PluginUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MoreGameTask;

public class PaymentAdaptor extends AbsPaymentAdaptor {

    /**
     * Exposes the adaptor's context activity, which may be null.
     */
    public static Activity getActivity(final PaymentAdaptor me) {
        return me.context;
    }

    @Override
    public void doBilling(final int index, int serial, String text) {

        JSONObject tools = null;

        try {
            // A missing entry throws JSONException, which is logged and leaves tools null, so the
            // cancel path below runs.
            tools = paymentInfo.getJSONObject(String.valueOf(index));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (tools == null) {
            // The cancel event carries 0, while the success and failure events carry the item
            // index.
            Facade.Instance().trackEvent("IAP", "TELCOM_CANCEL", Long.valueOf(0));

            if (callback != null) {
                callback.onCancel(index);
            }
        } else {
            try {

                HashMap<String, String> paramsMap = new HashMap<String, String>();
                // A missing "feecode" sends an empty alias to the SDK.
                String toolsAlias = tools.optString("feecode", "");
                paramsMap.put("toolsAlias", toolsAlias);
                paramsMap.put("priority", "sms");// 设置支付优先级
                PluginUtils.println("Payment Object : " + tools.toString());

                // The listener fires later, once the SDK finishes; index is final so that the
                // anonymous class can capture it.
                EgamePay.pay(context, paramsMap, new EgamePayListener() {
                    @Override
                    public void paySuccess(Map<String, String> params) {
                        // 支付成功的业务逻辑
                        Facade.Instance().trackEvent("IAP", "TELCOM_SUCCESSFUL", Long.valueOf(index));
                        if (callback != null) {
                            callback.onSuccess(index);
                        }
                    }

                    @Override
                    public void payFailed(Map<String, String> params, int errorInt) {
                        // 支付失败的业务逻辑
                        Facade.Instance().trackEvent("IAP", "TELCOM_FAILED", Long.valueOf(index));
                        if (callback != null) {
                            PluginUtils.println(index + "");
                            callback.onFailure(index);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
        // Skipped when no activity is attached, so EgameAgent is never handed null.
        if (getActivity(this) != null) {
            EgameAgent.onPause(getActivity(this));
        }
    }

    // Runs the more-games task on the UI thread when an activity is present
    @Override
    public boolean moreGame() {
        boolean ret;
        if (context != null) {
            context.runOnUiThread(new MoreGameTask(this));
            ret = true;
        } else {
            ret = super.moreGame();
        }
        return ret;
    }

    @Override
    public void onResume() {
        if (getActivity(this) != null) {
            EgameAgent.onResume(getActivity(this));
        }
    }

    @Override
    public boolean onCreate(Activity activity, JSONObject object) {
        super.onCreate(activity, object);
        // _type is set after the base onCreate, and the method returns false whatever the base
        // returned.
        _type = 1;
        EgamePay.init(activity);
        return false;
    }

}
