// Stand-in for BGAPhotoPicker's util (cn.bingoogolapple.photopicker, not served): the application
// context for the photo helper, and short messages.
package cn.bingoogolapple.photopicker.util;

import android.app.Application;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    /** The running application, for static helpers that are given no context. */
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application is running", e);
        }
    }

    public static void show(@StringRes int resId) {
        Toast.makeText(app(), resId, Toast.LENGTH_SHORT).show();
    }
}
