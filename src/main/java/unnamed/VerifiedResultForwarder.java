/*
 * Tells Unity the verification outcome as "1" for adult and "0" otherwise.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.u.UnityMassager;

public final class VerifiedResultForwarder implements IMyCloud.OnVerifiedListener {
    @Override
    public void onVerified(boolean isAdult) {
        UnityMassager.Send("OnIvyVerified", isAdult ? "1" : "0");
    }
}
