package unnamed;

import com.game.sdk.plugin.core.IMyCloud;
import com.game.sdk.plugin.core.util.UnityMassager;

/**
 * Relays the result of loading the name to Unity with the payload unchanged.
 */
public final class NameResultForwarder implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onFailure(String param) {
        UnityMassager.Send("OnIvyGetNameFailure", param);
    }

    @Override
    public void onSuccess(String data) {
        UnityMassager.Send("OnIvyGetNameSuccess", data);
    }
}
