// Stand-in for the device's media provider (authority "media"): keeps rows in memory, files in the cache dir.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class MediaStoreProvider extends ContentProvider {
	private final Map<Long, ContentValues> rows = new TreeMap<>();
	private long nextId = 1;

	public boolean onCreate() {
		return true;
	}

	public synchronized Uri insert(Uri uri, ContentValues values) {
		long id = nextId++;
		rows.put(id, new ContentValues(values));
		return ContentUris.withAppendedId(uri, id);
	}

	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(new File(getContext().getCacheDir(), "media"), uri.getLastPathSegment());
		file.getParentFile().mkdirs();
		try {
			file.createNewFile();
		} catch (IOException e) {
			throw new FileNotFoundException(e.toString());
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	/**
	 * Ignores projection, selection and sort and gives only _id and title, unlike the platform's
	 * media provider, which honours them.
	 */
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "title" });
		long id = parseId(uri);
		for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
			if (id < 0 || id == row.getKey()) {
				cursor.addRow(new Object[] { row.getKey(), row.getValue().getAsString("title") });
			}
		}
		return cursor;
	}

	public synchronized String getType(Uri uri) {
		ContentValues row = rows.get(parseId(uri));
		return row == null ? null : row.getAsString("mime_type");
	}

	private static long parseId(Uri uri) {
		try {
			return ContentUris.parseId(uri);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	public synchronized int delete(Uri uri, String selection, String[] args) {
		return rows.remove(parseId(uri)) == null ? 0 : 1;
	}

	/**
	 * Always returns 0 and changes no row, unlike the platform's media provider, which updates
	 * matching rows.
	 */
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
