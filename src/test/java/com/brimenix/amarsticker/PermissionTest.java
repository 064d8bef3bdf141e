/*
 * Tests the permission activity, which reads the ReadPermission extra to decide what to ask.
 * open() starts it; answer() checks the last request and delivers a grant or a denial through
 * Activity's own result path. "ReadStorage" asks for storage only. "openCamera" asks for the
 * camera and then for storage, showing a toast on any denial. Permissions already held, and
 * unknown values, make the screen finish without asking.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.content.Intent;

import com.brimenix.GetPermision.FragmentPermission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.Shadows.shadowOf;

/** The permission screen: what each value asks, and the answers. */
public class PermissionTest extends AppHost {

    /**
     * Builds and runs the screen up to resume, so it has already checked or requested its
     * permission.
     */
    static FragmentPermission open(String value) {
        return Robolectric.buildActivity(FragmentPermission.class, new Intent().putExtra("ReadPermission", value)).setup().get();
    }

    /** The host answers the request the screen made last, which must be for this permission, as the platform delivers it. */
    static void answer(FragmentPermission screen, String permission, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Fails when the screen asked for anything other than exactly this one permission.
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        if (grant) {
            // A grant is recorded before the result is delivered, so any later permission check by
            // the screen sees it; a denial leaves the held permissions unchanged.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // Calls Activity's hidden dispatch method with the request code and an intent holding the
        // names and results extras, so the answer reaches the screen by the same route as on a
        // device.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "dispatchRequestPermissionsResult", from(int.class, request.requestCode),
                from(Intent.class, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? PERMISSION_GRANTED : PERMISSION_DENIED})));
    }

    @Test
    public void readStorageAsksAndFinishesOnTheGrant() {
        FragmentPermission screen = open("ReadStorage");
        assertFalse(screen.isFinishing());
        answer(screen, WRITE_EXTERNAL_STORAGE, true);
        assertTrue(screen.isFinishing());
        // A granted request finishes the screen without a toast.
        assertNull(ShadowToast.getLatestToast());

        // The grant above still holds, so the screen finishes at once and makes no request.
        screen = open("ReadStorage"); // already granted
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void cameraAsksStorageNextAndDenialsFinishWithTheirToast() {
        FragmentPermission screen = open("openCamera");
        // Granting the camera leaves the screen open, because it asks for storage next.
        answer(screen, CAMERA, true);
        assertFalse(screen.isFinishing());
        answer(screen, WRITE_EXTERNAL_STORAGE, false);
        assertEquals("permission Denied, You are not eligible for getting Image", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // The camera grant from the first round is removed, so this round asks for the camera
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        screen = open("openCamera");
        answer(screen, CAMERA, false);
        assertEquals("permission Denied, You are not eligible for take Picture", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        // With storage already held, a camera grant alone is enough to finish the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        screen = open("openCamera");
        answer(screen, CAMERA, true);
        assertTrue(screen.isFinishing());
        screen = open("openCamera"); // already granted
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getLastRequestedPermission());

        // An unknown value finishes the screen without asking for anything.
        screen = open("somethingElse");
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }
}
