/*
 * Forwards the four ad events of one ShowAdTask to Unity, each as its own message whose payload is
 * the task's mode and position joined by a colon.
 */
package unnamed;

import com.h.a.z.u.ad.IAdListener;
import com.h.a.z.u.u.UnityMassager;

class AdListenerForwarder implements IAdListener {
    final ShowAdTask showAdTask;

    AdListenerForwarder(ShowAdTask showAdTask) {
        this.showAdTask = showAdTask;
    }

    @Override
    public void onAdClick(Object... data) {
        // The varargs data is dropped, so only the task's numbers identify the ad; for mode 1 at
        // position 2 the payload is "1:2".
        UnityMassager.Send("AdOnClick", this.showAdTask.adMode + ":" + this.showAdTask.adPos);
    }

    @Override
    public void onAdFailed(Object... data) {
        UnityMassager.Send("AdOnFailed", this.showAdTask.adMode + ":" + this.showAdTask.adPos);
    }

    @Override
    public void onAdHide(Object... data) {
        UnityMassager.Send("AdOnHide", this.showAdTask.adMode + ":" + this.showAdTask.adPos);
    }

    @Override
    public void onAdShow(Object... data) {
        UnityMassager.Send("AdOnShow", this.showAdTask.adMode + ":" + this.showAdTask.adPos);
    }
}
