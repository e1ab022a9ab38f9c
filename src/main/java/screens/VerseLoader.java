/*
 * Reads the raw verse resource as a JSON array and takes the entry for the activity's current day
 * of the year. It then passes a one-item list to a SearchTask through runOnUiThread. A read or
 * parse error is printed, and nothing is posted.
 */
package screens;

import com.smart.wise.R;
import com.smart.wise.daily.VerseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.bible.ui.SearchTask;

public final class VerseLoader implements Runnable {
	public final VerseActivity activity;
	public VerseLoader(VerseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			InputStream inputStream = activity.getResources().openRawResource(R.raw.verse);

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuilder builder = new StringBuilder();
			String line;
			// Lines are joined without separators before the text is parsed.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			reader.close();

			String json = builder.toString();

			final List<Verse> prayers = new ArrayList<>();
			JSONArray jsonArray = new JSONArray(json);
			// A day past the end of the array posts nothing. Day 1 maps to index 0, so day 45
			// reads the entry at index 44.
			if (activity.getDayOfYear() > jsonArray.length()){
				return;
			}
			// The id, text and reference fields of that one entry fill the Verse. Any missing
			// field throws JSONException, which is caught below.
			prayers.add(new Verse(jsonArray.getJSONObject(activity.getDayOfYear() - 1).getString("id"), jsonArray.getJSONObject(activity.getDayOfYear() - 1).getString("text"), jsonArray.getJSONObject(activity.getDayOfYear() - 1).getString("reference")));
			activity.runOnUiThread(new SearchTask(activity, prayers, 2));

		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
	}
}
