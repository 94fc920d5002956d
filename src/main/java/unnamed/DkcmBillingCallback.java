package unnamed;

import com.h.a.z.u.Facade;

class DkcmBillingCallback implements Facade.ICallbackListener {

    final DkcmFailureTask parent;

    DkcmBillingCallback(DkcmFailureTask dkcmFailureTask) {
        this.parent = dkcmFailureTask;
    }

    @Override
    public void callback(String args) {
        // Bills the parent's pay id again, and args are ignored.
        Facade.Instance().doBilling(this.parent.payId);
    }
}
