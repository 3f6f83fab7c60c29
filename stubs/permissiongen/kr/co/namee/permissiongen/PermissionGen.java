// Stand-in for PermissionGen (library not served): hands a permission result to the annotated method of the activity.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public class PermissionGen {
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                PermissionSuccess s = m.getAnnotation(PermissionSuccess.class);
                PermissionFail f = m.getAnnotation(PermissionFail.class);
                if (granted ? s == null || s.requestCode() != requestCode : f == null || f.requestCode() != requestCode) continue;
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
