package app.ui.handlers;

import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;

import app.tasks.CoroutineContextElement;
import app.tasks.CoroutineJobMap;
import app.tasks.CoroutineJobNode;

import core.UnitValue;

import flows.FlowCollectorHolder;

import scopes.ChannelFlowNode;

import contexts.CoroutineContextKey;
import contexts.CoroutineContextKeyed;

import keys.CoroutineKeys;

import functions.SuspendFunction2;

/**
 * Mode 0 stores a selected index. Any other mode counts context elements while checking that an
 * emission comes from the collecting coroutine.
 */
public final class ChooseBackgroundFunction implements SuspendFunction2 {
    public final int mode;
    public final Object target;

    public ChooseBackgroundFunction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                ChooseBackgroundActivity activity = (ChooseBackgroundActivity) this.target;
                // first must be a Number, and second is not used in this mode.
                activity.selectedIndex = ((Number) first).intValue();
                return UnitValue.INSTANCE;
            default:
                FlowCollectorHolder flowCollectorHolder = (FlowCollectorHolder) this.target;
                int intValue = ((Number) first).intValue();
                CoroutineContextKeyed element = (CoroutineContextKeyed) second;
                CoroutineContextKey key = element.getKey();
                CoroutineContextKeyed flowKey = flowCollectorHolder.context.get(key);
                // For keys other than flowKey, the element must be the very instance held by the
                // collector's context. A match adds one, for example 2 becomes 3; a mismatch
                // returns Integer.MIN_VALUE as a marker.
                if (key != CoroutineKeys.flowKey) {
                    return element != flowKey ? Integer.MIN_VALUE : intValue + 1;
                }
                CoroutineContextElement coroutineContextElement = (CoroutineContextElement) flowKey;
                CoroutineContextElement ctx = (CoroutineContextElement) element;

                // Traverse up the context tree to find the parent context element once reached or parent is null.
                CoroutineContextElement parent = ctx != null ? ctx : null;
                // Stops on reaching the collector's element, on any element that is not a
                // ChannelFlowNode, or when CoroutineJobMap has no job or no parent recorded.
                while (parent != null) {
                    if (parent == coroutineContextElement || !(parent instanceof ChannelFlowNode)) {
                        break;
                    } else {
                        ChannelFlowNode node = (ChannelFlowNode) parent;
                        CoroutineJobNode job = (CoroutineJobNode) CoroutineJobMap.map.get(node);
                        parent = job == null ? null : job.getParent();
                    }
                }

                // Any other stopping point means the emission came from a different coroutine than
                // the collector's.
                if (parent != coroutineContextElement) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + parent + ", expected child of " + coroutineContextElement + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }

                // The flow element counts only when the collector's context holds one: with
                // intValue 3 this returns 4, without it 3.
                return coroutineContextElement != null ? intValue + 1 : intValue;
        }
    }
}
