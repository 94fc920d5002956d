/*
 * Relays an IMyCloud data-load result to Unity, sending the loaded data or the failure parameter
 * under separate success and failure messages.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.u.UnityMassager;

public final class ExtraResultForwarder implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onFailure(String param) {
        UnityMassager.Send("OnIvyGetExtraFailure", param);
    }

    @Override
    public void onSuccess(String data) {
        UnityMassager.Send("OnIvyGetExtraSuccess", data);
    }
}
