/*
 * Parses a province name out of a GeoIP response body and stores it under _province in
 * PluginConfig. The key is removed when the request fails or when parsing throws.
 */
package unnamed;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

public final class ProvinceGeoListener implements HttpHelper.IReceiveListener {
	@Override
	public void onFailure(String m) {
		PluginConfig.removeDB("_province");
	}

	@Override
	public void onSuccess(byte[] data) throws Exception {
		try {
			String province = null;
			if (data.length > 0) {
				String html = new String(data);
				int idx = html.indexOf("GeoIP:");
				// Only up to 50 characters from the GeoIP: marker onward are kept. If the marker
				// is missing, substring throws and the key is cleared.
				html = html.substring(idx, Math.min(idx + 50, html.length()));

				String[] segs = html.split(",");
				// With three or more comma parts the second part is used, for example "GeoIP: X,
				// Y, Z" gives y. With two parts the text after the first colon is used, for
				// example "GeoIP: X, Y" gives x.
				if (segs.length > 2) {
					province = segs[1].trim().toLowerCase();
				} else if (segs.length > 1) {
					province = segs[0].split(":")[1].trim().toLowerCase();
				}
				// Any name containing mongol is stored as neimenggu.
				PluginConfig.putDB("_province", province.contains("mongol") ? "neimenggu" : province);
				PluginConfig.saveDB();
			}
		} catch (Exception e) {
			e.printStackTrace();
			PluginConfig.removeDB("_province");
		}
	}
}
