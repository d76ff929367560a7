package ir.miritro.touch.driver.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database (DbSchema): tracked points and the trip offers already seen.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DbSchema.DATABASE_NAME, null, DbSchema.DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbSchema.TrackingPointSchema.CREATE_TABLE);
        db.execSQL(DbSchema.NewTripSchema.CREATE_TABLE);
    }

    /**
     * The tables only hold data on its way to the server, so an upgrade starts them anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DbSchema.TrackingPointSchema.DROP_TABLE);
        db.execSQL(DbSchema.NewTripSchema.DROP_TABLE);
        onCreate(db);
    }
}
