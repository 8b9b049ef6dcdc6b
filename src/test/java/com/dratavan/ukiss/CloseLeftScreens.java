package com.dratavan.ukiss;

import android.app.Activity;
import android.app.Instrumentation;

import com.dratavan.ukiss.utils.ActivityStackManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.Stack;

/**
 * Before each test, the screens that the tests before it left open close, as when the app's process
 * ends: in one JVM they would otherwise stay subscribed to the app's buses (each shows a loading
 * dialog on every request of the tests after it) and keep their timers going.
 */
public class CloseLeftScreens implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Stack<Activity> screens = ReflectionHelpers.getField(ActivityStackManager.getManagerStack(), "mActivityStack");
        Instrumentation instrumentation = new Instrumentation();
        while (!screens.isEmpty()) {
            Activity screen = screens.pop();
            Runnable[] steps = {() -> instrumentation.callActivityOnPause(screen),
                    () -> instrumentation.callActivityOnStop(screen), () -> instrumentation.callActivityOnDestroy(screen)};
            for (Runnable step : steps) {
                try {
                    step.run();
                } catch (RuntimeException ignored) {
                    // a screen that was never resumed, or already went part of the way
                }
            }
        }
    }
}
