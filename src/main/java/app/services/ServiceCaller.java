/*
 * Adapts a ServiceCallback to Action1 by passing each event straight to its invoke. Both caseId
 * branches forward the event the same way, and the returned value is dropped.
 */
package app.services;

public final class ServiceCaller implements functions.Action1 {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 action;

    public ServiceCaller(int caseId, ServiceCallback callback) {
        this.caseId = caseId;
        this.action = callback;
    }

    @Override
    public final void call(Object obj) {
        switch (this.caseId) {
            case 0:
                this.action.invoke(obj);
                return;
            default:
                this.action.invoke(obj);
                return;
        }
    }
}
