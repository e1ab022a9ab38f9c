/*
 * Shows a settings screen as a ListView with overscroll bounce, filled by SettingsAdapter from
 * three parallel inputs: seven labels, seven drawable icons and seven hex color strings in
 * matching order.
 */
package com.smart.wise;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import app.listeners2.SettingsAdapter;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SettingsMainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_main);

        ListView listView = findViewById(R.id.settingsListView);

        // The overscroll effect is attached to the list before its adapter is set.
        OverScrollDecoratorHelper.setUpOverScroll(listView);
        // List of settings options
        List<String> settingsList = Arrays.asList(
                "Invite Friends", "Send Feedback", "Rate App", "Privacy Policy", "WhatsApp Developer", "Telegram", "Facebook"
        );
        setTitle("Settings");

        // Icon resources
        int[] iconResources = {R.drawable.share_app, R.drawable.icon1, R.drawable.icon2, R.drawable.icon4, R.drawable.icon3, R.drawable.icon5, R.drawable.icon6};

        // Hexadecimal color codes
        String[] colors = {"#FF0000",    // Red
                "#FF007B",    // Pink
                "#FFD700",  // Yellow
                "#A020F0",    // Purple
                "#1fb141",    // Green
                "#24A1DE",    // Light blue
                "#0075FF"     // Blue
        };

        // Set adapter to ListView
        SettingsAdapter adapter = new SettingsAdapter(this, settingsList, iconResources, colors);
        // The label list, icon array and color array must keep the same order and length; adding a
        // setting means adding an entry at the same position in all three.
        listView.setAdapter(adapter);
    }
}
