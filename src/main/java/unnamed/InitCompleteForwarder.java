/*
 * On Facade init success, sends Unity an "SdkInitSuccess" message carrying the xData string as
 * Facade4Unity returns it at the moment of the callback.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.Facade4Unity;
import com.h.a.z.u.u.UnityMassager;

//用来在Facade初始化后，Facade中的事件能够转发给Unity
class InitCompleteForwarder implements Facade.ICompleteListener {
    final FacadeInitTask initTask;

    InitCompleteForwarder(FacadeInitTask initTask) {
        this.initTask = initTask;
    }


    /**
     * 向Unity传递SDK初始化成功的消息及xData的内容。
     */
    @Override
    public void success() {
        UnityMassager.Send("SdkInitSuccess", Facade4Unity.GetXData());
    }
}
