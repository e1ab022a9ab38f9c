package app.resources;

import android.content.Context;
import android.content.res.Resources;

import com.smart.wise.R;

public final class ResourcePackages {

    /**
     * Returns the package that owns the app's compiled resources, which can differ from the
     * application package; falls back to the application package when the lookup throws.
     */
    public static String resolvePackageName(Context context) {
        String packageName;
        try {
            packageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
