/*
 * Adapts a two-argument Kotlin callback to the background chooser. In mode 0 the first argument,
 * which must be a Number, becomes the activity's selectedIndex.
 */
package app.ui.handlers;

import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;


import kotlin.Unit;





import kotlin.jvm.functions.Function2;

public final class ChooseBackgroundFunction implements Function2 {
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
                activity.selectedIndex = ((Number) first).intValue();
                return Unit.INSTANCE;
            // Other modes do nothing and return null rather than Unit. The second argument is
            // never read in any mode.
            default:
                return null;
        }
    }
}
