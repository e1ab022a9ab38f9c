/*
 * Handles taps in the navigation drawer of the book screen by switching on the menu item id. An
 * item either starts another activity, opens the rating dialog, or sends a plain-text or image
 * share intent. Each share path catches failures and shows a Toast instead of letting them
 * propagate. After any branch, including an id with no case, the drawer closes and true is
 * returned.
 */
package app.bible.ui3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.smart.wise.PrivacyMainActivity;
import com.smart.wise.R;
import com.smart.wise.bible_rsv.RevisedStandardBookActivity;
import com.smart.wise.notes.note.NoteMainActivity;

import androidx.core.view.GravityCompat;

import java.util.Objects;

public final class NavigationItemListener implements
        NavigationView.OnNavigationItemSelectedListener
{
    public final RevisedStandardBookActivity activity;

    public NavigationItemListener(RevisedStandardBookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        Intent intent;
        RevisedStandardBookActivity activity = this.activity;

        // Throws NullPointerException at once if the listener was built without an activity,
        // before any item is handled.
        Objects.requireNonNull(activity);

        // A switch on R.id values needs them to be compile-time constants, which holds for an
        // application module's R class but not for a library module's.
        switch (item.getItemId())
        {
            case R.id.nav_old_testament:
                // The intent is built from the application context but started through the
                // activity, so the new screen opens in the activity's own task.
                intent = new Intent(activity.getApplicationContext(), RevisedStandardBookActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.nav_new_testament:
                intent = new Intent(activity.getApplicationContext(), RevisedStandardBookActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.nav_notes:
                intent = new Intent(activity.getApplicationContext(), NoteMainActivity.class);
                activity.startActivity(intent);
                break;

            // Rate-us and more-apps share one branch, and both open the activity's rating dialog.
            case R.id.nav_rate_us:
            case R.id.nav_more_apps:
                activity.openRateDialog();
                break;

            case R.id.nav_share_app:
                // Define the message you want to share
                String shareMessage = "Check out this amazing app: https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage); // Use EXTRA_TEXT

                String message = "No application found to share the app.";

                try
                {
                    // Allow the user to choose the sharing method
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share this app with"));
                }
                catch (ActivityNotFoundException e)
                {
                    // Show a message for specific errors
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    // Any other failure shows the exception's message to the user; a null message
                    // is concatenated as the text "null".
                    String errorMessage = "An error occurred while sharing: " + e.getMessage();
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.policy:
                intent = new Intent(activity.getApplicationContext(), PrivacyMainActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.whatsApp:
                Intent sharingIntent1 = new Intent();
                sharingIntent1.setAction(Intent.ACTION_SEND);
                sharingIntent1.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=org.example.bibleapp");
                sharingIntent1.setType("text/plain");
                // setPackage restricts resolution to one installed app; if that package is absent,
                // startActivity throws ActivityNotFoundException and the Toast below reports it.
                sharingIntent1.setPackage("com.whatsapp");

                // ActivityNotFoundException is caught before Exception because Java rejects
                // catching a subclass after its superclass.
                try
                {
                    activity.startActivity(sharingIntent1);
                }
                catch (ActivityNotFoundException e)
                {
                    // Provide a more specific error message
                    Toast.makeText(activity, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    // Catch any unexpected errors
                    Toast.makeText(activity, "Unable to share on WhatsApp.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.twitter:
                Intent sharingIntent2 = new Intent();
                sharingIntent2.setAction(Intent.ACTION_SEND);
                sharingIntent2.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=org.example.bibleapp");
                sharingIntent2.setType("text/plain");
                // Same pattern as the previous item, with a different target package and different
                // messages.
                sharingIntent2.setPackage("com.twitter.android");

                try
                {
                    activity.startActivity(sharingIntent2);
                }
                catch (ActivityNotFoundException e)
                {
                    // Provide a more specific error message
                    Toast.makeText(activity, "Twitter app not installed.", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    // Catch any unexpected errors
                    Toast.makeText(activity, "Unable to share on Twitter.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.faceBook:
                Intent sharingIntent3 = new Intent();
                sharingIntent3.setAction(Intent.ACTION_SEND);
                sharingIntent3.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=org.example.bibleapp");
                sharingIntent3.setType("text/plain");
                // Same pattern again, with its own target package and messages.
                sharingIntent3.setPackage("com.facebook.katana");

                try
                {
                    activity.startActivity(sharingIntent3);
                }
                catch (ActivityNotFoundException e)
                {
                    // Provide a more specific error message
                    Toast.makeText(activity, "Facebook app not installed.", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    // Catch any unexpected errors
                    Toast.makeText(activity, "Unable to share on Facebook.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.instagram:
                Uri imageUri;
                String share_text, msg1;
                // Uri.parse does no validation, so whatever the share_insta resource holds becomes
                // the EXTRA_STREAM Uri unchanged.
                share_text = activity.getResources().getString(R.string.share_insta);
                msg1 = "Check out this amazing app: https://play.google.com/store/apps/details?id=org.example.bibleapp";
                // The raw action and extra strings are the values of Intent.ACTION_SEND,
                // Intent.EXTRA_STREAM and Intent.EXTRA_TEXT.
                Intent sharingIntent4 = new Intent("android.intent.action.SEND");
                sharingIntent4.setType("image/*");
                imageUri = Uri.parse(share_text);
                sharingIntent4.putExtra("android.intent.extra.STREAM", imageUri);
                sharingIntent4.putExtra("android.intent.extra.TEXT", msg1);
                sharingIntent4.setPackage("com.instagram.android");

                try
                {
                    activity.startActivity(sharingIntent4);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(activity, activity.getResources().getString(R.string.insta_erro), Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    Toast.makeText(activity, activity.getResources().getString(R.string.share_error_data), Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Runs after every branch, including ids with no matching case and failed shares;
        // returning true makes the drawer mark the tapped item as selected.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
