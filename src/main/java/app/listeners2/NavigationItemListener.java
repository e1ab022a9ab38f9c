/*
 * Maps each navigation-drawer menu id to an action on the home activity. Some items share or rate
 * through the activity's own methods. Others launch a screen by explicit intent. The rest send a
 * fixed share text straight to one social app's package. Several screen launches also call
 * showInterstitialAd right after startActivity. For every item the drawer is closed and true is
 * returned, which marks the item as handled, unknown ids included.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.smart.wise.DreamActivity;
import com.smart.wise.HomeActivity;
import com.smart.wise.PrivacyMainActivity;
import com.smart.wise.R;
import com.smart.wise.SettingsMainActivity;
import com.smart.wise.bible.GoodNewsProgress;
import com.smart.wise.bible_njb.BookActivity;
import com.smart.wise.bible_njb.BookmarksActivity;
import com.smart.wise.bible_njb.HighligthMainActivity;
import com.smart.wise.bible_njb.completed.ProgressActivity;
import com.smart.wise.bible_rsv.RevisedStandardBookActivity;
import com.smart.wise.daily.DayPrayersActivity;
import com.smart.wise.daily.VerseActivity;
import com.smart.wise.notes.note.NoteMainActivity;

/**
 * Handles item selection in HomeActivity's navigation drawer.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity homeActivity;

    public NavigationItemListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A single variable that each branch needing an intent fills with a new one.
        Intent i = null;
        
        // A switch on resource ids needs them to be compile-time constants, which they are in an
        // app module but not in a library module, where R fields are not final.
        switch (item.getItemId()) {
            // Both menu ids run the same share action.
            case R.id.shareNavigation:
            case R.id.shareApp:
                homeActivity.shareApp();
                break;

            case R.id.nav_old_testament_completed:
                // The intent is built on the application context but started from the activity.
                i = new Intent(homeActivity.getApplicationContext(), GoodNewsProgress.class);
                homeActivity.startActivity(i);
                homeActivity.showInterstitialAd();
                break;

            case R.id.nav_new_testament_completed:
                i = new Intent(homeActivity.getApplicationContext(), ProgressActivity.class);
                homeActivity.startActivity(i);
                homeActivity.showInterstitialAd();
                break;

            case R.id.rateNavigation:
                homeActivity.rateApp();
                break;

            // This opens the BookActivity from the bible package. nav_new_testament below opens
            // the class of the same name from bible_njb.
            case R.id.nav_old_testament:
                i = new Intent(homeActivity.getApplicationContext(), com.smart.wise.bible.BookActivity.class);
                homeActivity.startActivity(i);
                break;

            case R.id.dream:
                i = new Intent(homeActivity.getApplicationContext(), DreamActivity.class);
                homeActivity.startActivity(i);
                break;

            case R.id.todayPrayer:
                i = new Intent(homeActivity.getApplicationContext(), DayPrayersActivity.class);
                homeActivity.startActivity(i);
                break;

            case R.id.verseNavigation:
                i = new Intent(homeActivity.getApplicationContext(), VerseActivity.class);
                homeActivity.startActivity(i);
                break;

            case R.id.nav_new_testament:
                i = new Intent(homeActivity.getApplicationContext(), BookActivity.class);
                homeActivity.startActivity(i);
                homeActivity.showInterstitialAd();
                break;

            case R.id.bookMarkNavigation:
                i = new Intent(homeActivity.getApplicationContext(), BookmarksActivity.class);
                homeActivity.startActivity(i);
                homeActivity.showInterstitialAd();
                break;

            case R.id.highlightNavigation:
                i = new Intent(homeActivity.getApplicationContext(), HighligthMainActivity.class);
                homeActivity.startActivity(i);
                homeActivity.showInterstitialAd();
                break;

            case R.id.notes:
                i = new Intent(homeActivity.getApplicationContext(), NoteMainActivity.class);
                homeActivity.startActivity(i);
                homeActivity.showInterstitialAd();
                break;

            case R.id.revised_versions:
                i = new Intent(homeActivity.getApplicationContext(), RevisedStandardBookActivity.class);
                homeActivity.startActivity(i);
                homeActivity.showInterstitialAd();
                break;

            case R.id.nav_settings:
                i = new Intent(homeActivity.getApplicationContext(), SettingsMainActivity.class);
                homeActivity.startActivity(i);
                homeActivity.showInterstitialAd();
                break;

            case R.id.policy:
                i = new Intent(homeActivity.getApplicationContext(), PrivacyMainActivity.class);
                homeActivity.startActivity(i);
                break;

            // A text share aimed at a single package. If nothing in that package handles
            // ACTION_SEND with text/plain, startActivity throws ActivityNotFoundException and an
            // "not installed" toast appears. Any other exception shows a generic failure toast.
            case R.id.faceBook:
                try {
                    i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.example.reader");
                    i.setType("text/plain");
                    i.setPackage("com.facebook.katana");
                    homeActivity.startActivity(i);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(homeActivity, "Facebook app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Unable to share on Facebook.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same pattern as the branch above, with a different target package and different
            // toast wording.
            case R.id.twitter:
                try {
                    i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.example.reader");
                    i.setType("text/plain");
                    i.setPackage("com.twitter.android");
                    homeActivity.startActivity(i);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(homeActivity, "Twitter app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Unable to share on Twitter.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same pattern again, with its own package and toast text.
            case R.id.whatsApp:
                try {
                    i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.example.reader");
                    i.setType("text/plain");
                    i.setPackage("com.whatsapp");
                    homeActivity.startActivity(i);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(homeActivity, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Unable to share on WhatsApp.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.instagram:
                try {
                    i = new Intent(Intent.ACTION_SEND);
                    i.setType("image/*");
                    i.putExtra(Intent.EXTRA_STREAM, Uri.parse("Share App In Instagram"));
                    i.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.example.reader");
                    i.setPackage("com.instagram.android");
                    homeActivity.startActivity(i);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(homeActivity, "Instagram app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Unable to share on Instagram.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Unknown ids do nothing here but still close the drawer and return true below.
            default:
                break;
        }
        // Runs after every branch, including ones whose launch failed and showed a toast.
        homeActivity.drawerLayout.closeDrawers();
        return true;
    }
}
