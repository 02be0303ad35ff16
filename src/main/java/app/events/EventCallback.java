/*
 * Callback that receives an event name together with its Bundle of arguments.
 */
package app.events;

import android.os.Bundle;

public interface EventCallback {
	void onEvent(String event, Bundle args);
}
