/*
 * Supplies list rows for a list of Verse items, each showing its day number, today's date, its
 * verse text and a check button. A row is inflated only when no recycled view is offered. Its
 * child views are then kept in a PrayerViewHolder stored as the view's tag, so later binds just
 * reset the text and the click listener.
 */
package screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.smart.wise.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.bible.ui2.ShortcutClickListener;

public final class PrayerAdapter extends BaseAdapter {
	public static final int VIEW_TYPE_DEFAULT = 0;
	public List<Verse> prayers;
	public LayoutInflater inflater;

	public PrayerAdapter(Context context, List<Verse> prayers, int viewType) {
		this.prayers = prayers;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return prayers.size();
	}

	@Override
	public Object getItem(int position) {
		return prayers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id follows the slot rather than the item if the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrayerViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_prayer, parent, false);
			holder = new PrayerViewHolder();
			holder.dayText = convertView.findViewById(R.id.text_day);
			holder.prayerText = convertView.findViewById(R.id.text_prayer);
			holder.checkButton = convertView.findViewById(R.id.button_check);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, which avoids repeating the findViewById
			// lookups.
			holder = (PrayerViewHolder) convertView.getTag();
		}

		Verse prayer = prayers.get(position);

		// The date is the current date in the default locale: weekday name, short month, two-digit
		// day, a comma, then the year. It does not come from the item.
		String currentDate = new SimpleDateFormat("EEEE MMM dd,yyyy", Locale.getDefault()).format(new Date());

		holder.dayText.setText("Day " + prayer.day + " : " + currentDate);
		holder.prayerText.setText(prayer.verse);


		// A fresh listener is attached on every bind, replacing the one left by the row's previous
		// item.
		holder.checkButton.setOnClickListener(new ShortcutClickListener(holder, 1));

		return convertView;
	}

	public static final class PrayerViewHolder {
		public TextView dayText;
		public TextView prayerText;
		public Button checkButton;
	}

}
