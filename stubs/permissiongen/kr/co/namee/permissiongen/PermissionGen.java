// Stand-in for PermissionGen (library not served): hands a granted permission request to the activity's @PermissionSuccess method.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public class PermissionGen {
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        // A refused request just returns here, whereas PermissionGen itself runs the activity's
        // @PermissionFail method.
        if (!granted) return;
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                PermissionSuccess s = m.getAnnotation(PermissionSuccess.class);
                if (s == null || s.requestCode() != requestCode) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(activity);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
