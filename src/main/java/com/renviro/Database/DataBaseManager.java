/*
 * Gives a read-only SQLite handle to a conference database that ships as an app asset. When no
 * copy exists at the database path, the asset is copied there. The constructor first opens a
 * throwaway helper only to learn the database file path, then calls openDataBase, which runs
 * createDataBase and opens the file read-only. On the first process start where the "firstLaunch"
 * preference is still true, any existing file is deleted, so the asset copy replaces it. Both
 * helpers turn off write-ahead logging when they open a database.
 */
package com.renviro.Database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseManager extends SQLiteOpenHelper {
    private static final String TABLE_ABSTRACTS = "abstracts";

    private static final String DATABASE_NAME = "conference.sqlite";
    private static final int DATABASE_VERSION = 1;

    /**
     * Static, so it is shared by all instances; it is empty until a constructor has run, and each
     * constructor sets it again.
     */
    private static String DATABASE_PATH = "";

    private SQLiteDatabase dataBase;

    private final Context context;

    /**
     * Per-process guard: the preference check in checkDataBase runs at most once per process, even
     * across several instances.
     */
    private static boolean firstLaunch = true;

    public DataBaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening through a second helper yields the absolute path the framework uses for this
        // name; only the path is kept, so the handle is closed right away.
        MySQLiteOpenHelper mySQLiteOpenHelper = new MySQLiteOpenHelper(context, DATABASE_NAME);
        SQLiteDatabase sqLiteDatabase = mySQLiteOpenHelper.getReadableDatabase();
        DATABASE_PATH = sqLiteDatabase.getPath();
        sqLiteDatabase.close();
        // Must be set before openDataBase, because checkDataBase and copyDataBase both read the
        // context.
        this.context = context;
        openDataBase();
    }

    public void createDataBase() {
        if(!checkDataBase()){
            // getReadableDatabase makes the framework create the database file and its folder;
            // close then releases it before the asset bytes overwrite that path.
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                Log.e(getClass().toString(), "Copying error");
                // The IOException becomes an unchecked Error, which propagates out of the
                // constructor through openDataBase.
                throw new Error("Error copying database");
            }
        }else{
            Log.d(getClass().toString(), "Database already exists");
        }
    }

    private boolean checkDataBase(){
        try {
            File dbFile = new File(DATABASE_PATH);
            if(DataBaseManager.firstLaunch){
                // The static flag flips before the preference is read, so a later failure in this
                // block does not repeat the check in the same process.
                DataBaseManager.firstLaunch = false;
                SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                boolean firstLaunch = pref.getBoolean("firstLaunch", true);
                // The preference is true only until the commit below; deleting the file makes the
                // caller copy the asset afresh.
                if(firstLaunch){
                    if(dbFile.exists()){
                        dbFile.delete();
                    }
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("firstLaunch", false);
                    // commit writes synchronously, so the flag is stored before the copy starts.
                    editor.commit();
                }
            }
            return dbFile.exists();
        }
        catch(SQLiteException e){
            Log.e(getClass().toString(), "Error while checking database");
            return false;
        }
    }

    //Copy the database from assets
    private void copyDataBase() throws IOException{
        InputStream mInput = context.getAssets().open(DATABASE_NAME);
        OutputStream mOutput = new FileOutputStream(DATABASE_PATH);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
        while ((mLength = mInput.read(mBuffer))>0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    //Open the database, so we can query it
    public SQLiteDatabase openDataBase() throws SQLException {
        String mPath = DATABASE_PATH;
        // The handle is cached: the first call creates the file if needed and opens it, and later
        // calls return the same handle.
        if (dataBase == null) {
            createDataBase();
            // OPEN_READONLY means this handle cannot write.
            dataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READONLY);
        }
        return dataBase;
    }

    @Override
    public void close() {
        // Closes the cached read-only handle as well as any handle held by the helper itself.
        if (dataBase != null)
            dataBase.close();
        super.close();
    }

    /**
     * Both are empty: the schema and data come from the asset file, and no version change triggers
     * any migration.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    class MySQLiteOpenHelper extends SQLiteOpenHelper {
        MySQLiteOpenHelper(Context context, String databaseName){
            super(context, databaseName, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {}

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // Without write-ahead logging the database uses a rollback journal rather than -wal
            // and -shm side files next to the copied file.
            db.disableWriteAheadLogging();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }
}
