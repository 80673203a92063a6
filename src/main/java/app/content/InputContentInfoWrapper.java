/*
 * Implements InputContentInfoCompat by delegating every call to a platform InputContentInfo, which
 * it either builds from a content URI, description and link URI or receives already built.
 */
package app.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoCompat {

    public final InputContentInfo info;

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Object getWrapped() {
        return this.info;
    }

    /**
     * Casts the given object, so anything other than an InputContentInfo fails with
     * ClassCastException; getWrapped returns this same object.
     */
    public InputContentInfoWrapper(Object wrapped) {
        this.info = (InputContentInfo) wrapped;
    }
}
