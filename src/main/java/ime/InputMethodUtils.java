/*
 * Finds the package of the current input method by reading a secure setting that holds its id and
 * matching that id against the enabled input methods. It returns null when nothing matches.
 */
package ime;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import app.strings.StringHelper;

public class InputMethodUtils {

    // 检测默认输入法
    public static String getCurrentInputMethodPackage(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringHelper.decodeValue(""));
        if (imm != null) {
            String curId = Settings.Secure.getString(
                    context.getContentResolver(),
                    StringHelper.decodeValue("")
            );
            List<InputMethodInfo> methodInfo = imm.getEnabledInputMethodList();
            for (InputMethodInfo info : methodInfo) {
                // A missing setting leaves curId null, which matches no id, so the method returns
                // null.
                if (info.getId().equals(curId)) {
                    return info.getPackageName();
                }
            }
        }
        return null;
    }
}
