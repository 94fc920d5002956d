/*
 * Relays an IMyCloud name-load result to Unity as a success message with the data or a failure
 * message with the parameter.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.u.UnityMassager;

public final class NameResultForwarder implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onFailure(String param) {
        UnityMassager.Send("OnIvyGetNameFailure", param);
    }

    @Override
    public void onSuccess(String data) {
        UnityMassager.Send("OnIvyGetNameSuccess", data);
    }
}
