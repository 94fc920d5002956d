/*
 * Counts down, in one static field shared by all DK adaptors, the normal billings left after a
 * fall-back, and switches back to "DKCM" when the count reaches zero.
 */
package com.h.a.z.u.f;

import com.h.a.z.u.Facade;

/**
 * A DK channel. After it falls back to a normal channel, that channel bills the saved number of
 * times, and then the DK channel ("DKCM") is used again.
 */
public abstract class AbsDKPaymentAdaptor extends AbsPaymentAdaptor {

	private static int normalSteps = 0;

	public static void saveNormalSteps(int steps) {
		normalSteps = steps;
	}

	/** Counts one normal billing; at the last one, goes back to the DK channel. */
	public static void checkNormalSteps() {
		// Zero or below does nothing; after saveNormalSteps(2), the second call reaches 0 and
		// switches.
		if (normalSteps > 0 && --normalSteps == 0) {
			Facade.Instance().initPayment("DKCM");
		}
	}
}
