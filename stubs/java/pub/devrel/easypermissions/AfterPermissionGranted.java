// Stand-in for EasyPermissions (pub.devrel:easypermissions; the served 3.0.0 takes no support-library
// Fragment and no Context, see README): marks a method to run again once the permissions asked for
// with this request code are granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
