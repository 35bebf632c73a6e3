/*
 * The calls run in order: hasPermissions first, requestPermissions if something is missing, then
 * the activity forwards its own onRequestPermissionsResult here. That method splits the answers
 * into granted and denied lists, calls the PermissionCallbacks, and runs the matching annotated
 * methods by reflection when everything was granted. After a refusal,
 * checkDeniedPermissionsNeverAskAgain can send the user to the app settings. Wherever object is
 * cast, it must be an Activity.
 */
package com.peltaren.teacher.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper: checks, asks with a rationale, and routes the result to the
 * PermissionCallbacks and to the methods marked with a matching {@link AfterPermissionGranted}.
 */
public class EasyPermissions {

    /**
     * Extends the support library's result callback, so an implementing activity must also have
     * onRequestPermissionsResult.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Returns true for an empty list, and false as soon as one permission is missing.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms; if the user refused before, the rationale is shown first.
     */
    public static void requestPermissions(final Object object, String rationale, final int requestCode, final String... perms) {
        // The cast throws ClassCastException unless object is an Activity.
        final Activity activity = (Activity) object;
        boolean showRationale = false;
        for (String perm : perms) {
            // One permission that needs a rationale is enough to show the dialog before asking for
            // all of them.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // Cancel only closes the dialog: nothing is requested and no result arrives.
        new AlertDialog.Builder(activity).setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object object) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults must be parallel to permissions; an empty array, as when a request is
        // interrupted, gives no callback at all.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Both callbacks can fire for one request, granted first. With camera granted and storage
        // denied, each gets a one-entry list and no annotated method runs.
        if (object instanceof PermissionCallbacks) {
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
            }
        }
        if (!granted.isEmpty() && denied.isEmpty()) {
            runAnnotatedMethods(object, requestCode);
        }
    }

    /**
     * If a denied permission can no longer be asked for, offers the app settings.
     *
     * @return true when the settings dialog was shown
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object object, String rationale, int positiveButton,
                                                              int negativeButton, DialogInterface.OnClickListener negativeButtonOnClickListener,
                                                              List<String> deniedPerms) {
        // Meant for the denied list of a refusal. shouldShowRequestPermissionRationale is also
        // false for a permission never asked, so calling this earlier shows the dialog too.
        final Activity activity = (Activity) object;
        for (String perm : deniedPerms) {
            // False after a refusal means the user chose not to be asked again; the first such
            // permission shows the dialog and ends the loop.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity).setMessage(rationale)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in the system settings.
                                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null)));
                            }
                        })
                        .setNegativeButton(negativeButton, negativeButtonOnClickListener)
                        .show();
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object object, int requestCode) {
        // getDeclaredMethods sees private methods of the object's own class but none inherited
        // from a superclass, and gives no set order.
        for (Method method : object.getClass().getDeclaredMethods()) {
            AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
            if (annotation != null && annotation.value() == requestCode && method.getParameterTypes().length == 0) {
                try {
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (Exception e) {
                    // A method that throws is logged and skipped, and the rest still run.
                    e.printStackTrace();
                }
            }
        }
    }
}
