/*
 * Forwards each callback string that the Facade raises to Unity as an "ActivityCallback" message,
 * passing the data exactly as received.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.u.UnityMassager;

//用来在Facade初始化后，Facade中的事件能够转发给Unity
class ActivityCallbackForwarder implements Facade.ICallbackListener {
    final FacadeInitTask initTask;

    ActivityCallbackForwarder(FacadeInitTask initTask) {
        this.initTask = initTask;
    }

    /**
     * 向Unity传递回调信息
     * @param data 回调信息
     */
    @Override
    public void callback(String data) {
        UnityMassager.Send("ActivityCallback", data);
    }
}
