/*
 * Shows PrayerItem titles in a RecyclerView, with each row inflated from item_novena and given a
 * ClickHandler built from this adapter, the item and the value 1. The constructor starts an
 * interstitial load straight away. loadInterstitial stores the result in interstitialAd, and
 * InterstitialStartCallback calls it again after an ad is dismissed.
 */
package app.prayer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reading.ui.ClickHandler;

import com.smart.wise.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;
import java.util.Random;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class PrayerAdapter extends RecyclerView.Adapter<PrayerAdapter.PrayerViewHolder> {

    /**
     * The latest loaded interstitial, or null before any load finishes or after a load fails.
     */
    public InterstitialAd interstitialAd;
    public Random random = new Random();
    public List<PrayerItem> prayers;
    public Context context;

    /**
     * Looks up the title TextView once per holder, so binding a row needs no view search.
     */
    public static final class PrayerViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public PrayerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.prayersTitle);
        }
    }

    public PrayerAdapter(List<PrayerItem> prayers, Context context) {
        // The list must not be null because isEmpty is called on it; an empty list is rejected
        // with IllegalArgumentException.
        if (prayers.isEmpty()) throw new IllegalArgumentException("prayerList cannot be null or empty");
        if(context == null) throw new IllegalArgumentException("context cannot be null");
        this.prayers = prayers;
        this.context = context;
        // Runs last because loadInterstitial reads resources from the context assigned just above.
        this.loadInterstitial();
    }

    @Override
    public final int getItemCount() {
        return prayers.size();
    }

    @Override
    public final PrayerAdapter.PrayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_novena, parent, false);
        return new PrayerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(PrayerAdapter.PrayerViewHolder holder, final int position) {
        // A position outside the list leaves the recycled holder unchanged.
        if (position < 0 || position >= prayers.size()) return;
        PrayerItem prayer = prayers.get(position);
        // A null item or a null title both show the fallback label.
        if (prayer != null && prayer.title != null) holder.titleView.setText(prayer.title);
        else holder.titleView.setText("Unknown Prayer");
        int backgroundColor1 = Color.parseColor("#242424");
        int backgroundColor2 = Color.parseColor("#292929");
        int colorHex = Color.rgb(random.nextInt(3) == 0 ? 36 : 41, random.nextInt(3) == 0 ? 36 : 41, random.nextInt(3) == 0 ? 36 : 41);
        // Passing this adapter gives the handler access to its context and interstitialAd fields;
        // the item may be null here.
        holder.itemView.setOnClickListener(new ClickHandler(this, prayer, 1));
    }

    public final void loadInterstitial() {
        // The ad unit id comes from string resources, and each load builds its own AdRequest.
        String adUnitId = this.context.getResources().getString(R.string.admob_interstitial_id);
        AdRequest request = new AdRequest.Builder().build();
        // The load runs asynchronously, and the callback writes into this adapter's field,
        // replacing any earlier ad with the new one or with null.
        InterstitialAd.load(this.context, adUnitId, request, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                PrayerAdapter.this.interstitialAd = loadedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                PrayerAdapter.this.interstitialAd = null;
            }
        });
    }
}
