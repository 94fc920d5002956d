/*
 * Shared result types for the cloud. SUBMIT_RESULT maps the server's numeric reply to an outcome.
 * The listener interfaces carry data, submit outcomes and yes/no checks back to callers.
 */
package com.h.a.z.u;

/**
 * The SDK's cloud: user data, scores, code verification, the player's name and mails, the game's
 * extra data and sales, and the cloud's clock, answered through these listeners.
 */
public interface IMyCloud {

	enum SUBMIT_RESULT {
		FAILURE(0), SUCCESS(1);

		private final int type;

		SUBMIT_RESULT(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}

		/** The result whose type the server's reply names; any other reply is a failure. */
		public static SUBMIT_RESULT parseString(String reply) {
			// Matching is exact text. For example, "1" gives SUCCESS and "0" gives FAILURE, while
			// " 1", "ok" or null also fall through to FAILURE.
			for (SUBMIT_RESULT result : values()) {
				if (String.valueOf(result.type).equals(reply)) {
					return result;
				}
			}
			return FAILURE;
		}
	}

	interface OnSubmitListener {
		void onResult(SUBMIT_RESULT result);
	}

	interface OnDataLoadedListener {
		void onSuccess(String data);

		void onFailure(String message);
	}

	interface OnVerifiedListener {
		void onVerified(boolean result);
	}
}
