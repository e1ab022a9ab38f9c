/*
 * Handles taps in the landing screen's navigation drawer by mapping each menu id to an action.
 * Actions call share or rate on the activity, start one of many screens, or send a share text to
 * one named social app. Each social case builds an ACTION_SEND intent bound with setPackage to
 * that app, and shows a toast when the app is missing or the start fails. After the switch the
 * drawer closes and true is returned, so any tap, including an id with no case, counts as handled.
 */
package app.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.smart.wise.DreamActivity;
import com.smart.wise.LandingBibleMainActivity;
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
import com.smart.wise.notes.note.NoteMainActivity;

public final class LandingNavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The screen whose shareApp, rateApp, startActivity and drawerLayout this listener uses; set
     * once in the constructor.
     */
    public final LandingBibleMainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        LandingBibleMainActivity activity = this.activity;
        // Shared by the plain navigation cases; each of them builds a fresh intent and starts it
        // at once.
        Intent intent;
        switch (item.getItemId()) {
            // Both ids fall through to the same shareApp call.
            case R.id.shareNavigation:
            case R.id.shareApp:
                activity.shareApp();
                break;

            case R.id.rateNavigation:
                activity.rateApp();
                break;


            case R.id.bookMarkNavigation: {
                // The application context only supplies the package for the target class. Starting
                // the intent from the activity keeps the new screen in the activity's task.
                intent = new Intent(activity.getApplicationContext(), BookmarksActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.highlightNavigation: {
                intent = new Intent(activity.getApplicationContext(), HighligthMainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.todayPrayer: {
                intent = new Intent(activity.getApplicationContext(), DayPrayersActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.verseNavigation: {
                // Written in full to pick the daily package's VerseActivity, since other packages
                // in this app also have a class of that name.
                intent = new Intent(activity.getApplicationContext(), com.smart.wise.daily.VerseActivity.class);
                activity.startActivity(intent);
                break;
            }

            case R.id.notes: {
                intent = new Intent(activity.getApplicationContext(), NoteMainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.dream: {
                intent = new Intent(activity.getApplicationContext(), DreamActivity.class);
                activity.startActivity(intent);
                break;
            }
            // The completed and plain new-testament items open screens from the bible_njb
            // packages, while the old-testament pair below opens screens from the bible package.
            case R.id.nav_new_testament_completed: {
                intent = new Intent(activity.getApplicationContext(), ProgressActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.nav_new_testament: {
                intent = new Intent(activity.getApplicationContext(), BookActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.nav_old_testament_completed: {
                intent = new Intent(activity.getApplicationContext(), GoodNewsProgress.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.nav_old_testament: {
                intent = new Intent(activity.getApplicationContext(), com.smart.wise.bible.BookActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.revised_versions: {
                intent = new Intent(activity.getApplicationContext(), RevisedStandardBookActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.whatsApp: {
                // setPackage binds the send to one app, so no chooser appears. If that app is not
                // installed, startActivity throws ActivityNotFoundException, which the first catch
                // turns into a toast.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps");
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.whatsapp");
                try {
                    activity.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to share on WhatsApp.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.faceBook: {
                // Same pattern as the WhatsApp case; only the target package and the toast texts
                // differ.
                Intent facebookIntent = new Intent();
                facebookIntent.setAction(Intent.ACTION_SEND);
                facebookIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps");
                facebookIntent.setType("text/plain");
                facebookIntent.setPackage("com.facebook.katana");
                try {
                    activity.startActivity(facebookIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Facebook app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to share on Facebook.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.twitter: {
                // Same send-text pattern again, bound to the Twitter package.
                Intent twitterIntent = new Intent();
                twitterIntent.setAction(Intent.ACTION_SEND);
                twitterIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps");
                twitterIntent.setType("text/plain");
                twitterIntent.setPackage("com.twitter.android");
                try {
                    activity.startActivity(twitterIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Twitter app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to share on Twitter.", Toast.LENGTH_SHORT).show();
                }
                break;
            }


            case R.id.instagram: {
                Intent intentCT = new Intent(Intent.ACTION_SEND);
                intentCT.setType("image/*");
                String title = "Share App In Instagram";
                intentCT.putExtra(Intent.EXTRA_STREAM, Uri.parse(title));
                intentCT.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps");
                intentCT.setPackage("com.instagram.android");
                try {
                    activity.startActivity(intentCT);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Instagram app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to share on Instagram.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.policy: {
                intent = new Intent(activity.getApplicationContext(), PrivacyMainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.nav_settings: {
                intent = new Intent(activity.getApplicationContext(), SettingsMainActivity.class);
                activity.startActivity(intent);
                break;
            }
        }

        // Runs after every case, including ids with no case, so the drawer closes even when a
        // share fails.
        activity.drawerLayout.closeDrawers();
        // Returning true tells the NavigationView the item was handled.
        return true;
    }

    public LandingNavigationItemListener(LandingBibleMainActivity activity) {
        this.activity = activity;
    }
}
