/*
 * Stores and reads location points in the TrackingPoint table, mapping rows to and from
 * TrackingInputModel through the database opened by the base adapter. Writes copy the model's
 * getters into ContentValues. Reads query, call setUserColumnIndexes to cache column positions in
 * the shared static array, then setTextPropertiesWithCursor reads the current row by those
 * positions. Read errors are logged and give null, a partial list or a zero count.
 */
package ir.miritro.touch.driver.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import ir.miritro.touch.driver.helper.model.TrackingInputModel;

import java.util.ArrayList;
import java.util.List;

public class TrackingPointDA extends DbAdapter {
	// region Properties
	private static String TAG = "TrackingPointDA";
	// endregion Properties

	// region Constructor
	public TrackingPointDA(Context _context) {
		super(_context);
	}

	// endregion Constructor

	// region setUserColumnIndexes
	public void setUserColumnIndexes(Cursor cursor, boolean withPrefix) {
		if (cursor == null)
			return;

		// Order is id, latitude, longitude, accuracy, track time, speed, matching the positions
		// setTextPropertiesWithCursor reads; withPrefix looks up names such as
		// TrackingPoint.speed, and a missing name gives -1. The static array is replaced for all
		// instances.
		DbSchema.TrackingPointSchema.COLUMN_INDEXES = new int[]{
				cursor.getColumnIndex((withPrefix ? DbSchema.TrackingPointSchema.TABLE_NAME + "." : "") + DbSchema.TrackingPointSchema._ID),
				cursor.getColumnIndex((withPrefix ? DbSchema.TrackingPointSchema.TABLE_NAME + "." : "") + DbSchema.TrackingPointSchema.COLUMN_LATITUDE),
				cursor.getColumnIndex((withPrefix ? DbSchema.TrackingPointSchema.TABLE_NAME + "." : "") + DbSchema.TrackingPointSchema.COLUMN_LONGITUDE),
				cursor.getColumnIndex((withPrefix ? DbSchema.TrackingPointSchema.TABLE_NAME + "." : "") + DbSchema.TrackingPointSchema.COLUMN_ACCURACY),
				cursor.getColumnIndex((withPrefix ? DbSchema.TrackingPointSchema.TABLE_NAME + "." : "") + DbSchema.TrackingPointSchema.COLUMN_TRACK_TIME),
				cursor.getColumnIndex((withPrefix ? DbSchema.TrackingPointSchema.TABLE_NAME + "." : "") + DbSchema.TrackingPointSchema.COLUMN_SPEED),
		};
	}
	// endregion setUserColumnIndexes

	// region setTextPropertiesWithCursor
	public TrackingInputModel setTextPropertiesWithCursor(Cursor cursor) {
		TrackingInputModel model = new TrackingInputModel();
		model.setId(cursor.getInt(DbSchema.TrackingPointSchema.COLUMN_INDEXES[0]));
		model.setLatitude(cursor.getString(DbSchema.TrackingPointSchema.COLUMN_INDEXES[1]));
		model.setLongitude(cursor.getString(DbSchema.TrackingPointSchema.COLUMN_INDEXES[2]));
		model.setAccuracy(cursor.getString(DbSchema.TrackingPointSchema.COLUMN_INDEXES[3]));
		// Besides the int id, track time is the only value read as a number; the other fields come
		// back as strings.
		model.setTrackTime(cursor.getLong(DbSchema.TrackingPointSchema.COLUMN_INDEXES[4]));
		model.setSpeed(cursor.getString(DbSchema.TrackingPointSchema.COLUMN_INDEXES[5]));
		return model;
	}

	// endregion setTextPropertiesWithCursor

	// region Method - Add

	public synchronized long addLocation(TrackingInputModel model) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(DbSchema.TrackingPointSchema.COLUMN_LATITUDE,model.getLatitude());
		initialValues.put(DbSchema.TrackingPointSchema.COLUMN_LONGITUDE,model.getLongitude());
		initialValues.put(DbSchema.TrackingPointSchema.COLUMN_ACCURACY,model.getAccuracy());
		initialValues.put(DbSchema.TrackingPointSchema.COLUMN_TRACK_TIME, model.getTrackTime());
		initialValues.put(DbSchema.TrackingPointSchema.COLUMN_SPEED,model.getSpeed());

		// _id is omitted so SQLite assigns it; insert returns the new row id, or -1 on failure.
		return this.database.insert(DbSchema.TrackingPointSchema.TABLE_NAME, null, initialValues);
	}

	// endregion Method - Add

	// region Method - Update

	public long updateLocation(TrackingInputModel model) {
		ContentValues args = new ContentValues();
		args.put(DbSchema.TrackingPointSchema.COLUMN_LATITUDE, model.getLatitude());
		args.put(DbSchema.TrackingPointSchema.COLUMN_LONGITUDE, model.getLongitude());
		args.put(DbSchema.TrackingPointSchema.COLUMN_ACCURACY, model.getAccuracy());
		args.put(DbSchema.TrackingPointSchema.COLUMN_TRACK_TIME, model.getTrackTime());
		args.put(DbSchema.TrackingPointSchema.COLUMN_SPEED, model.getSpeed());

		// Rewrites all five value columns of the row whose _id equals the model's id; returns how
		// many rows changed, 0 if none.
		return this.database.update(DbSchema.TrackingPointSchema.TABLE_NAME, args, DbSchema.TrackingPointSchema._ID + " =?  ", new String[]{String.valueOf(model.getId())});
	}

	// endregion Method - Update

	// region Method - Delete

	public int deleteLocation(long rowId) {
		// Returns the number of rows removed: 1 for an existing id, since _id is the primary key,
		// and 0 otherwise.
		return this.database.delete(DbSchema.TrackingPointSchema.TABLE_NAME, DbSchema.TrackingPointSchema._ID + " =?  ", new String[]{String.valueOf(rowId)});
	}
	public synchronized void deleteAllLocation() {
		this.database.execSQL("delete from " + DbSchema.TrackingPointSchema.TABLE_NAME);
	}

	// endregion Method - Delete

	// region Method - Get

	public synchronized TrackingInputModel getLocation(long rowId) {
		TrackingInputModel model = null;
		Cursor cursor = null;
		try {
			// The cursor is declared outside the try so the finally block can close it on every
			// path, including when moving or mapping throws.
			cursor = this.database.query(DbSchema.TrackingPointSchema.TABLE_NAME, null, DbSchema.TrackingPointSchema._ID + " =?  ", new String[]{String.valueOf(rowId)}, null, null, null);
			cursor.moveToFirst();
			setUserColumnIndexes(cursor, false);
			// With no matching row getCount is 0 and null is returned; a query or mapping error is
			// logged and also yields null.
			if (cursor != null && cursor.getCount() > 0) {
				model = new TrackingInputModel();
				model = setTextPropertiesWithCursor(cursor);
				cursor.close();
			}
		} catch (Exception err) {
			Log.e(TAG, err.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return model;
	}
	//endregion Method - Get

	// region Method - Get All
	public synchronized List<TrackingInputModel> getAllLocation() {
		List<TrackingInputModel> list = new ArrayList<TrackingInputModel>();
		try {
			Cursor cursor = this.database.query(DbSchema.TrackingPointSchema.TABLE_NAME, null, null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				new TrackingInputModel();
				// Each id is queried again through getLocation, which resets COLUMN_INDEXES for
				// that single-table cursor; the synchronized call nests because the instance lock
				// is reentrant. A row getLocation cannot read adds null to the list.
				list.add(getLocation(cursor.getLong(cursor.getColumnIndex(DbSchema.TrackingPointSchema._ID))));
				cursor.moveToNext();

			}
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			// On an exception the list holds the points read before it.
			Log.e(TAG, e.getMessage());
		}

		return list;
	}

	// endregion Method - Get All

	// region Method - Get Count
	public synchronized int getCountLocation() {
		int count = 0;
		try {
			Cursor c = this.database.query(DbSchema.TrackingPointSchema.TABLE_NAME, null, null, null, null, null, null);
			// Counts by running a full-table query and taking the cursor size; any error leaves 0.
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
