/*
 * Shows a Facade ad for an integer mode and position converted to IAd enums, with a listener that
 * reports events tagged with the same numbers.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.ad.IAd;

public final class ShowAdTask implements Runnable {
    final int adMode, adPos;

    public ShowAdTask(int mode, int pos) {
        this.adMode = mode;
        this.adPos = pos;
    }

    @Override
    public void run() {
        Facade.Instance().showAd(IAd.AD_MODE.valueOf(adMode), IAd.AD_POS.valueOf(this.adPos), new AdListenerForwarder(this));
    }
}
