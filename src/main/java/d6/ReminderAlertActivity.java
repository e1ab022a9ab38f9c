package d6;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

/** Opened from a reminder's notification: shows the reminder text sent as extra "message". */
public class ReminderAlertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_alert);
        setTitle("Reminder");
        TextView messageView = findViewById(R.id.alertMessage);
        // Without a "message" extra the string is null and the text view shows nothing.
        messageView.setText(getIntent().getStringExtra("message"));
    }
}
