/*
 * Shows a chapter name and its completion percentage, both taken from intent extras, as text and
 * as a two-slice pie drawn by CustomPieChartView.
 */
package com.smart.wise.bible;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

public class ChartActivity extends AppCompatActivity {

    public CustomPieChartView pieChart;
    public TextView chapterNameView, completionView;
    public String chapterName;
    public int percentCompleted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_gnb);

        // Initialize views
        pieChart = findViewById(R.id.customPieChart);
        chapterNameView = findViewById(R.id.chapterNameTextView);
        completionView = findViewById(R.id.completionPercentTextView);

        // Get data from Intent
        Intent intent = getIntent();
        chapterName = intent.getStringExtra("chapterName");
        // Defaults to 0 when absent, which draws a full red circle with no green slice.
        percentCompleted = intent.getIntExtra("percentCompleted", 0);

        // Set chapter name and completion percentage
        chapterNameView.setText(chapterName);
        completionView.setText("Completion: " + percentCompleted + "%");

        // Set the values to the pie chart
        pieChart.setCompletedPercentage(percentCompleted);
    }
}
