/*
 * Uniform access to committed input content: its URIs, description, permission request and
 * underlying platform object.
 */
package app.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoCompat {
    Uri getContentUri();
    void requestPermission();
    Uri getLinkUri();
    ClipDescription getDescription();
    Object getWrapped();
}
