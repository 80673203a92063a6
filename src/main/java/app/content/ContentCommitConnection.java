/*
 * Wraps an InputConnection so that committed rich content is first offered to a callback and
 * reaches the underlying connection only when the callback returns false.
 */
package app.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.app.w0_2;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final CallbackAdapter callback;

    public ContentCommitConnection(InputConnection base, CallbackAdapter callback) {
        super(base, false);
        this.callback = callback;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        w0_2 request;
        // A request is built only for non-null content on API 25 or later, where InputContentInfo
        // exists; otherwise the callback gets null.
        request = inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new w0_2(new InputContentInfoWrapper(inputContentInfo), 14) : null;
        if (this.callback.onCommitContent(request, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
