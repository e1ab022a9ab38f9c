package com.smart.wise;

import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

/** The home grid of the main sections under a drawer. */
public class HomeActivity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawer_layout);
    }
}
