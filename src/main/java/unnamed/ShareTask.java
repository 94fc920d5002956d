/*
 * Opens a share chooser for a title and text, optionally attaching a JPEG screenshot taken from
 * the facade. The screenshot goes into a new MediaStore image entry, and that entry's URI is
 * placed in EXTRA_STREAM. Any failure along the way is caught and only logged.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.h.a.z.u.Facade;
import com.h.a.z.u.u.PluginUtils;

import java.io.OutputStream;

public class ShareTask implements Runnable {
	final Facade facade;
	final boolean isImage;
	final String title;
	final String text;

	public ShareTask(Facade facade, boolean isImage, String title, String text) {
		this.facade = facade;
		this.isImage = isImage;
		this.title = title;
		this.text = text;
	}

	@Override
	public void run() {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			if (isImage) {
				intent.setType("image/jpeg");

				Bitmap bitmap = Facade.getScreenshot(facade);
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, title);
				values.put(MediaStore.Images.Media.DESCRIPTION, text);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				// insert creates the media row before any image bytes exist, so the picture is
				// written through the returned URI in the next step.
				Uri uri = Facade.getContext().getContentResolver()
						.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				try (OutputStream out = Facade.getContext().getContentResolver().openOutputStream(uri)) {
					// 100 is the highest JPEG quality setting.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} catch (Exception e) {
					PluginUtils.println(e.getLocalizedMessage());
					// If writing fails, the half-made row is deleted and the share continues with
					// a null stream, so the title and text are still offered.
					if (uri != null) {
						Facade.getContext().getContentResolver().delete(uri, null, null);
					}
					uri = null;
				}

				intent.putExtra(Intent.EXTRA_STREAM, uri);
			} else {
				intent.setType("text/plain");
			}
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, text);

			// NEW_TASK is needed because startActivity is called on the facade context, which may
			// not be an activity. The read grant lets the receiving app open the image URI.
			Facade.getContext().startActivity(
					Intent.createChooser(intent, title).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
