/*
 * Runs one of two jobs chosen by kind, and casts target to the activity type that kind expects.
 * Kind 4 only redraws the RSV adapter's rows. Kind 5 reads the whole prayers raw resource into
 * memory, parses it as a JSON array of objects and builds Verse items, then posts the adapter
 * set-up to the UI thread. The list is set even when loading fails, so it may be empty or partial.
 */
package androidx.appcompat.widget;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

/**
 * Project runnable (not AppCompat) chosen by kind. 4: redraw the RSV verse list after a highlight
 * change. 5 (off the main thread): read the Daily Prayers from raw/prayers and show them in the list.
 */
public final class VerseListRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public VerseListRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((RevisedStandardVerseActivity) target).adapter.notifyDataSetChanged();
                break;
            case 5: {
                com.smart.wise.daily.DayPrayersActivity activity = (com.smart.wise.daily.DayPrayersActivity) target;
                final java.util.List<screens.Verse> prayers = new java.util.ArrayList<>();
                // Try-with-resources closes the stream even when reading or parsing throws.
                try (java.io.InputStream in = activity.getResources().openRawResource(com.smart.wise.R.raw.prayers)) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream, which ends the loop; each chunk of up to
                    // 4096 bytes is appended whole.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    org.json.JSONArray array = new org.json.JSONArray(out.toString("UTF-8"));
                    for (int i = 0; i < array.length(); i++) {
                        org.json.JSONObject item = array.getJSONObject(i);
                        // Each object needs string fields id and text. A missing field throws and
                        // ends the loop, and items already added are kept.
                        prayers.add(new screens.Verse(item.getString("id"), item.getString("text"), ""));
                    }
                } catch (Exception e) {
                    android.util.Log.e("DayPrayersActivity", "Error loading prayers", e);
                }
                activity.runOnUiThread(() -> ((android.widget.ListView) activity.findViewById(com.smart.wise.R.id.list_prayers))
                        .setAdapter(new screens.PrayerAdapter(activity, prayers, 0)));
                break;
            }
            default:
                break;
        }
    }
}
