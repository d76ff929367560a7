/*
 * Stores and reads trip rows in the NewTrip table, mapping them to and from TripModel through the
 * database opened by the base adapter. Writes build ContentValues from the model's getters. Reads
 * run a query, call setUserColumnIndexes to cache column positions in the shared static array,
 * then setTextPropertiesWithCursor reads the current row by those positions, so the two must run
 * in that order. Read errors are logged and give null, a partial list or a zero count.
 */
package ir.miritro.touch.driver.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import ir.miritro.touch.driver.model.TripModel;

import java.util.ArrayList;
import java.util.List;

public class NewTripDA extends DbAdapter {
	// region Properties
	private static String TAG = "NewTripDA";
	// endregion Properties

	// region Constructor
	public NewTripDA(Context _context) {
		super(_context);
	}

	// endregion Constructor

	// region setUserColumnIndexes
	public void setUserColumnIndexes(Cursor cursor, boolean withPrefix) {
		if (cursor == null)
			return;

		// Positions follow the order that setTextPropertiesWithCursor reads; withPrefix looks up
		// names such as NewTrip.tripId, and a name the cursor lacks gives -1. The array is static,
		// so each call replaces the indexes for every instance.
		DbSchema.NewTripSchema.COLUMN_INDEXES = new int[]{
				cursor.getColumnIndex((withPrefix ? DbSchema.NewTripSchema.TABLE_NAME + "." : "") + DbSchema.NewTripSchema._ID),
				cursor.getColumnIndex((withPrefix ? DbSchema.NewTripSchema.TABLE_NAME + "." : "") + DbSchema.NewTripSchema.COLUMN_TRIP_ID),
				cursor.getColumnIndex((withPrefix ? DbSchema.NewTripSchema.TABLE_NAME + "." : "") + DbSchema.NewTripSchema.COLUMN_TYPE_TRIP),
				cursor.getColumnIndex((withPrefix ? DbSchema.NewTripSchema.TABLE_NAME + "." : "") + DbSchema.NewTripSchema.COLUMN_STATUS),
				cursor.getColumnIndex((withPrefix ? DbSchema.NewTripSchema.TABLE_NAME + "." : "") + DbSchema.NewTripSchema.COLUMN_TYPE_STATUS),
		};
	}
	// endregion setUserColumnIndexes

	// region setTextPropertiesWithCursor
	public TripModel setTextPropertiesWithCursor(Cursor cursor) {
		// Reads the cursor's current row, so the cursor must already be on a row and
		// COLUMN_INDEXES must match its column layout.
		TripModel model = new TripModel();
		model.setId(cursor.getInt(DbSchema.NewTripSchema.COLUMN_INDEXES[0]));
		model.setTripId(cursor.getString(DbSchema.NewTripSchema.COLUMN_INDEXES[1]));
		model.setTypeTrip(cursor.getString(DbSchema.NewTripSchema.COLUMN_INDEXES[2]));
		model.setStatus(cursor.getString(DbSchema.NewTripSchema.COLUMN_INDEXES[3]));
		model.setTypeStatus(cursor.getString(DbSchema.NewTripSchema.COLUMN_INDEXES[4]));

		return model;
	}

	// endregion setTextPropertiesWithCursor

	// region Method - Add

	public synchronized long addNewTrip(TripModel model) {
		// _id is left out so SQLite assigns the row id; insert returns that id, or -1 on failure.
		ContentValues initialValues = new ContentValues();

		initialValues.put(DbSchema.NewTripSchema.COLUMN_TRIP_ID,model.getTripId());
		initialValues.put(DbSchema.NewTripSchema.COLUMN_TYPE_TRIP,model.getTypeTrip());
		initialValues.put(DbSchema.NewTripSchema.COLUMN_STATUS,model.getStatus());
		initialValues.put(DbSchema.NewTripSchema.COLUMN_TYPE_STATUS,model.getTypeStatus());

		return this.database.insert(DbSchema.NewTripSchema.TABLE_NAME, null, initialValues);
	}

	// endregion Method - Add

	// region Method - Update

	public long updateNewTrip(TripModel model) {
		ContentValues args = new ContentValues();
		args.put(DbSchema.NewTripSchema.COLUMN_TRIP_ID, model.getTripId());
		args.put(DbSchema.NewTripSchema.COLUMN_TYPE_TRIP, model.getTypeTrip());
		args.put(DbSchema.NewTripSchema.COLUMN_STATUS, model.getStatus());
		args.put(DbSchema.NewTripSchema.COLUMN_TYPE_STATUS, model.getTypeStatus());



		// Matches the row by the model's id and overwrites all four text columns; returns the
		// number of rows changed, 0 when no row has that id.
		return this.database.update(DbSchema.NewTripSchema.TABLE_NAME, args, DbSchema.NewTripSchema._ID + " =?  ", new String[]{String.valueOf(model.getId())});
	}

	// endregion Method - Update

	// region Method - Delete
	public synchronized int deleteNewTrip(long rowId) {
		return this.database.delete(DbSchema.NewTripSchema.TABLE_NAME, DbSchema.NewTripSchema._ID + " =?  ", new String[]{String.valueOf(rowId)});
	}
	public synchronized void deleteAllNewTrip() {
		// Removes every row; unlike deleteNewTrip it returns no count.
		this.database.execSQL("delete from " + DbSchema.NewTripSchema.TABLE_NAME);
	}

	// endregion Method - Delete

	// region Method - Get

	public synchronized TripModel getNewTrip(long rowId) {
		TripModel model = null;
		try {
			Cursor cursor = this.database.query(DbSchema.NewTripSchema.TABLE_NAME , null, DbSchema.NewTripSchema._ID + " =?  "  , new String[]{String.valueOf(rowId)}, null, null, null);
			try {
				// With no matching row the cursor is empty, getCount is 0 and the model stays
				// null; a query or mapping error is logged below and also yields null.
				cursor.moveToFirst();
				// Unprefixed names, because a single-table query returns plain column names.
				setUserColumnIndexes(cursor, false);
				if (cursor != null && cursor.getCount() > 0) {
					model = new TripModel();
					model = setTextPropertiesWithCursor(cursor);
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		} catch (Exception err) {
			Log.e(TAG, err.toString());
		}

		return model;
	}


	public synchronized TripModel getNewTripByTripId(String tripId) {
		TripModel model = null;
		try {
			// tripId is not declared unique, so when several rows share it only the first row the
			// query returns is mapped.
			Cursor cursor = this.database.query(DbSchema.NewTripSchema.TABLE_NAME, null,
					DbSchema.NewTripSchema.COLUMN_TRIP_ID + " =?  ", new String[]{tripId}, null, null, null);
			try {
				cursor.moveToFirst();
				setUserColumnIndexes(cursor, false);
				if (cursor != null && cursor.getCount() > 0) {
					model = new TripModel();
					model = setTextPropertiesWithCursor(cursor);
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		} catch (Exception err) {
			Log.e(TAG, err.toString());
		}

		return model;
	}
	//endregion Method - Get

	// region Method - Get All
	public synchronized List<TripModel> getAllNewTrip() {
		List<TripModel> list = new ArrayList<TripModel>();
		try {
			Cursor cursor = this.database.query(DbSchema.NewTripSchema.TABLE_NAME, null, null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				new TripModel();
				// Each row is fetched again by its id through getNewTrip, which rebuilds
				// COLUMN_INDEXES; the nested synchronized call works because the instance lock is
				// reentrant.
				list.add(getNewTrip(cursor.getLong(cursor.getColumnIndex(DbSchema.NewTripSchema._ID))));
				cursor.moveToNext();

			}
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			// An exception ends the loop and the list keeps the trips read before it.
			Log.e(TAG, e.getMessage());
		}

		return list;
	}

	// endregion Method - Get All

	// region Method - Get Count
	public synchronized int getCountNewTrip() {
		int count = 0;
		try {
			Cursor c = this.database.query(DbSchema.NewTripSchema.TABLE_NAME, null, null, null, null, null, null);
			// The count is the size of a full-table query cursor; any error leaves it at 0.
			count = c.getCount();

			c.moveToNext();


			if (c != null)
				c.close();

		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return count;
	}


}
