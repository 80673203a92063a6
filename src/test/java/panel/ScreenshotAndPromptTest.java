package panel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.CheckBox;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.ui.AskAccessibilityPermissionActivity;
import com.garlazo.iphone.controlcenter.alarm.ui.CCFloatingPanelActivity;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAccessibilityService;
import com.garlazo.iphone.controlcenter.alarm.utilities.CCAppService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import registry.AdRegistry;
import rx.subjects.PublishSubject;

/** The screenshot tile both ways (issue 4) and the accessibility prompt's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotAndPromptTest {
    private Application app;
    private ServiceController<?> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:write_settings", Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        AdConfig.panelOpen = false;
        CCFloatingPanelActivity.panelShown = false;
    }

    /** Taps the screenshot tile and lets the delayed task run. */
    private void tapScreenshot() {
        CCFloatingPanelActivity a = Robolectric.buildActivity(CCFloatingPanelActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.imgControlScreenShot).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
    }

    /** Creates the service and waits until it listens on the bus (it subscribes on an io thread). */
    private static <T extends Service> ServiceController<T> start(Class<T> type) throws Exception {
        Field stateField = PublishSubject.class.getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(AdRegistry.getBus().dispatcher);
        Field list = state.getClass().getDeclaredField("subscribers");
        list.setAccessible(true);
        int before = ((List<?>) list.get(state)).size();
        ServiceController<T> c = Robolectric.buildService(type).create();
        await(() -> {
            try {
                return ((List<?>) list.get(stateField.get(AdRegistry.getBus().dispatcher))).size() > before;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return c;
    }

    /** Polls, idling the main looper, for at most two seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 200 && !ok; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    @Test
    public void screenshotWithServiceOnTakesIt() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                "other/x.Y:" + app.getPackageName() + "/" + CCAccessibilityService.class.getName());
        ServiceController<CCAccessibilityService> c = start(CCAccessibilityService.class);
        service = c;
        tapScreenshot();
        await(() -> shadowOf(c.get()).getGlobalActionsPerformed()
                .contains(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT));
    }

    @Test
    public void screenshotWithServiceOffOpensThePrompt() throws Exception {
        ServiceController<CCAccessibilityService> acc = start(CCAccessibilityService.class);
        service = start(CCAppService.class);
        try {
            tapScreenshot();
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(AskAccessibilityPermissionActivity.class.getName(), started[0].getComponent().getClassName());
            assertTrue(shadowOf(acc.get()).getGlobalActionsPerformed().isEmpty());
        } finally {
            acc.destroy();
        }
    }

    @Test
    public void promptButtons() {
        AskAccessibilityPermissionActivity a = Robolectric.buildActivity(AskAccessibilityPermissionActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        // Enable without the agree box: a toast, and the prompt stays.
        d.findViewById(R.id.btnEnableAccessibility).performClick();
        assertTrue(d.isShowing());
        assertEquals(app.getString(R.string.msg_agree_accessibility), ShadowToast.getTextOfLatestToast());
        ((CheckBox) d.findViewById(R.id.chkBoxAgree)).setChecked(true);
        d.findViewById(R.id.btnEnableAccessibility).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());

        // Not now: the prompt closes, the screen ends, nothing is opened.
        AskAccessibilityPermissionActivity b = Robolectric.buildActivity(AskAccessibilityPermissionActivity.class).setup().get();
        Dialog d2 = ShadowDialog.getLatestDialog();
        d2.findViewById(R.id.btnNotNow).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d2.isShowing());
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
