/*
 * Lists saved reminders in a RecyclerView, with a floating button to create a reminder and a menu
 * item to clear them all. Loading runs off the main thread: loadReminders hands
 * DbManager.fetchAllReminders to a single-thread executor, both in onCreate and in every onResume,
 * so a fresh start loads twice. The executor is created in onCreate before the first load and shut
 * down in onDestroy. The clear action shows its confirmation dialog only when the reminders list
 * is non-empty.
 */
package com.smart.wise.reminder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.wise.R;

import app.actions.ButtonClickListener;
import d6.Reminder;
import app.bible.ui3.ConfirmDialogClickListener;
import app.bible.ui3.DialogButtonListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity35 extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;

    public ReminderAdapter adapter;
    public ArrayList<Reminder> reminders = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index2);

        setTitle("Bible Reminder");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        addButton = findViewById(R.id.create_reminder);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        addButton.setOnClickListener(new ButtonClickListener(this,8));
        // Must be assigned before loadReminders runs, since loadReminders dereferences the
        // executor.
        executor = Executors.newSingleThreadExecutor();

        // Load from database
        loadReminders();

        getWindow().setStatusBarColor(Color.parseColor("#000000"));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reminder, menu);
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.clear) {
            // An empty list gets a toast instead of a confirmation dialog.
            if (reminders.size() > 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setMessage("If you clear all the reminders, they will be lost, but you can create new ones.");
                alertDialogBuilder.setPositiveButton("Clear", new ConfirmDialogClickListener(this, 2));
                alertDialogBuilder.setNegativeButton("Cancel", DialogButtonListener.dismissListener);
                alertDialogBuilder.create().show();
            } else Toast.makeText(getApplicationContext(), "No Reminders Added. Create One.", Toast.LENGTH_LONG).show();
            // Returning true marks the clear item as handled; every other item is passed to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while another screen was in front.
        loadReminders();
    }

    public final void loadReminders() {
        // The method reference resolves DbManager.getInstance(this) now on the calling thread,
        // while fetchAllReminders runs later on the executor thread; with one thread, loads run
        // one at a time in submission order.
        executor.execute(DbManager.getInstance(this)::fetchAllReminders);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }


    public ExecutorService executor;
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Shutdown the ExecutorService when the activity is destroyed
        if (executor != null && !executor.isShutdown()) {
            // shutdown lets queued loads finish but accepts no new tasks.
            executor.shutdown();
        }
    }
}
