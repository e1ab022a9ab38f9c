/*
 * Stores and queries daily readings from a database file shipped as an app asset, plus user tables
 * for favorites and reflections keyed by reading id. openDatabase copies the asset into the app's
 * databases folder on first use, creates the user tables there, and caches one read-write
 * connection that most methods share; getReadingsById and closeDatabase also use
 * SQLiteOpenHelper's own connection. Rows become Reading objects by column name in cursorToReading
 * or by position in getReadingsById. appContext is static and set by the constructor, so a helper
 * must be constructed before any copy or open, and the latest constructed helper's context wins.
 */
package app.reading.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;


public final class ReadingDatabase extends SQLiteOpenHelper {
    /**
     * Names the asset, the helper's database and the file openDatabase checks for, so the shipped
     * asset and the on-device copy share it.
     */
    public static final String DATABASE_FILE_NAME = "readings.db";
    /**
     * Static, so every instance uses the context passed to the most recent constructor call.
     */
    public static Context appContext;

    /**
     * Copies into a ".part" file first and moves it over the target path only once it is whole,
     * so a copy cut short never leaves a partial file that openDatabase would treat as present.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        // This stream is bound to the try-with-resources below, which closes it once the copy
        // ends.
        InputStream open = appContext.getAssets().open(DATABASE_FILE_NAME);
        String targetPath = appContext.getApplicationInfo().dataDir + "/databases/readings.db";
        File databaseDir = new File(appContext.getApplicationInfo().dataDir + "/databases/");
        if (!databaseDir.exists()) {
            databaseDir.mkdir();
        }
        try (InputStream in = open; FileOutputStream fileOutputStream = new FileOutputStream(targetPath + ".part")) {
            // Copies in 1024-byte chunks; a 2500-byte asset, for example, takes reads of 1024,
            // 1024 and 452 bytes before the ending read.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                // A read of 0 or -1 ends the copy; both streams are closed on every path.
                if (read <= 0) {
                    fileOutputStream.flush();
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        }
        // renameTo reports failure by returning false, so it is turned into an IOException, which
        // openDatabase wraps in a RuntimeException.
        if (!new File(targetPath + ".part").renameTo(new File(targetPath))) {
            throw new IOException("Could not move the copied database into place");
        }
    }

    /**
     * Uses the helper's getReadableDatabase rather than the cached connection, and reads each
     * column by its position in the projection below, so the projection order and the indices must
     * change together. Every row whose id equals the argument is returned; an unknown id gives an
     * empty list.
     */
    public final ArrayList<Reading> getReadingsById(int id) {
        ArrayList<Reading> readings = new ArrayList<>();
        Cursor query = getReadableDatabase().query("readings", new String[]{"id", "day", "lectionary", "season", "first_reading", "responsorial_psalm", "second_reading", "alleluia", "gospel", "reflections", "procession", "mystery"}, "id=?", new String[]{String.valueOf(id)}, null, null, null);
        // The result is not needed: on an empty cursor the count is 0 and the loop never reads.
        query.moveToFirst();
        int row = 0;
        // Counts rows instead of testing moveToNext, advancing the cursor once per pass.
        while (row < query.getCount()) {
            Reading object = new Reading();
            object.id = query.getInt(0);
            object.day = query.getString(1);
            object.lectionaryNumber = query.getString(2);
            object.season = query.getString(3);
            object.firstReading = query.getString(4);
            object.responsorialPsalm = query.getString(5);
            object.secondReading = query.getString(6);
            object.alleluia = query.getString(7);
            object.gospel = query.getString(8);
            object.reflections = query.getString(9);
            // Column 10 is "procession", kept in the prayer field as cursorToReading does.
            object.prayer = query.getString(10);
            object.mysteries = query.getString(11);
            readings.add(object);
            query.moveToNext();
            row++;
        }
        query.close();
        return readings;
    }

    /** The connection openDatabase hands out; it is reused while open and closed by closeDatabase. */
    private SQLiteDatabase database;

    /**
     * Returns the cached connection while it is open; otherwise opens the file at getDatabasePath,
     * copying it from assets first when missing. Only that first-copy path creates the favorites
     * and reflections tables; an existing file is opened as it is. A failed copy surfaces as an
     * unchecked RuntimeException.
     */
    public SQLiteDatabase openDatabase() {
        if (database != null && database.isOpen()) {
            return database;
        }
        File databasePath = appContext.getDatabasePath(DATABASE_FILE_NAME);
        if (!databasePath.exists()) {
            try {
                copyDatabaseFromAssets();
                System.out.println("Copying success from Assets folder");
                // The chained assignment caches the connection in the field and keeps a local
                // handle for the table setup that follows.
                SQLiteDatabase openDatabase = database = SQLiteDatabase.openDatabase(databasePath.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                createFavoritesTable(openDatabase);
                // created_at defaults to local time, and ON DELETE CASCADE only acts if the
                // connection has SQLite foreign key enforcement turned on.
                String createReflectionsTableSQL = "CREATE TABLE IF NOT EXISTS reflections (reflection_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, reflection_text TEXT, reflection_color TEXT, created_at TEXT DEFAULT (datetime('now','localtime')), FOREIGN KEY (id) REFERENCES readings(id) ON DELETE CASCADE);";
                openDatabase.execSQL(createReflectionsTableSQL);
                return openDatabase;
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return database = SQLiteDatabase.openDatabase(databasePath.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * SQLiteOpenHelper calls this only through its own connection, when the file it opens has
     * version 0; both statements use IF NOT EXISTS, so running them on a file that already has the
     * tables changes nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the favorites table
        String createFavoritesTableSQL = "CREATE TABLE IF NOT EXISTS favorites (favorite_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER UNIQUE, FOREIGN KEY (id) REFERENCES readings(id) ON DELETE CASCADE);";
        db.execSQL(createFavoritesTableSQL);
        String createReflectionsTableSQL = "CREATE TABLE IF NOT EXISTS reflections (reflection_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, reflection_text TEXT, reflection_color TEXT, created_at TEXT DEFAULT (datetime('now','localtime')), FOREIGN KEY (id) REFERENCES readings(id) ON DELETE CASCADE);";
        db.execSQL(createReflectionsTableSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("Database", "Upgrading database from version " + oldVersion + " to " + newVersion);
        // Steps are cumulative: a file at version 1 gets both tables, one at version 2 only
        // reflections, and versions 3 and 4 match no step before the helper records version 5.
        if (oldVersion < 2) {
            String createFavoritesTableSQL = "CREATE TABLE IF NOT EXISTS favorites (favorite_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER UNIQUE, FOREIGN KEY (id) REFERENCES readings(id) ON DELETE CASCADE);";
            db.execSQL(createFavoritesTableSQL);
        }
        if (oldVersion < 3) {
            String createReflectionsTableSQL = "CREATE TABLE IF NOT EXISTS reflections (reflection_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, reflection_text TEXT, reflection_color TEXT, created_at TEXT DEFAULT (datetime('now','localtime')), FOREIGN KEY (id) REFERENCES readings(id) ON DELETE CASCADE);";
            db.execSQL(createReflectionsTableSQL);
        }
    }

    public ReadingDatabase(Context context) {
        // 5 is the version the helper compares the file's stored version against to choose
        // onCreate or onUpgrade.
        super(context, DATABASE_FILE_NAME, null, 5);
        appContext = context;
    }

    public void addReflection(int id, String reflectionText, String reflectionColor) {
        // Errors from the insert are logged and rethrown; created_at is set to local time
        // explicitly, matching the column default.
        SQLiteDatabase db = this.openDatabase();
        try {
            String insertReflectionSQL = "INSERT INTO reflections (id, reflection_text, reflection_color, created_at) VALUES (?, ?, ?, datetime('now','localtime'));";
            db.execSQL(insertReflectionSQL, new Object[]{id, reflectionText, reflectionColor});
        } catch (Exception e) {
            Log.e("TAG", "Error adding reflection: " + e.getMessage());
            throw e;
        }
    }

    @Override
    public synchronized void close() {
        Log.d("Database", "SQLiteOpenHelper close() called");
        closeDatabase();
    }

    public void closeDatabase() {
        Log.d("Database", "closeDatabase called");
        try {
            if (database != null) {
                // The field keeps its reference after closing; openDatabase's isOpen check is what
                // makes the next call open a fresh connection.
                database.close();
            }
            // getWritableDatabase hands back the helper's own connection, opening it first if
            // needed, and it is separate from the cached field closed above; any exception in
            // either step is logged and not thrown.
            SQLiteDatabase db = this.getWritableDatabase();
            if (db != null && db.isOpen()) {
                db.close();
                Log.d("Database", "Database closed successfully.");
            } else {
                Log.w("Database", "Attempted to close database, but it was already null or not open.");
            }
        } catch (Exception e) {
            Log.e("Database", "Error closing database", e);
        }
    }

    /**
     * Same statement as onCreate and onUpgrade use; because id is UNIQUE, inserting a reading id
     * that is already a favorite fails under SQLite's default conflict handling.
     */
    public void createFavoritesTable(SQLiteDatabase db) {
        String sql;
        sql = "CREATE TABLE IF NOT EXISTS favorites (" +
                "favorite_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +  // Unique constraint to prevent duplicates
                "FOREIGN KEY (id) REFERENCES readings(id) ON DELETE CASCADE" +
                ");";
        db.execSQL(sql);
    }

    /**
     * Reads the row the cursor is on without moving it, looking every column up by name, so any
     * projection holding all twelve names works in any order, and a missing name throws
     * IllegalArgumentException. id and day are read directly; the other ten go through
     * getNullableString.
     */
    public Reading cursorToReading(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        String day = cursor.getString(cursor.getColumnIndexOrThrow("day"));
        String lectionaryNumber = getNullableString(cursor, cursor.getColumnIndexOrThrow("lectionary"));
        String season = getNullableString(cursor, cursor.getColumnIndexOrThrow("season"));
        String firstReading = getNullableString(cursor, cursor.getColumnIndexOrThrow("first_reading"));
        String responsorialPsalm = getNullableString(cursor, cursor.getColumnIndexOrThrow("responsorial_psalm"));
        String secondReading = getNullableString(cursor, cursor.getColumnIndexOrThrow("second_reading"));
        String alleluia = getNullableString(cursor, cursor.getColumnIndexOrThrow("alleluia"));
        String gospel = getNullableString(cursor, cursor.getColumnIndexOrThrow("gospel"));
        // The constructor used here takes no reflections argument, so it is set afterwards.
        String reflections = getNullableString(cursor, cursor.getColumnIndexOrThrow("reflections"));
        String procession = getNullableString(cursor, cursor.getColumnIndexOrThrow("procession"));
        String mysteries = getNullableString(cursor, cursor.getColumnIndexOrThrow("mystery"));

        Reading reading = new Reading(id, day, lectionaryNumber, season, firstReading, responsorialPsalm, secondReading, alleluia, gospel, procession, mysteries);
        reading.reflections = reflections;
        return reading;
    }

    public String getGospelText(int id) {
        // Returns null both when no row has the id and when the query fails, since errors are
        // logged and swallowed; openDatabase is outside the try, so a failed first copy still
        // throws.
        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = null;
        String gospelText = null;
        try {
            String sql = "SELECT gospel FROM readings WHERE id = ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
            if (cursor != null && cursor.moveToFirst()) {
                gospelText = cursor.getString(cursor.getColumnIndexOrThrow("gospel"));
            }
        } catch (Exception e) {
            Log.e("DB_ERROR", "Error fetching gospel text: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return gospelText;
    }

    public Reading getReadingByDay(int day) {
        // Clamps to 1 through 365, so 0 becomes 1 and 400 becomes 365; the value is then matched
        // against id, not the day column.
        day = Math.max(1, Math.min(365, day));
        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = null;
        Reading reading = null;
        try {
            String sql = "SELECT id, day, lectionary, season, first_reading, responsorial_psalm, second_reading, " +
                    "alleluia, gospel, reflections, procession, mystery " +
                    "FROM readings WHERE id = ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(day)});
            // No match and a caught error both leave reading null, so callers must handle a null
            // result.
            if (cursor != null && cursor.moveToFirst()) {
                reading = cursorToReading(cursor);
            } else {
                Log.w("TAG", "No reading found for day ID: " + day);
            }
        } catch (Exception e) {
            Log.e("TAG", "Error getting reading for day ID: " + day, e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return reading;
    }

    // Helper method to get nullable string from cursor
    public String getNullableString(Cursor cursor, int index) {
        // Cursor leaves getString's result on a NULL column to the implementation, so this check
        // pins it to null.
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }

    /**
     * id is the reading id, not reflection_id. With no ORDER BY the rows come in SQLite's order,
     * and an error partway through returns the reflections read before it.
     */
    public List<Reflection> getReflections(int id) {
        List<Reflection> reflections = new ArrayList<>();
        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = null;

        try {
            String sql = "SELECT reflection_id, reflection_text, reflection_color, created_at FROM reflections WHERE id = ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int reflectionId = cursor.getInt(cursor.getColumnIndexOrThrow("reflection_id"));
                    String reflectionText = cursor.getString(cursor.getColumnIndexOrThrow("reflection_text"));
                    String reflectionColor = cursor.getString(cursor.getColumnIndexOrThrow("reflection_color"));
                    String createdAt = cursor.getString(cursor.getColumnIndexOrThrow("created_at"));

                    Reflection reflection = new Reflection(reflectionId, reflectionText, reflectionColor, createdAt);
                    reflections.add(reflection);
                } while (cursor.moveToNext());
            }
        } catch (IllegalArgumentException e) {
            Log.e("DB_ERROR", "Error getting column index in getReflections", e);
        } catch (Exception e) {
            Log.e("DB_ERROR", "Error retrieving reflections: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return reflections;
    }

    /**
     * Fetches a single reflection by its unique ID from the database.
     *
     * @param id The unique ID of the reflection to retrieve.
     * @return The Reflection object if found, null otherwise.
     */
    public Reflection getReflectionById(int id) {
        Log.d("Database", "getReflectionById called for ID: " + id);
        Cursor cursor = null;
        Reflection reflection = null;

        try {
            // openDatabase is inside the try here, so even a failed first copy is logged and gives
            // null, whereas getReflections lets it propagate.
            SQLiteDatabase db = this.openDatabase();
            String sql = "SELECT reflection_id, reflection_text, reflection_color, created_at FROM reflections WHERE reflection_id = ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
            Log.d("Database", "Query executed for reflection ID: " + id);

            if (cursor != null && cursor.moveToFirst()) {
                int reflectionId = cursor.getInt(cursor.getColumnIndexOrThrow("reflection_id"));
                String reflectionText = cursor.getString(cursor.getColumnIndexOrThrow("reflection_text"));
                String reflectionColor = cursor.getString(cursor.getColumnIndexOrThrow("reflection_color"));
                String createdAt = cursor.getString(cursor.getColumnIndexOrThrow("created_at"));

                reflection = new Reflection(reflectionId, reflectionText, reflectionColor, createdAt);
                Log.d("Database", "Found reflection for ID: " + id);
            } else {
                Log.w("Database", "No reflection found with ID: " + id + " or cursor is null/empty.");
            }

        } catch (IllegalArgumentException e) {
            // Catch specific error if column index isn't found
            Log.e("Database", "Error getting column index in getReflectionById", e);
        } catch (Exception e) {
            Log.e("Database", "Error retrieving reflection by ID: " + id, e);
        } finally {
            if (cursor != null) {
                cursor.close();
                Log.d("Database", "Cursor closed for getReflectionById.");
            }
        }
        return reflection;
    }

    /**
     * id is the reading id; deleting a reading that is not a favorite affects no rows and is not
     * an error. Returns false only when the delete failed.
     */
    public boolean removeFavorite(int id) {
        // openDatabase is outside the try, so a failed first copy throws instead of returning
        // false.
        SQLiteDatabase db = this.openDatabase();
        try {
            String deleteSql = "DELETE FROM favorites WHERE id = ?;";
            db.execSQL(deleteSql, new Object[]{id});
            return true;
        } catch (Exception e) {
            Log.e("TAG", "Error removing favorite: " + e.getMessage());
            return false;
        }
    }

    public void removeReflection(int reflectionId) {
        // Unlike removeFavorite, errors are rethrown; an id matching no reflection deletes nothing
        // and raises no error.
        SQLiteDatabase db = this.openDatabase();
        try {
            String deleteSql = "DELETE FROM reflections WHERE reflection_id = ?;";
            db.execSQL(deleteSql, new Object[]{reflectionId});
        } catch (Exception e) {
            Log.e("TAG", "Error removing reflection: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Updates the text and optionally the color of an existing reflection in the database.
     *
     * @param id The unique ID of the reflection to update.
     * @param newReflectionText The new text content for the reflection.
     * @param newReflectionColor The new color string for the reflection (can be null to leave as is).
     * @return The number of rows affected, should typically be 1 on success.
     */
    public int updateReflection(int id, String newReflectionText, String newReflectionColor) {
        Log.d("Database", "updateReflection called for reflection ID: " + id);
        int rowsAffected = 0;
        try {
            SQLiteDatabase db = this.openDatabase();
            ContentValues values = new ContentValues();
            // Text is always written, so passing null stores NULL in place of the old text.
            values.put("reflection_text", newReflectionText);

            // Only update the color if a new one is provided
            if (newReflectionColor != null) {
                values.put("reflection_color", newReflectionColor);
            }

            if (values.size() == 0) {
                Log.w("Database", "updateReflection called for ID " + id + " with no values to update.");
                return 0;
            }

            // Update the reflection where the ID matches
            rowsAffected = db.update("reflections", values, "reflection_id = ?", new String[]{String.valueOf(id)});
            Log.d("Database", "Attempted to update reflection ID: " + id + ". Rows affected: " + rowsAffected);
        } catch (Exception e) {
            Log.e("Database", "Error updating reflection ID: " + id, e);
        }
        return rowsAffected;
    }

    /**
     * Matches Sunday anywhere in day, and SQLite's LIKE ignores ASCII case by default, so
     * lowercase forms match too; rows come ordered by id, and an error returns whatever was read
     * before it.
     */
    public List<Reading> getSundayReadings() {
        List<Reading> readings = new ArrayList<>();
        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = null;
        try {
            // Query to select readings where the 'day' field contains "Sunday".
            String sql = "SELECT id, day, lectionary, season, first_reading, responsorial_psalm, second_reading, " +
                    "alleluia, gospel, reflections, procession, mystery " +
                    "FROM readings WHERE day LIKE '%Sunday%' ORDER BY id";
            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Reading reading = cursorToReading(cursor);
                    readings.add(reading);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("TAG", "Error getting Sunday readings", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return readings;
    }
}
