/*
 * Relays an IMyCloud millisecond-time load result to Unity, sending the data on success or the
 * parameter on failure under distinct messages.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.u.UnityMassager;

public final class MSecTimeResultForwarder implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onFailure(String param) {
        UnityMassager.Send("OnIvyGetMSecTimeFailure", param);
    }

    @Override
    public void onSuccess(String data) {
        UnityMassager.Send("OnIvyGetMSecTimeSuccess", data);
    }
}
