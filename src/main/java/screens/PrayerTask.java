package screens;

import android.widget.ListView;

import com.smart.wise.R;
import com.smart.wise.daily.DayPrayersActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runnable of the Daily Prayers screen; kind picks the job. 2: the ad-load timeout frees the load
 * guard. 5 (off the main thread): reads the prayers from raw/prayers and shows them in the list.
 */
public final class PrayerTask implements Runnable {
    public final DayPrayersActivity activity;
    public final int kind;

    public PrayerTask(DayPrayersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                activity.adLoadInProgress.set(false);
                break;
            case 5: {
                final List<Verse> prayers = new ArrayList<>();
                try (InputStream in = activity.getResources().openRawResource(R.raw.prayers)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    JSONArray array = new JSONArray(out.toString("UTF-8"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        prayers.add(new Verse(item.getString("id"), item.getString("text"), ""));
                    }
                } catch (Exception e) {
                    android.util.Log.e("DayPrayersActivity", "Error loading prayers", e);
                }
                activity.runOnUiThread(() -> {
                    ListView list = activity.findViewById(R.id.list_prayers);
                    list.setAdapter(new PrayerAdapter(activity, prayers, 0));
                });
                break;
            }
            default:
                break;
        }
    }
}
