/*
 * On resume, calls CommonUtil.boost with the stored context and resumes UMeng only when the
 * Facade's umengEnabled flag is set. It then resumes the payment adaptor if one exists.
 */
package unnamed;

import android.content.Context;

import com.h.a.z.u.Facade;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.umeng.UMengHelper;

public class ResumeTask implements Runnable {
    final Facade facade;
    final Context context;

    public ResumeTask(Facade facade, Context context) {
        this.facade = facade;
        this.context = context;
    }

    @Override
    public void run() {
        CommonUtil.boost(this.context);
        if(facade.umengEnabled){
            UMengHelper.onResume(this.context);
        }

        // The adaptor getter is called twice, so this null check guards the second call.
        if(Facade.getPaymentAdaptor(this.facade) != null){
            Facade.getPaymentAdaptor(this.facade).onResume();
        }

        if(!facade.hasFreeCoin()){


        }
    }
}
