/*
 * Function1 handler whose caseId decides how the target and the event are cast. Case 0 treats the
 * target as the accessibility service and takes a screenshot when the action is "Screenshot". Case
 * 1 treats it as the app service and reacts to control-center events by showing or removing the
 * floating overlay, showing or hiding the panel and then rebuilding it, or opening the
 * accessibility-permission screen. Every path returns Unit. Casts are unchecked, so caseId must
 * match the target and event classes passed in.
 */
package app.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.SharedPreferences;

import accessibilityevents.GlobalActionEvent;

import com.garlazo.iphone.controlcenter.alarm.ui.AskAccessibilityPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAccessibilityService;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAppService;

import floating.FloatingPanelView;

import events.ColorChangeEvent;
import kotlin.jvm.internal.Intrinsics;


public final class ServiceCallback implements kotlin.jvm.functions.Function1 {
    public final int caseId;
    public final Object target;

    /**
     * caseId 0 expects a CCAccessibilityService and 1 a CCAppService; any other value returns Unit
     * without touching the target.
     */
    public ServiceCallback(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.caseId) {
            case 0: {
                AccessibilityService service = (CCAccessibilityService) this.target;
                GlobalActionEvent event = (GlobalActionEvent) obj;
                // areEqual is called with the literal first, so a null action counts as no match.
                if (Intrinsics.areEqual("Screenshot", event.action)) {
                    try {
                        // Exceptions from the global action are printed, and the event still
                        // counts as handled.
                        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return unit;
            }
            case 1: {
                CCAppService service = (CCAppService) this.target;
                ColorChangeEvent event = (ColorChangeEvent) obj;
                EventType action = event.action;
                // A null action returns Unit and changes nothing.
                if (action != null) {
                    // ordinal 0 is EventType.CONTROL_CENTER_ON_OFF
                    switch (action.ordinal()) {
                        case 0: {
                            PrefUtility prefUtility = service.prefUtility;
                            if (prefUtility == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefUtility");
                                throw null;
                            }
                            // The on/off switch is read from prefs under prefUtility.tag with a
                            // default of false, so when nothing is stored the overlay is removed.
                            if (((SharedPreferences) prefUtility.prefs).getBoolean(prefUtility.tag, false)) {
                                service.showOverlay();
                                return unit;
                            }
                            service.removeOverlay();
                            return unit;
                        }
                        // Breaking out of the switch, as cases 2 and 3 also do after their show or
                        // hide call, leads to the rebuild after the switch.
                        case 1:
                            break;
                        case 2: {
                            FloatingPanelView panelView = service.overlayView;
                            if (panelView != null) {
                                panelView.show();
                            }
                            break;
                        }
                        case 3: {
                            FloatingPanelView panelView = service.overlayView;
                            if (panelView != null) {
                                panelView.hide();
                            }
                            break;
                        }
                        case 4: {
                            try {
                                CCAppService context = service.mContext;
                                // mContext must be set before this event arrives; otherwise the
                                // property exception is thrown and caught below, so no screen
                                // opens.
                                if (context == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                    throw null;
                                }
                                // FLAG_ACTIVITY_NEW_TASK is needed because a service context has
                                // no task of its own to start the activity in.
                                service.startActivity(new Intent(context, AskAccessibilityPermissionActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                return unit;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return unit;
                            }
                        }
                        default:
                            return unit;
                    }
                    // Rebuild the overlay from scratch
                    try {
                        // removeOverlay runs while overlayView still refers to the old view, and
                        // the field is nulled only after that, before showOverlay.
                        service.removeOverlay();
                        service.overlayView = null;
                        service.showOverlay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return unit;
            }
            default:
                return unit;
        }
    }
}
