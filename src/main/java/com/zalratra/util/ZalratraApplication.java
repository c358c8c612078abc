/*
 * At start-up, stores the base context and a rooted flag in static fields that other classes read,
 * setting rooted when an su file exists in any PATH directory.
 */
package com.zalratra.util;

import android.app.Application;
import android.content.Context;

import java.io.File;

import unnamed.Logger;

public class ZalratraApplication extends Application {
	public static boolean rooted;
	// Context for util classes in the application 
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();

		// Set context
		context = getBaseContext();

		rooted = false;

		// SU lookup
		final String[] pathes = System.getenv("PATH").split(":");
		String suPath = null;
		for (String pathItr : pathes) {
			// An empty PATH entry gives "/su".
			final File file = new File(pathItr + "/su");
			if (file.exists()) {
				suPath = pathItr + "/su";
				break;
			}
		}
		if (suPath != null) {
			rooted = true;
		}
		Logger.info(context.getPackageName()
					+ (rooted ? ", rooted" : ", not rooted"));
	}

}
