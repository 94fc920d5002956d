package unnamed;

import com.game.sdk.plugin.core.IMyCloud;
import com.game.sdk.plugin.core.util.UnityMassager;

/**
 * Relays the result of loading sales data to Unity with the payload unchanged.
 */
public final class SalesResultForwarder implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onFailure(String param) {
        UnityMassager.Send("OnIvyGetSalesFailure", param);
    }

    @Override
    public void onSuccess(String data) {
        UnityMassager.Send("OnIvyGetSalesSuccess", data);
    }
}
