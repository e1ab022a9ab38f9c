/*
 * Shows one chapter's completion. onCreate reads a chapter name and an integer percentage from the
 * launching intent's extras. It puts the name in the title and a text view, and passes a
 * percentage in the range 0 to 100 to the donut chart, which redraws itself. When the intent
 * carries no extras, nothing is set and only an error is logged.
 */
package com.smart.wise.bible_rsv.completed;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

public class RevisedStandardChartActivity extends AppCompatActivity {

    public DonutProgressView chartView;
    public TextView chapterNameView;
    public TextView completionPercentView;
    public String chapterName;
    public int percentCompleted;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_donut);

        // Initialize views
        chartView = findViewById(R.id.customPieChart);
        chapterNameView = findViewById(R.id.chapterNameTextView);
        completionPercentView = findViewById(R.id.completionPercentTextView);

        // Extract data from intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chapterName = extras.getString("chapterName");
            // A missing key yields 0, which passes the range check below and draws an empty ring.
            percentCompleted = extras.getInt("percentCompleted");
            setTitle(chapterName);

            // Set chapter name
            if (chapterName != null) {
                chapterNameView.setText(chapterName);
            } else {
                chapterNameView.setText("Chapter Name Not Available");
            }

            // Set completion percentage
            if (percentCompleted >= 0 && percentCompleted <= 100) {
                completionPercentView.setText("Completion: " + percentCompleted + "%");
                chartView.setCompletedPercentage(percentCompleted);
            } else {
                completionPercentView.setText("Completion Percentage Invalid");
            }
        } else {
            Log.e("ChartActivity", "Intent extras are null");
        }
    }

}
