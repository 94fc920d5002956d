/*
 * Charges an in-app purchase through QihooSdkManager, using the paymentInfo entry keyed by the
 * item index as a string, and leaves the outcome to that manager, which reports on the shared
 * callback. An absent paymentInfo or item entry ends in onCancel and no payment starts. On quit,
 * the SDK's user center is offered first, and the base quit handling runs only when it is not
 * shown.
 */
package com.h.a.z.u.f.qihoo;

import android.app.Activity;

import com.h.a.z.u.f.AbsPaymentAdaptor;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QihooSdkManager;

public class PaymentAdaptor extends AbsPaymentAdaptor {

    @Override
    public void doBilling(final int index, int serial, String text) {
        JSONObject tools = null;
        if (paymentInfo != null) {
            try {
                // For index 3 this reads the entry under the key "3".
                tools = paymentInfo.getJSONObject(String.valueOf(index));
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(index);
                }
            }

            if (tools == null) {
                if (callback != null) {
                    callback.onCancel(index);
                }
            } else {
                // An entry without a "price" key is charged 1.
                int price = tools.optInt("price", 1);
                QihooSdkManager.getInstance().pay(index, price, callback);
            }
        } else {
            if (callback != null) {
                callback.onCancel(index);
            }
        }
    }

    @Override
    public boolean onQuit() {
        // A true result consumes the quit request, so the base onQuit is skipped.
        if (QihooSdkManager.getInstance().showUserCenter() == true)
            return true;
        return super.onQuit();
    }

    @Override
    public boolean onCreate(Activity activity, JSONObject object) {
        return super.onCreate(activity, object);
    }

}
