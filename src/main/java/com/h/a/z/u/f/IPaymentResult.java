/*
 * Billing outcome callbacks, each given the billed pay id; data holds optional extras, such as the
 * SDK object the CM adaptor passes on failure.
 */
package com.h.a.z.u.f;

/**
 * The outcome of a billing, for the pay id that was billed.
 */
public interface IPaymentResult {
	void onSuccess(int payId, Object... data);

	void onFailure(int payId, Object... data);

	void onCancel(int payId, Object... data);

	void onTimesOut(int payId, Object... data);
}
