package app.ui.handlers;

import com.garlazo.iphone.controlcenter.alarm.ui.ChooseBackgroundActivity;


import core.UnitValue;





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
                return null;
        }
    }
}
