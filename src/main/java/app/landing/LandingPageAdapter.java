/*
 * Feeds a list or grid with one card per ItemInfo, showing title, subtitle and icon. Rows are
 * inflated once and recycled through a ViewHolder kept in the view tag. Each bind attaches a fresh
 * type-0 ItemClickListener, so tapping a card opens that item's activity.
 */
package app.landing;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.smart.wise.R;

import java.util.List;

public final class LandingPageAdapter extends BaseAdapter {
    public final Context context;
    public final List<ItemInfo> items;
    public final LayoutInflater inflater;
    public LandingPageAdapter(Context context, List<ItemInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is then never asked for a position.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only new rows are inflated; recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.landing_page_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ItemInfo item = (ItemInfo) getItem(position);

        if (item != null) {
            try {
                holder.titleView.setText(item.title);
                holder.subtitleView.setText(item.subtitle);
                // Selection is what lets a marquee-ellipsized TextView scroll its text.
                holder.subtitleView.setSelected(true);
                holder.titleView.setSelected(true);
                holder.iconView.setImageResource(item.iconRes);

                // Rebinding replaces the click listener, so a recycled card always opens its
                // current item.
                holder.card.setOnClickListener(
                        new ItemClickListener(this, item, 0)
                );
            } catch (Exception e) {
                // A binding error leaves the row partly filled but still returned.
                Log.e("LandingPageAdapter", "Error binding view at position " + position + ": " + e.getMessage());
            }
        }

        return convertView;
    }

    /**
     * Looks up the four child views once per inflated row.
     */
    public static final class ViewHolder {
        public ImageView iconView;
        public MaterialCardView card;
        public TextView titleView, subtitleView;

        public ViewHolder(View view) {
            card
                    = view.findViewById(R.id.rec);
            titleView
                    = view.findViewById(R.id.textView);
            iconView
                    = view.findViewById(R.id.icon);
            subtitleView
                    = view.findViewById(R.id.subTitle);
        }
    }
}
