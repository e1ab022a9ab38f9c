/*
 * Maps each drawer menu id of BookActivity to an action: sharing through one of four named apps, a
 * generic share chooser, rating, or opening another screen. Every share text carries the Play
 * Store link built from the running package name. For the four app-targeted shares,
 * ActivityNotFoundException gives a "not installed" toast and any other exception the default
 * "Unable to share" toast. The chooser share keeps its default text for ActivityNotFoundException
 * and shows the message of any other exception.
 */
package app.bible.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.smart.wise.PrivacyMainActivity;
import com.smart.wise.R;
import com.smart.wise.bible_njb.BookActivity;
import com.smart.wise.notes.note.NoteMainActivity;

/**
 * Handles taps on the navigation drawer items of the book screen; every handled or unhandled item
 * ends by closing the drawer.
 */
public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
   /**
    * Source of the context for intents and toasts, and of rateApp and drawerLayout.
    */
   public final BookActivity activity;

   public MainNavigationListener(BookActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onNavigationItemSelected(MenuItem item) {
      // Used only by the cases that open another screen.
      Intent intent;
      switch (item.getItemId()) {
      case R.id.faceBook: {
         Intent shareIntent = new Intent();
         shareIntent.setAction("android.intent.action.SEND");
         shareIntent.putExtra("android.intent.extra.TEXT", "Check out this amazing app: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
         shareIntent.setType("text/plain");
         // setPackage limits the intent to that one app, so if it is absent startActivity throws
         // ActivityNotFoundException instead of offering others.
         shareIntent.setPackage("com.facebook.katana");
         String message = "Unable to share on Facebook.";
         try {
            activity.startActivity(shareIntent);
            // Leaving the switch on success skips the toast below; only a thrown exception reaches
            // it.
            break;
         } catch (ActivityNotFoundException e) {
            message = "Facebook app not installed.";
         } catch (Exception e) {
         }
         // ActivityNotFoundException has swapped in the "not installed" text; any other exception
         // keeps the default.
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
         break;
      }
      case R.id.instagram: {
         Intent shareIntent = new Intent("android.intent.action.SEND");
         shareIntent.setType("image/*");
         shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("Share App In Instagram"));
         shareIntent.putExtra("android.intent.extra.TEXT", "Check out this amazing app: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
         // Same pattern as the other targeted shares, but declared as an image share with a stream
         // extra alongside the text.
         shareIntent.setPackage("com.instagram.android");
         String message = "Unable to share on Instagram.";
         try {
            activity.startActivity(shareIntent);
            break;
         } catch (ActivityNotFoundException e) {
            message = "Instagram app not installed.";
         } catch (Exception e) {
         }
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
         break;
      }
      case R.id.nav_rate_us:
         activity.rateApp();
         break;
      case R.id.nav_more_apps:
         // Same action as the rate item.
         activity.rateApp();
         break;
      case R.id.nav_new_testament:
         // Built with the application context but started through the activity, so no new-task
         // flag is needed.
         intent = new Intent(activity.getApplicationContext(), BookActivity.class);
         activity.startActivity(intent);
         break;
      case R.id.nav_notes:
         intent = new Intent(activity.getApplicationContext(), NoteMainActivity.class);
         activity.startActivity(intent);
         break;
      case R.id.nav_old_testament:
         // Same intent as the new testament item, with no extra to tell the two apart.
         intent = new Intent(activity.getApplicationContext(), BookActivity.class);
         activity.startActivity(intent);
         break;
      case R.id.nav_share_app: {
         String shareText = "Check out this amazing app: https://play.google.com/store/apps/details?id=" + activity.getPackageName();
         Intent shareIntent = new Intent("android.intent.action.SEND");
         shareIntent.setType("text/plain");
         shareIntent.putExtra("android.intent.extra.TEXT", shareText);
         String message = "No application found to share the app.";
         try {
            // Wrapping in a chooser lets the user pick any app that accepts plain text.
            activity.startActivity(Intent.createChooser(shareIntent, "Share this app with"));
            break;
         } catch (ActivityNotFoundException e) {
         } catch (Exception e) {
            message = "An error occurred while sharing: " + e.getMessage();
         }
         // Reached only after an exception; ActivityNotFoundException keeps the "No application
         // found" text.
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
         break;
      }
      case R.id.policy:
         intent = new Intent(activity.getApplicationContext(), PrivacyMainActivity.class);
         activity.startActivity(intent);
         break;
      case R.id.twitter: {
         Intent shareIntent = new Intent();
         shareIntent.setAction("android.intent.action.SEND");
         shareIntent.putExtra("android.intent.extra.TEXT", "Check out this amazing app: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
         shareIntent.setType("text/plain");
         shareIntent.setPackage("com.twitter.android");
         String message = "Unable to share on Twitter.";
         try {
            activity.startActivity(shareIntent);
            break;
         } catch (ActivityNotFoundException e) {
            message = "Twitter app not installed.";
         } catch (Exception e) {
         }
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
         break;
      }
      case R.id.whatsApp: {
         Intent shareIntent = new Intent();
         shareIntent.setAction("android.intent.action.SEND");
         shareIntent.putExtra("android.intent.extra.TEXT", "Check out this amazing app: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
         shareIntent.setType("text/plain");
         shareIntent.setPackage("com.whatsapp");
         String message = "Unable to share on WhatsApp.";
         try {
            activity.startActivity(shareIntent);
            break;
         } catch (ActivityNotFoundException e) {
            message = "WhatsApp not installed.";
         } catch (Exception e) {
         }
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
         break;
      }
      default:
         break;
      }

      activity.drawerLayout.close();
      // Returning true marks the tapped item as the selected one in the drawer.
      return true;
   }
}
