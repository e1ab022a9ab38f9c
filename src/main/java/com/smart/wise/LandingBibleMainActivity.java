package com.smart.wise;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The launcher: a catalogue of feature sections under a drawer. */
public class LandingBibleMainActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public DrawerLayout drawerLayout;
    public RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_bible_main);
        prefs = getPreferences(MODE_PRIVATE);
        drawerLayout = findViewById(R.id.drawer_layout);
        RecyclerView categories = findViewById(R.id.categoriesRecyclerView);
        categories.setLayoutManager(new LinearLayoutManager(this));
    }
}
