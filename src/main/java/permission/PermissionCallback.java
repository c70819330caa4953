package permission;

import java.util.List;

/** Answer to {@link OverlayPermissionUtils#request(PermissionCallback)}. */
public interface PermissionCallback {

    /** Some of the asked permissions are granted; {@code all} when every one of them is. */
    void onGranted(List<String> permissions, boolean all);

    /** Some of the asked permissions are denied; {@code never} when Android will not ask again. */
    void onDenied(List<String> permissions, boolean never);
}
