/*
 * Base class for the data-access classes: the constructor opens a writable SQLite database
 * obtained through DatabaseHelper.getInstance, subclasses use the protected database field, and
 * close releases the helper and clears that field.
 */
package ir.miritro.touch.driver.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbAdapter {
	protected SQLiteDatabase database;
	private Context context;
	private DatabaseHelper dbHelper;

    

	public DbAdapter(Context _context) {
		context = _context;
		open();
	}

    // region Methods

	public synchronized void open() {
		if (dbHelper == null) {
			dbHelper = DatabaseHelper.getInstance(context);
		}
		this.database = dbHelper.getWritableDatabase();
	}

	public synchronized void close() {
		dbHelper.close();
		this.database = null;
	}

	// endregion

}
