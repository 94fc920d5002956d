// Stand-in for an ad network: shows at once; full-screen ads are closed by the viewer.
package standin;

import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.ad.IAdListener;

public class AdNetwork implements IAd {
	public void show(AD_MODE mode, AD_POS pos, IAdListener listener) {
		System.out.println("AdNetwork.show " + mode + " " + pos);
		if (listener == null) {
			return;
		}
		if (mode == null || pos == null) {
			listener.onAdFailed(mode, pos);
			return;
		}
		listener.onAdShow(mode, pos);
		if (mode != AD_MODE.BANNER) {
			listener.onAdHide(mode, pos);
		}
	}
}
