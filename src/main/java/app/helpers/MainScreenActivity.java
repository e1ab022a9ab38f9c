/*
 * Holds the plumbing the main screens share. Subclasses assign drawerLayout in onCreate, queue
 * loading work on the single background executor, and post results back through mainHandler to the
 * UI thread. The executor stops when the activity is destroyed.
 */
package app.helpers;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.smart.wise.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the two main screens (HomeActivity, LandingBibleMainActivity) share: the drawer, a loader
 * thread, and the open, share and rate actions their listeners call.
 */
public abstract class MainScreenActivity extends AppCompatActivity {
    /**
     * Stays null until a subclass sets it from its layout, so opening the drawer before then
     * fails.
     */
    public DrawerLayout drawerLayout;
    /**
     * Has one thread, so queued tasks run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share " + getString(R.string.app_name)));
    }

    public void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
            // When no installed app handles the market: URI, the same intent is pointed at the web
            // listing instead.
            if (rateIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(rateIntent);
            } else {
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(rateIntent);
            }
        } catch (Exception e) {
            // Any failure to start either intent ends here with a short toast.
            Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks already queued still run, but any task submitted after this is rejected.
        executor.shutdown();
    }
}
