/*
 * Defines the database name and version, the sort keywords, and for each table its name, column
 * names and the CREATE and DROP statements built by joining those names. Each nested schema also
 * carries a static COLUMN_INDEXES array that its data-access class fills from a cursor and then
 * reads by position.
 */
package ir.miritro.touch.driver.storage;

import android.provider.BaseColumns;

public class DbSchema {
    // region Properties
    public static int DATABASE_VERSION = 100;
    public static String DATABASE_NAME = "DT";

    public static String SORT_ASC = "asc";
    public static String SORT_DESC = "desc";
    // endregion Properties
    // region TrackingPointSchema
    public static final class TrackingPointSchema implements BaseColumns {
	    // region Properties

	    public static String TABLE_NAME = "TrackingPoint";

	    public static String COLUMN_LATITUDE = "latitude";

	    public static String COLUMN_LONGITUDE = "longitude";

	    public static String COLUMN_ACCURACY = "accuracy";

	    /**
	     * Declared LONG, which SQLite treats with numeric affinity, so track times are kept as
	     * numbers while the other value columns are declared TEXT.
	     */
	    public static String COLUMN_TRACK_TIME = "tracktime";

	    public static String COLUMN_SPEED = "speed";



	    /**
	     * Filled by TrackingPointDA.setUserColumnIndexes in the order id, latitude, longitude,
	     * accuracy, track time, speed; null until that method first runs.
	     */
	    public static int[] COLUMN_INDEXES;
	
	    // endregion Properties

	    // region Statements

	    public static String CREATE_TABLE = " CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY , "
			    + COLUMN_LATITUDE + " TEXT , "
			    + COLUMN_LONGITUDE + " TEXT , "
			    + COLUMN_ACCURACY + " TEXT , "
			    + COLUMN_TRACK_TIME + " LONG , "
			    + COLUMN_SPEED  + " TEXT ) ";


	    public static String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;

	
	    // endregion Statements
    }

    // endregion TrackingPointSchema

    // region NewTripSchema
    public static final class NewTripSchema implements BaseColumns {
	    // region Properties

	    public static String TABLE_NAME = "NewTrip";

	    public static String COLUMN_TRIP_ID = "tripId";

	    public static String COLUMN_TYPE_TRIP = "typeTrip";

	    public static String COLUMN_STATUS = "status";

	    public static String COLUMN_TYPE_STATUS = "statusTrip";

	    /**
	     * Filled by NewTripDA.setUserColumnIndexes in the order id, trip id, trip type, status,
	     * status type; null until that method first runs.
	     */
	    public static int[] COLUMN_INDEXES;



	    // endregion Properties

	    // region Statements

	    public static String CREATE_TABLE = " CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY , "
			    + COLUMN_TRIP_ID + " TEXT , "
			    + COLUMN_TYPE_TRIP + " TEXT , "
			    + COLUMN_STATUS + " TEXT , "
			    + COLUMN_TYPE_STATUS + " TEXT )";



	    public static String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;

	
	    // endregion Statements
    }

    // endregion NewTripSchema



}
