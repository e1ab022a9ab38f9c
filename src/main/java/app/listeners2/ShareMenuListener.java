/*
 * Acts on a tap on a settings row according to the row's position. Position 0 shares a store link
 * to this package, 1 opens a feedback message with the app version and device details, 2 opens the
 * store page, 3 starts the privacy screen, and 4 to 6 open fixed web links. Each case takes its
 * context from the owning adapter. Except for the privacy screen, each case checks resolveActivity
 * before starting, and every case except the privacy screen reports a SecurityException as a
 * toast. Any other position throws IllegalArgumentException, so the adapter must hold at most
 * seven rows.
 */
package app.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.smart.wise.PrivacyMainActivity;
import com.smart.wise.R;

public final class ShareMenuListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SettingsAdapter adapter = this.owner;
        int position = this.position;
        Context context;
        switch (position) {
            case 0: {
                SettingsAdapter settingsAdapter = adapter;
                String packageName = settingsAdapter.context.getPackageName();
                String appName = settingsAdapter.context.getString(R.string.app_name);
                // The text is the share string, a blank line, the store URL built from the package
                // name, then the addition string.
                String text = ""+settingsAdapter.context.getString(R.string.share) +
                        "\n\n" +
                        "https://play.google.com/store/apps/details?id=" + packageName + "\n" +
                        settingsAdapter.context.getResources().getString(R.string.share_addition);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setType("text/plain");
                // NEW_TASK lets startActivity work when the adapter's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // resolveActivity returns null when no app accepts plain-text ACTION_SEND, so
                    // the chooser opens only when at least one target exists.
                    if (intent.resolveActivity(settingsAdapter.context.getPackageManager()) != null) {
                        settingsAdapter.context.startActivity(Intent.createChooser(intent, "Share " +
                                "App"));
                    } else {
                        Toast.makeText(settingsAdapter.context, "No application found to share " +
                                "text.", Toast.LENGTH_SHORT).show();
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(settingsAdapter.context, "Error: No email client installed.",
                            Toast.LENGTH_SHORT).show();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(settingsAdapter.context, "Permission Denied!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
                context = adapter.context;
                String subject = "App Name: " + context.getString(R.string.app_name);

                String versionCode = String.valueOf(79);
                // Resources.getSystem() gives whole-display metrics in pixels, independent of this
                // app's configuration.
                String screenWidth = String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);
                String screenHeight = String.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // Device line: the model alone when it already starts with the manufacturer's name
                StringBuilder body = new StringBuilder()
                        .append("App Version Code: " + versionCode + "\n App Version Name: " + "1.0.79"
                                + "\nScreen Width: " + screenWidth + "\nScreen Height: " + screenHeight)
                        .append("\n")
                        .append(model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? adapter.capitalize(model)
                                : adapter.capitalize(manufacturer) + " " + model
                                + context.getResources().getString(R.string.extra))
                        .append("\n")
                        .append(model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? adapter.capitalize(model)
                                : adapter.capitalize(manufacturer) + " Device Information: " + model
                                + context.getResources().getString(R.string.extra));

                // With model "abc 5" and manufacturer "ABC", both appended device lines read "Abc
                // 5". Otherwise the first line is the capitalised manufacturer, a space, the model
                // and the extra string, and the second puts " Device Information: " between
                // manufacturer and model.
                String body1 = body.toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body1);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(Intent.createChooser(intent,
                                  "Send Email"));
                    } else {
                        Toast.makeText(context, "No application found to send " +
                                "email.", Toast.LENGTH_SHORT).show();
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error: No email client installed.",
                            Toast.LENGTH_SHORT).show();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Permission Denied!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                try {
                    SettingsAdapter settingsAdapter = adapter;
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The market scheme targets an installed store app. When none resolves, a
                    // toast is shown, the data switches to the web store URL, and that intent is
                    // started.
                    playStoreIntent.setData(Uri.parse("market://details?id=" + settingsAdapter.context.getApplicationContext().getPackageName()));

                    if (playStoreIntent.resolveActivity(settingsAdapter.context.getPackageManager()) == null) {
                        Toast.makeText(settingsAdapter.context, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                        playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + settingsAdapter.context.getApplicationContext().getPackageName()));
                    }
                    settingsAdapter.context.startActivity(playStoreIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.context, "Permission Denied!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 3: {
                SettingsAdapter settingsAdapter = adapter;
                // An explicit intent names the privacy activity class directly, so no app
                // resolution is involved.
                Intent privacyIntent = new Intent(settingsAdapter.context, PrivacyMainActivity.class);
                settingsAdapter.context.startActivity(privacyIntent);
                break;
            }
            case 4:
                Context CONTEXT = adapter.context;

                try {
                    String WHATSAPP_LINK = "https://wa.me/15555550100";

                    // No NEW_TASK flag is set here, unlike the share, feedback, store and channel
                    // cases.
                    Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(WHATSAPP_LINK));
                    if (whatsAppIntent.resolveActivity(CONTEXT.getPackageManager()) != null) {
                        CONTEXT.startActivity(whatsAppIntent);
                    } else {
                        Toast.makeText(CONTEXT, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(CONTEXT, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:

                Context context1 = adapter.context;
                try {
                    Uri mTelegramLink = Uri.parse("https://t.me/sample_channel");
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, mTelegramLink);
                    // NEW_TASK is set so the view intent can start from a non-Activity context.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (intent1.resolveActivity(context1.getPackageManager()) != null) {
                        context1.startActivity(intent1);
                    } else {
                        Toast.makeText(context1, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(context1, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;

            case 6:
                Context CONTEXT1 = adapter.context;

                try {
                    Uri facebookLink = Uri.parse("https://www.facebook.com/share/sample_page/");

                    Intent intent2 = new Intent(Intent.ACTION_VIEW, facebookLink);
                    // Like the other link cases, a missing handler gives a toast instead of an
                    // exception.
                    if (intent2.resolveActivity(CONTEXT1.getPackageManager()) != null) {
                        CONTEXT1.startActivity(intent2);
                    } else {
                        Toast.makeText(CONTEXT1, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(CONTEXT1, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Reached when the adapter has more rows than the seven handled cases; the
                // exception propagates from the click.
                throw new IllegalArgumentException("Unexpected position: " + position);
        }
    }

    /**
     * Supplies the context for every case and the capitalize helper used for device names.
     */
    private final SettingsAdapter owner;
    /**
     * The row index from getView, which selects the action.
     */
    private final int position;

    public ShareMenuListener(SettingsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
