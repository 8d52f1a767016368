/*
 * Single-method callback receiving a string result, as CallbackTask hands it to CacheManager.
 */
package app.net;

public interface StringCallback {
	void onResult(String result);
}
