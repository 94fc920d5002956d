/*
 * Two-way result callback: a failure with no detail, or a success that carries the response
 * string.
 */
package unnamed;

public interface TaskListener {
	public void onFailure();

	public void onSuccess(String data);
}
