/*
 * Reports a name submission to Unity: SUCCESS sends a success message and any other result a
 * failure message, both carrying the result's type as text.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.u.UnityMassager;

public final class SubmitNameResultForwarder implements IMyCloud.OnSubmitListener {
    @Override
    public void onResult(IMyCloud.SUBMIT_RESULT result) {
        if (result == IMyCloud.SUBMIT_RESULT.SUCCESS) {
            UnityMassager.Send("OnIvySubmitNameSuccess", "" + result.getType());
        } else {
            UnityMassager.Send("OnIvySubmitNameFailure", "" + result.getType());
        }
    }
}
