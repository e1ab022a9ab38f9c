/*
 * Backs a settings list in which each row shows the title at its position, the icon at the same
 * index of a parallel array, and a card colour that cycles through a colour array. Each row
 * carries a ShareMenuListener holding its position. New rows keep their child views in a
 * ViewHolder stored as the view's tag, so recycled rows skip findViewById. The icons array needs
 * at least as many entries as there are items, and the colour array must not be empty.
 */
package app.listeners2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.smart.wise.R;

import java.util.List;

public final class SettingsAdapter extends BaseAdapter {
    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position also serves as the ID.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // while the list adds the row itself.
            view = LayoutInflater.from(this.context).inflate(R.layout.setting_items, viewGroup, false);
            holder = new ViewHolder();
            holder.cardView = view.findViewById(R.id.cardView);
            holder.title = view.findViewById(R.id.title_text);
            holder.icon = view.findViewById(R.id.icon_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TextView title = holder.title;
        title.setText(this.items.get(position));
        ImageView icon = holder.icon;
        icon.setImageResource(this.icons[position]);
        CardView cardView = holder.cardView;

        // Colors repeat when there are more items than colors
        String[] colors = this.colors;
        // With three colours, position 4 uses colors[1].
        String color = colors[position % colors.length];

        // Each colour string must be a format Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        cardView.setCardBackgroundColor(Color.parseColor(color));
        view.setId(position);
        // A fresh listener on every bind keeps a recycled row's click tied to its current
        // position.
        view.setOnClickListener(new ShareMenuListener(this, position));
        return view;
    }

    public static final class ViewHolder {
        public CardView cardView;
        public TextView title;
        public ImageView icon;
    }

    public SettingsAdapter(Context contexts, List<String> settings, int icons1[],
                           String settingColors1[]) {
        this.context = contexts;
        this.items = settings;
        this.icons = icons1;
        this.colors = settingColors1;
    }


    /**
     * Uppercases only the first character, so "abc" becomes "Abc". An empty string returns empty,
     * and a string that already starts with a capital is returned unchanged.
     */
    public final String capitalize(String string) {
        if (string.length() == 0) {
            return "";
        } else {
            char firstChar = string.charAt(0);
            return !Character.isUpperCase(firstChar) ?
                    Character.toUpperCase(firstChar) + string.substring(1) : string;
        }
    }

    public final Context context;
    public final List<String> items;
    public final int[] icons;
    public final String[] colors;
}
