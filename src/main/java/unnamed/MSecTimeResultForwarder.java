package unnamed;

import com.game.sdk.plugin.core.IMyCloud;
import com.game.sdk.plugin.core.util.UnityMassager;

/**
 * Relays the result of loading the millisecond time to Unity with the payload unchanged.
 */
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
