/*
 * Copies a prebuilt SQLite file from the assets into the app's database path once, then lets
 * SQLiteOpenHelper open that file as version 1. createDataBase must run before the first
 * getReadableDatabase or openDataBase. Otherwise the helper would create an empty file, and
 * onCreate adds no table to it. createDataBase would then see that file exists and never copy.
 */
package se.qualario.sexmarrykilllite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper over the prebuilt names database (table personer) that ships in the app's assets.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "personer.db";
	private final Context myContext;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/** Copies the database from the assets into the database path, unless a copy is there. */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so rows changed in the copy survive later calls.
		// GameTest relies on this.
		if (dbFile.exists()) {
			return;
		}
		// The database directory may not exist before any database has been opened.
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[4096];
			int length;
			// Copies 4096 bytes at a time until read reports no more bytes.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * SQLiteOpenHelper keeps the database it opens here, so later getReadableDatabase calls reuse
	 * the same connection until close.
	 */
	public void openDataBase() throws SQLException {
		getReadableDatabase();
	}

	// The shipped database already holds its table at version 1.
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
