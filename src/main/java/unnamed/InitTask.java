/*
 * Starts the cloud, the Qihoo SDK manager and the service layer, all against the Facade's current
 * activity and in that order. It then passes any device callback message to the listener.
 */
package unnamed;

import com.h.a.z.u.DeviceHelper;
import com.h.a.z.u.Facade;
import com.h.a.z.u.IvyCloud;
import com.h.a.z.u.ss.ServiceManager;

public class InitTask implements Runnable {
    final Facade facade;
    final Facade.ICallbackListener callbackListener;

    public InitTask(Facade facade, Facade.ICallbackListener listener) {
        this.facade = facade;
        this.callbackListener = listener;
    }

    @Override
    public void run() {
        IvyCloud.Instance().onCreate(Facade.getActivity());

        QihooSdkManager.getInstance().init(Facade.getActivity());

        ServiceManager.createService(Facade.getActivity());

        // With a null listener the device message is not fetched, and an empty message is not
        // delivered, so the listener only ever receives non-empty text.
        if (this.callbackListener != null) {
            String result = DeviceHelper.getInstance().getCallbackMessage(Facade.getActivity());
            if (result.length() > 0) {
                this.callbackListener.callback(result);
            }
        }
    }
}
