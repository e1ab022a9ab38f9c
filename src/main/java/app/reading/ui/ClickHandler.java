/*
 * Handles clicks for two list adapters and chooses the action by kind. Kind 0 treats owner as a
 * reading view holder and opens the detail screen for the reading's id. Any other kind treats
 * owner as a PrayerAdapter and opens the vigil screen with the prayer's title and text. For
 * prayers, a pending interstitial ad from the adapter is shown first, and
 * InterstitialStartCallback then takes over starting the screen.
 */
package app.reading.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.prayer.InterstitialStartCallback;
import app.prayer.PrayerAdapter;
import app.prayer.PrayerItem;
import com.smart.wise.readings.DetailReadingActivity;
import com.smart.wise.topic.VigilMainActivity;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
        /**
         * Picks the branch in onClick; owner and payload must be the types that branch casts them
         * to.
         */
        public final int kind;
        public final Object owner;
        public final Object payload;

        public ClickHandler(Object owner, Object payload, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.payload = payload;
        }

        @Override
        public final void onClick(View view) {
            switch (kind) {
                case 0: {
                    ReadingAdapter.ReadingViewHolder holder = (ReadingAdapter.ReadingViewHolder) owner;
                    Reading reading = (Reading) payload;

                    // A failure to build or start the intent is logged and shown as a short toast
                    // instead of crashing the click.
                    Objects.requireNonNull(holder);
                    try {
                        Intent intent = new Intent(holder.adapter.context, DetailReadingActivity.class);
                        // The id travels under the extra key reading_id.
                        intent.putExtra("reading_id", reading.id);
                        holder.adapter.context.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("ReadingAdapter", "Error starting DetailReadingActivity from CardView click", e);
                        Toast.makeText(holder.adapter.context, "Error opening reading details.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default: {
                    PrayerAdapter adapter = (PrayerAdapter) owner;
                    PrayerItem item = (PrayerItem) payload;

                    // With no context nothing happens; a null item still opens the screen, with a
                    // placeholder title and detail.
                    if (adapter.context != null) {
                        Intent intent = new Intent(adapter.context, VigilMainActivity.class);
                        intent.putExtra("title", item != null ? item.title : "Unknown Prayer");
                        intent.putExtra("detail", item != null ? item.text : "No details available");

                        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = adapter.interstitialAd;
                        // With an ad present, starting the activity is left to
                        // InterstitialStartCallback with the prepared intent. Otherwise the
                        // activity starts here. The context must be an Activity for the cast
                        // below. An ad shows only once, so it is dropped here; the callback
                        // loads the next one.
                        if (interstitialAd != null) {
                            interstitialAd.show((Activity) adapter.context);
                            adapter.interstitialAd = null;
                            interstitialAd.setFullScreenContentCallback(new InterstitialStartCallback(adapter, intent));
                        } else {
                            adapter.context.startActivity(intent);
                        }
                    }
                    break;
                }
            }
        }
    }
