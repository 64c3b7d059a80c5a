/*
 * Stand-in for support.file.chooser (a small file-chooser helper the host's web page uses), which no
 * registry here serves. Written from the project's one caller (WebActivity): it opens the system
 * picker for any openable file; the chosen file comes back through onActivityResult with requestCode.
 */
package support.file.chooser;

import android.app.Activity;
import android.content.Intent;

public class FileChooserLauncher {

    public static void startFileChooser(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
