/*
 * Wraps a JsReplyProxyBoundaryInterface as a webview.ReplyProxy by storing it in
 * boundaryInterface; SwitchCallable creates one for id 0.
 */
package platform;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyAdapter extends webview.ReplyProxy {

    public final JsReplyProxyBoundaryInterface boundaryInterface;

    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        this.boundaryInterface = jsReplyProxyBoundaryInterface;
    }
}
