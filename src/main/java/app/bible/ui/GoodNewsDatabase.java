/*
 * Gives read-only access to a prebuilt SQLite database shipped as the asset good_news.db. The
 * constructor copies the asset into the app's databases directory the first time, then opens the
 * file read-only into the database field, which every query method uses. Books come from the
 * chapters table, and chapter numbers and verses come from the texts table, keyed by chapter_id as
 * the book id.
 */
package app.bible.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class GoodNewsDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "good_news.db";
    private static final int DB_VERSION = 2;
    /**
     * Static and reset by every constructor call; copyFromAssets builds its output path from it,
     * so it must be set before a copy.
     */
    public static String databasePath;
    /**
     * Separate from the helper's own connections; it is opened once in the constructor and not
     * closed in this class.
     */
    public SQLiteDatabase database;
    public final Context context;

    public GoodNewsDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        databasePath = context.getApplicationInfo().dataDir + "/databases/";

        File dbFile = new File(databasePath + DB_NAME);
        // Only a missing file triggers the copy; an existing file is kept as is even if the asset
        // or DB_VERSION changes.
        if (!dbFile.exists()) {
            // Opening through the helper creates the databases directory, which FileOutputStream
            // needs in order to create the file.
            getReadableDatabase();
            // Closed and deleted with its log files (WAL from Android 9) before the copy, or a
            // leftover log would be applied over the copied tables.
            close();
            SQLiteDatabase.deleteDatabase(dbFile);
            try {
                copyFromAssets();
            } catch (IOException e) {
                // A partly written copy is removed, so the next start copies again.
                dbFile.delete();
                throw new Error("Error copying database");
            }
        }
        // Opened directly rather than through the helper, so DB_VERSION and onUpgrade play no part
        // for this handle.
        database = SQLiteDatabase.openDatabase(databasePath + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
    }

    public final void copyFromAssets() throws IOException {
        String outFileName = databasePath + DB_NAME;
        // Both streams are closed whether or not the copy fails.
        try (InputStream mInput = context.getAssets().open(DB_NAME);
             FileOutputStream mOutput = new FileOutputStream(outFileName)) {
            // Copies in 1024-byte chunks until read() returns -1 at end of stream.
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }

    /**
     * Left empty because the schema and rows come from the copied asset, not from SQL run here.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Builds one Book per row of the chapters table, in the order the query returns them; an empty
     * table gives an empty list. getColumnIndexOrThrow throws IllegalArgumentException for a
     * missing column, and no exception is caught here; the finally only closes the cursor.
     */
    public final ArrayList<Book> getChapters() {
        ArrayList<Book> chapters = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "SELECT _id, title, num,total_verse, color, short_title FROM chapters",
                    null);

            if (cursor != null && cursor.moveToFirst()) {

                int idIndex = cursor.getColumnIndexOrThrow("_id");

                int titleIndex = cursor.getColumnIndexOrThrow("title");

                int numIndex = cursor.getColumnIndexOrThrow("num");
                int totalVerseIndex = cursor.getColumnIndexOrThrow("total_verse");

                int shortIndex = cursor.getColumnIndexOrThrow("short_title");
                int colorIndex = cursor.getColumnIndexOrThrow("color");

                if (colorIndex == -1 || idIndex == -1 || titleIndex == -1 || numIndex == -1 ||
                        totalVerseIndex == -1 || shortIndex == -1) {

                    return chapters;
                }

                do {
                    int id = cursor.getInt(idIndex);
                    String title = cursor.getString(titleIndex);
                    int titleIndexNum = cursor.getInt(numIndex);
                    String totalVerse = cursor.getString(totalVerseIndex);
                    String shortName = cursor.getString(shortIndex);
                    String color = cursor.getString(colorIndex);

                    // total_verse is read as a string, and the Book takes shortName before color.
                    chapters.add(new Book(id, title, titleIndexNum, totalVerse, shortName, color));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chapters;
    }

    /**
     * Returns each distinct chapter number of a book once, ascending; texts rows with chapter_num
     * 1, 1, 2 for book 4 give (4, 1) and (4, 2).
     */
    public final ArrayList<IntPair> getTitlesForBookID(int bookId) {
        ArrayList<IntPair> titles = new ArrayList<>();
        Cursor cursor = database.rawQuery(
                "SELECT DISTINCT chapter_num FROM texts WHERE chapter_id = ? ORDER BY chapter_num",
                new String[]{String.valueOf(bookId)});
        while (cursor.moveToNext()) {
            titles.add(new IntPair(bookId, cursor.getInt(0)));
        }
        cursor.close();
        return titles;
    }

    public final ArrayList<Verse> getVerses(int bookId, int chapterId) {
        ArrayList<Verse> verses = new ArrayList<>();


        // These checks sit outside the try, so negative ids reach the caller as exceptions.
        if (bookId < 0) {
            throw new IllegalArgumentException("Chapter ID must be non-negative");
        }
        if (chapterId < 0) {
            throw new IllegalArgumentException("Position must be non-negative");
        }

        Cursor cursor = null;
        try {

            cursor = database.rawQuery(
                    "SELECT _id, chapter_id, chapter_num, position, text FROM texts WHERE chapter_id = ? AND chapter_num=?",
                    new String[]{String.valueOf(bookId), String.valueOf(chapterId)});

            if (cursor != null) {
                // Get column indices
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                int chapterIdIndex = cursor.getColumnIndexOrThrow("chapter_id");
                int textIndex = cursor.getColumnIndexOrThrow("text");
                int positionIndex = cursor.getColumnIndexOrThrow("position");
                int chapterNumIndex = cursor.getColumnIndexOrThrow("chapter_num");

                if (cursor.moveToFirst()) {
                    do {
                        int vposition = cursor.getInt(positionIndex);
                        String text = null;


                        int id = cursor.getInt(idIndex);
                        int vbookId = cursor.getInt(chapterIdIndex);
                        text = cursor.getString(textIndex);
                        // A blank verse is thrown here and caught below, so the method returns
                        // only the verses read before it; a blank third row gives a list of two.
                        if (text == null || text.trim().isEmpty()) {
                            throw new IllegalStateException("Verse text cannot be null or empty");
                        }

                        int versechapterNum = cursor.getInt(chapterNumIndex);

                        verses.add(new Verse(text, vposition, versechapterNum));

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return verses;
    }
}
