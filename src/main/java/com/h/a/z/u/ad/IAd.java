/*
 * The ad network contract that Facade calls with a mode and a position. The int valueOf overloads
 * map indexes by declaration order. For example, AD_MODE 1 gives INTERSTITIAL, AD_POS 2 gives
 * CENTER, and 3 gives null for both.
 */
package com.h.a.z.u.ad;

/**
 * An ad network. Unity names the mode and the position by their index.
 */
public interface IAd {

	enum AD_MODE {
		BANNER, INTERSTITIAL, VIDEO;

		/** The mode at this index, or null for an index out of range. */
		public static AD_MODE valueOf(int index) {
			return index >= 0 && index < values().length ? values()[index] : null;
		}
	}

	enum AD_POS {
		TOP, BOTTOM, CENTER;

		/** The position at this index, or null for an index out of range. */
		public static AD_POS valueOf(int index) {
			return index >= 0 && index < values().length ? values()[index] : null;
		}
	}

	void show(AD_MODE mode, AD_POS pos, IAdListener listener);
}
