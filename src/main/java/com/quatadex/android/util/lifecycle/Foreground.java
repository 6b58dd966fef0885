/*
 * Lifecycle callback contract for listeners, with a shared DefaultForeground instance.
 */
package com.quatadex.android.util.lifecycle;

public interface Foreground {

	interface Listener {
		void onForeground();

		void onBackground();
	}

	Foreground instance = new DefaultForeground();
}
