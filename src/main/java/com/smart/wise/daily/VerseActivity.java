/*
 * Shows the daily verse screen, reusing the daily prayers layout, and loads its content through a
 * VerseLoader on a one-shot background thread; getDayOfYear gives the current day number.
 */
package com.smart.wise.daily;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import screens.VerseLoader;

public class VerseActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    private final List<String> chapterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_prayers);

        // Set the title manually
        setTitle("Daily Verse");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Shut down right after execute: the queued task still runs, then the thread ends.
        executor.execute(new VerseLoader(this));
        executor.shutdown();
    }


    public int getDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone and locale. 1 January is 1 and 1 February is 32, up to 366 in
        // a leap year.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
