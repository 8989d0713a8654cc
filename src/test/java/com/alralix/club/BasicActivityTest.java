/*
 * Checks the start throttle on the app's screens: Robolectric records each started intent, and
 * getNextStartedActivity removes them one at a time, so a dropped start shows up as null.
 */
package com.alralix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alralix.club.activity.SettingActivity;
import com.alralix.club.activity.user_info.AgreementActivity;
import com.alralix.club.activity.user_info.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ClubTestRunner.class)
public class BasicActivityTest {

    /** A second start of the same screen within 500 ms is dropped; another screen, or a later start, goes through. */
    @Test
    public void repeatStartWithin500msIsDropped() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        Intent agreement = new Intent(activity, AgreementActivity.class);
        activity.startActivity(agreement);
        activity.startActivity(agreement);
        assertEquals(AgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second identical start, in the same instant, was never recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A different screen is not held by the throttle, even at once.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Advancing the main looper's clock by 501 ms moves past the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
        activity.startActivity(agreement);
        assertEquals(AgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
