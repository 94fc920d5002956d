package unnamed;

import com.h.a.z.u.Facade4Unity;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.u.UnityMassager;

//用来在Facade初始化后，Facade中的事件能够转发给Unity
class PaymentResultForwarder implements IPaymentResult {
    /**
     * All four results are sent as "payId:args", e.g. pay id 5 with args rendered as "x" gives
     * "5:x". The id is everything before the first colon, since an int contains none.
     */
    final FacadeInitTask initTask;

    PaymentResultForwarder(FacadeInitTask initTask) {
        this.initTask = initTask;
    }

    /**
     * 向Unity传递支付取消的参数
     * @param payId  支付的点位
     * @param data 额外参数打包传递
     */
    @Override
    public void onCancel(int payId, Object... data) {
        //拼接字符串把所有值传递到Unity，
        UnityMassager.Send("PaymentOnCancel", payId + ":" + Facade4Unity.argsToString(data));
    }

    /**
     * 向Unity传递支付失败的参数
     * @param payId  支付的点位
     * @param data 额外参数打包传递
     */
    @Override
    public void onFailure(int payId, Object... data) {
        //拼接字符串把所有值传递到Unity，
        UnityMassager.Send("PaymentOnFailure", payId + ":" + Facade4Unity.argsToString(data));
    }

    /**
     * 向Unity传递支付成功的参数
     * @param payId  支付的点位
     * @param data 额外参数打包传递
     */
    @Override
    public void onSuccess(int payId, Object... data) {
        //拼接字符串把所有值传递到Unity，
        UnityMassager.Send("PaymentOnSuccess", payId + ":" + Facade4Unity.argsToString(data));
    }

    /**
     * 向Unity传递支付超时失败的参数
     * @param payId  支付的点位
     * @param data 额外参数打包传递
     */
    @Override
    public void onTimesOut(int payId, Object... data) {
        //拼接字符串把所有值传递到Unity，
        UnityMassager.Send("PaymentOnTimesOut", payId + ":" + Facade4Unity.argsToString(data));
    }
}
