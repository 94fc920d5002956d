/*
 * Starts the Facade singleton for the given Activity and wires its callback and init-complete
 * events to forwarders that message Unity. When PluginConfig reports payments, it also routes
 * payment results to Unity through a PaymentResultForwarder.
 */
package unnamed;

import android.app.Activity;

import com.h.a.z.u.Facade;
import com.h.a.z.u.df.PluginConfig;

public final class FacadeInitTask implements Runnable {
    final Activity activity;

    public FacadeInitTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Facade facade = Facade.Instance();//拿到单例的SDK门面类对象
        //调起SDK的初始化
        facade.onCreate(this.activity, new ActivityCallbackForwarder(this), new InitCompleteForwarder(this), true);
        //显式的设置支付结果转发给Unity，Unity在支付时监听返回支付结果。
        if (PluginConfig.HAS_PAYMENT) {
            facade.setPaymentCallback(new PaymentResultForwarder(this));
        }
    }
}
