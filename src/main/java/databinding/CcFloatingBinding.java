/*
 * Groups the panel's views in one object. The constructor stores the root and the twenty-six child
 * views it is given without looking anything up, and the panel code then reads them through the
 * public final fields. Whoever builds it must find the views first and pass them in the declared
 * order.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlazo.iphone.controlcenter.alarm.ui.customview.CustomSliderVerticalView;

/** View binding of fragment_cc_floating, the control-center panel's tiles, favourites and sliders. */
public final class CcFloatingBinding {
    /**
     * The binding's root view, a separate field from the RelativeLayout held in loutRoot.
     */
    public final LinearLayout root;
    public final ImageView imgAppSettings;
    public final ImageView imgControlAirplaneMode;
    public final ImageView imgControlBattery;
    public final ImageView imgControlBluetooth;
    public final ImageView imgControlCalculator;
    public final ImageView imgControlCamera;
    public final ImageView imgControlCellularNetwork;
    public final ImageView imgControlDnd;
    public final ImageView imgControlFlashlight;
    public final ImageView imgControlLock;
    public final ImageView imgControlRotation;
    public final ImageView imgControlScreenShot;
    public final ImageView imgControlTimer;
    public final ImageView imgControlWifi;
    public final ImageView imgDropDown;
    public final ImageView imgFavApps1;
    public final ImageView imgFavApps2;
    public final LinearLayout loutCalendar;
    public final LinearLayout loutControls;
    public final RelativeLayout loutDndMode;
    public final LinearLayout loutFavApps;
    public final RelativeLayout loutRoot;
    public final LinearLayout loutScreenMirroring;
    public final RelativeLayout loutScreenRotation;
    /**
     * The two vertical sliders use the app's own CustomSliderVerticalView, unlike the plain
     * ImageView tiles above them.
     */
    public final CustomSliderVerticalView sliderBrightness;
    public final CustomSliderVerticalView sliderVoiceControl;

    /**
     * Parameters follow the field order: root first, then the rest alphabetically. The seventeen
     * ImageViews from imgAppSettings to imgFavApps2 sit side by side, so the compiler cannot catch
     * two of them swapped, and the call must match this order exactly.
     */
    public CcFloatingBinding(LinearLayout root, ImageView imgAppSettings, ImageView imgControlAirplaneMode,
            ImageView imgControlBattery, ImageView imgControlBluetooth, ImageView imgControlCalculator,
            ImageView imgControlCamera, ImageView imgControlCellularNetwork, ImageView imgControlDnd,
            ImageView imgControlFlashlight, ImageView imgControlLock, ImageView imgControlRotation,
            ImageView imgControlScreenShot, ImageView imgControlTimer, ImageView imgControlWifi,
            ImageView imgDropDown, ImageView imgFavApps1, ImageView imgFavApps2, LinearLayout loutCalendar,
            LinearLayout loutControls, RelativeLayout loutDndMode, LinearLayout loutFavApps,
            RelativeLayout loutRoot, LinearLayout loutScreenMirroring, RelativeLayout loutScreenRotation,
            CustomSliderVerticalView sliderBrightness, CustomSliderVerticalView sliderVoiceControl) {
        // Plain stores with no null checks, so a view that was not found stays null until a caller
        // uses the field.
        this.root = root;
        this.imgAppSettings = imgAppSettings;
        this.imgControlAirplaneMode = imgControlAirplaneMode;
        this.imgControlBattery = imgControlBattery;
        this.imgControlBluetooth = imgControlBluetooth;
        this.imgControlCalculator = imgControlCalculator;
        this.imgControlCamera = imgControlCamera;
        this.imgControlCellularNetwork = imgControlCellularNetwork;
        this.imgControlDnd = imgControlDnd;
        this.imgControlFlashlight = imgControlFlashlight;
        this.imgControlLock = imgControlLock;
        this.imgControlRotation = imgControlRotation;
        this.imgControlScreenShot = imgControlScreenShot;
        this.imgControlTimer = imgControlTimer;
        this.imgControlWifi = imgControlWifi;
        this.imgDropDown = imgDropDown;
        this.imgFavApps1 = imgFavApps1;
        this.imgFavApps2 = imgFavApps2;
        this.loutCalendar = loutCalendar;
        this.loutControls = loutControls;
        this.loutDndMode = loutDndMode;
        this.loutFavApps = loutFavApps;
        this.loutRoot = loutRoot;
        this.loutScreenMirroring = loutScreenMirroring;
        this.loutScreenRotation = loutScreenRotation;
        this.sliderBrightness = sliderBrightness;
        this.sliderVoiceControl = sliderVoiceControl;
    }
}
