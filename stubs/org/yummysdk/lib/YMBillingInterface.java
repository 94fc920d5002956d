// Stand-in for the carrier billing SDK: unpaid unless a test sets it paying.
package org.yummysdk.lib;

public class YMBillingInterface {
	private static boolean paying;

	public static void makePayment(String feecode, String feename, int price, YMBillingCallback callback) {
		System.out.println("YMBillingInterface.makePayment " + feecode + " " + feename + " " + price + " paid=" + paying);
		if (paying) {
			callback.onSuccess(feecode);
		} else {
			callback.onFailure(feecode, 1);
		}
	}

	public static void setPaying(boolean pay) {
		paying = pay;
	}
}
