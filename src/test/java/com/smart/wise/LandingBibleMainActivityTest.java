package com.smart.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LandingBibleMainActivityTest {
    @Test
    public void launcherStartsOnItsCatalogue() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LandingBibleMainActivity.class.getName(), launch.getComponent().getClassName());
        LandingBibleMainActivity activity = Robolectric.buildActivity(LandingBibleMainActivity.class, launch).setup().get();
        RecyclerView catalogue = activity.findViewById(R.id.categoriesRecyclerView);
        assertNotNull(catalogue.getLayoutManager());
        assertNotNull(activity.drawerLayout);
    }
}
