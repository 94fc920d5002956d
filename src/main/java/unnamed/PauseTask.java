/*
 * On pause, reports to the UMeng helper with the Facade's context, then pauses the Facade's
 * payment adaptor if one has been set.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.umeng.UMengHelper;

public class PauseTask implements Runnable {
    final Facade facade;

    public PauseTask(Facade facade) {
        this.facade = facade;
    }

    @Override
    public void run() {
        UMengHelper.onPause(Facade.getContext());
        if(Facade.getPaymentAdaptor(this.facade) != null){
            Facade.getPaymentAdaptor(this.facade).onPause();
        }
    }
}
