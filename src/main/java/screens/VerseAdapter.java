/*
 * Supplies list rows for a list of Verse items, each showing its day number, today's date, its
 * verse text, its reference and a check button. A row is inflated only when no recycled view is
 * offered. Its four child views are kept in a VerseViewHolder stored as the tag, so reused rows
 * skip the lookups and are just rebound.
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

import app.listeners2.MultiClickListener;

public final class VerseAdapter extends BaseAdapter {
	public static final int VIEW_TYPE_DEFAULT = 0;
	public List<Verse> verses;
	public LayoutInflater inflater;

	public VerseAdapter(Context context, List<Verse> verses, int viewType) {
		this.verses = verses;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return verses.size();
	}

	@Override
	public Object getItem(int position) {
		return verses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id follows the slot, not the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VerseViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_verse, parent, false);
			holder = new VerseViewHolder();
			holder.dayText = convertView.findViewById(R.id.text_day);
			// The verse text goes into the view with id text_prayer, the same id PrayerAdapter
			// binds.
			holder.verseText = convertView.findViewById(R.id.text_prayer);
			holder.checkButton = convertView.findViewById(R.id.button_check);
			holder.referenceText = convertView.findViewById(R.id.reference);
			convertView.setTag(holder);
		} else {
			holder = (VerseViewHolder) convertView.getTag();
		}

		Verse verse = verses.get(position);

		// The current date in the default locale: weekday, short month, two-digit day, a comma,
		// then the year. It does not depend on the verse.
		String currentDate = new SimpleDateFormat("EEEE MMM dd,yyyy", Locale.getDefault()).format(new Date());

		holder.dayText.setText("Day " + verse.day + " : " + currentDate);
		holder.verseText.setText(verse.verse);
		holder.referenceText.setText(verse.reference);


		// Each bind replaces the button's listener, so a reused row never keeps its previous
		// item's listener.
		holder.checkButton.setOnClickListener(new MultiClickListener(holder, 3));

		return convertView;
	}

	public static final class VerseViewHolder {
		public TextView dayText;
		public TextView verseText;
		public TextView referenceText;
		public Button checkButton;
	}

}
