/*
 * Wraps a MediaScannerConnection that starts connecting at construction; scanFile sends the
 * request at once when connected, otherwise holds it until onMediaScannerConnected sends it and
 * clears it.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

  public MediaScannerConnection scannerConnection;
  public String pendingPath;
  public String pendingMime;

  public MediaScanHelper(Context context) {
    scannerConnection = new MediaScannerConnection(context, this);
    scannerConnection.connect();
  }

  public void scanFile(String path, String mimeType) {
    if (scannerConnection.isConnected()) {
      scannerConnection.scanFile(path, mimeType);
    } else {
      // Only one request is held, so a second call before connecting replaces the first.
      pendingPath = path;
      pendingMime = mimeType;
    }
  }

  @Override
  public void onMediaScannerConnected() {
    if (pendingPath != null) {
      scannerConnection.scanFile(pendingPath, pendingMime);
    }
    pendingPath = null;
    pendingMime = null;
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
  }
}
