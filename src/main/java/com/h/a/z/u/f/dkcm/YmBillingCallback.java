/*
 * Turns the YM SDK's answer for one YmPaymentTask into a Dkcm success, cancel or failure task
 * built from that task's adaptor and pay id, run on the UI thread of Facade's activity; feecode is
 * ignored and only the failure's errorCode is passed on.
 */
package com.h.a.z.u.f.dkcm;

import com.h.a.z.u.Facade;

import org.yummysdk.lib.YMBillingCallback;

import unnamed.DkcmCancelTask;
import unnamed.DkcmFailureTask;
import unnamed.DkcmSuccessTask;
import unnamed.YmPaymentTask;

/**
 * Takes the YM SDK's answer for one billing to the UI thread.
 */
public class YmBillingCallback implements YMBillingCallback {

	final YmPaymentTask task;

	public YmBillingCallback(YmPaymentTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String feecode) {
		Facade.getActivity().runOnUiThread(new DkcmSuccessTask(task.adaptor, task.payId));
	}

	@Override
	public void onCancel(String feecode) {
		Facade.getActivity().runOnUiThread(new DkcmCancelTask(task.adaptor, task.payId));
	}

	@Override
	public void onFailure(String feecode, int errorCode) {
		Facade.getActivity().runOnUiThread(new DkcmFailureTask(task.adaptor, task.payId, errorCode));
	}
}
