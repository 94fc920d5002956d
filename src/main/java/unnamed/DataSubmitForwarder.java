/*
 * Forwards a submit result to JNIApi with id 1: SUCCESS goes to onDataLoadedSuccess, any other
 * result to onDataLoadedFailure, and both pass the result type as text.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.JNIApi;

public final class DataSubmitForwarder implements IMyCloud.OnSubmitListener {

	@Override
	public void onResult(IMyCloud.SUBMIT_RESULT result) {
		if (result == IMyCloud.SUBMIT_RESULT.SUCCESS) {
			JNIApi.onDataLoadedSuccess(1, "" + result.getType());
		} else {
			JNIApi.onDataLoadedFailure(1, "" + result.getType());
		}
	}

}
