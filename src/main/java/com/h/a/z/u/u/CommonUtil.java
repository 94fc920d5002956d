/*
 * Static helpers with no shared state; HttpHelper reads every response body through readAll.
 */
package com.h.a.z.u.u;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class CommonUtil {

	public static boolean isLandscape(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** Inflates zlib-deflated data. */
	public static byte[] unZipInflate(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		// Twice the input size is only a starting guess; the stream grows as needed.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] buffer = new byte[1024];
		while (!inflater.finished()) {
			int count = inflater.inflate(buffer);
			// Zero output while the inflater wants input or a dictionary means the data ended
			// early or needs a preset one; without this check the loop would spin forever.
			if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
				throw new DataFormatException("truncated zlib data");
			}
			out.write(buffer, 0, count);
		}
		inflater.end();
		return out.toByteArray();
	}

	/** Reads the stream to its end, and closes it. */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			// Ends when read returns 0 or -1; finally closes the stream even when read throws.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	/** Raises the calling (UI) thread to display priority while the game is in front. */
	public static void boost(Context context) {
		// Changes only the calling thread's priority; context is not read.
		Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
	}
}
