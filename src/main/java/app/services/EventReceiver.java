/*
 * Broadcast receiver whose action is fixed by eventType at construction. The ServiceHolder
 * constructor sets type 4, which reads battery-status extras. The PrefUtility constructor passes 0
 * to 3, which refresh the cellular, airplane, Bluetooth or Wi-Fi icon. target keeps whichever
 * object was passed, and each branch casts it back, so the type code and the target must match.
 */
package app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import kotlin.jvm.internal.Intrinsics;

public final class EventReceiver extends BroadcastReceiver {
    public final int eventType;
    public final Object target;

    public EventReceiver(ServiceHolder holder) {
        // Fixed at 4, so this receiver always takes the battery branch.
        this.eventType = 4;
        this.target = holder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.eventType) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                ((PrefUtility) this.target).updateCellularIcon();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                ((PrefUtility) this.target).updateAirplaneIcon();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                ((PrefUtility) this.target).updateBluetoothIcon();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                ((PrefUtility) this.target).updateWifiIcon();
                return;
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Missing extras read as 0 for level and scale and -1 for status, and -1 counts as
                // not charging.
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 0);
                int status = intent.getIntExtra("status", -1);
                boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                // Float division: level 45 with scale 100 gives 45.0, passed on as 45. With scale
                // 0, 0/0 is NaN, which the int cast turns into 0, and a positive level gives
                // infinity, which becomes Integer.MAX_VALUE.
                float percent = (float) level / scale * 100;
                ((ServiceHolder) this.target).service.updateBatteryIcon((int) percent, charging);
                return;
            }
        }
    }

    /**
     * Only 0 to 3 fit here: any other value reaches the battery branch, where casting this
     * PrefUtility target to ServiceHolder throws ClassCastException.
     */
    public EventReceiver(PrefUtility prefUtility, int eventType) {
        this.eventType = eventType;
        this.target = prefUtility;
    }
}
