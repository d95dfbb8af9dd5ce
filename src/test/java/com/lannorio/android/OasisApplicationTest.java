/*
 * Checks that OasisApplication and OasisPlayerActivity pass their lifecycle events on to listening
 * agents. Each test gets a fresh RecordingAgent, which logs every call by name, with the level,
 * request code or key code appended. The tests expect it to be heard without any explicit
 * registration. The start-up test also expects the crash, ad and screen-record agents to be the
 * default ones. The activity test expects ActivityManager to hold the activity while it is in
 * front and to hold null after it is destroyed.
 */
package com.lannorio.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.crash.CrashAgent;
import com.lannorio.crash.DefaultCrashAgent;
import com.lannorio.openAD.AggregateADAgent;
import com.lannorio.screenrecord.ScreenRecordAgent;
import com.lannorio.unity.OasisPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OasisApplicationTest {

    /** An agent, joined as the program joins its agents, that records what it hears. */
    public static class RecordingAgent extends DefaultCrashAgent {
        /**
         * Calls in arrival order; tests clear it between phases so each assertion sees only that
         * phase's events.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void attachBaseContext(Context base) { calls.add("attachBaseContext"); }
        @Override public void onApplicationCreate(Application application) { calls.add("onApplicationCreate"); }
        @Override public void onTrimMemory(Application application, int level) { calls.add("onTrimMemory:" + level); }
        @Override public void onLowMemory(Application application) { calls.add("onLowMemory"); }
        @Override public void onTerminate(Application application) { calls.add("onTerminate"); }
        @Override public void onCreate(Bundle savedInstanceState) { calls.add("onCreate"); }
        @Override public void onStart() { calls.add("onStart"); }
        @Override public void onResume() { calls.add("onResume"); }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult:" + requestCode); }
        @Override public void onBackPressed() { calls.add("onBackPressed"); }
        /**
         * Returns true, and the test asserts that the activity's onKeyDown reports the key as
         * handled.
         */
        @Override public boolean onKeyDown(int keyCode, KeyEvent event) { calls.add("onKeyDown:" + keyCode); return true; }
    }

    private final RecordingAgent agent = new RecordingAgent();

    @After
    public void tearDown() {
        // finalize is called directly rather than left to the garbage collector, so whatever it
        // does to this agent happens before the next test builds a new one.
        agent.finalize();
    }

    @Test
    public void startUpGivesDefaultAgentsAndTellsListeners() {
        assertTrue(CrashAgent.getInstance().isUseDefault());
        assertTrue(AggregateADAgent.getInstance().isUseDefault());
        assertTrue(ScreenRecordAgent.getInstance().isUseDefault());

        // A bare instance, not the manifest one, so attachBaseContext and onCreate are called by
        // hand in that order; the expected list checks both reached the agent in the same order.
        OasisApplication app = new OasisApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        assertEquals(Arrays.asList("attachBaseContext", "onApplicationCreate"), agent.calls);
    }

    @Test
    public void applicationEventsReachListenersUntilUnregistered() {
        // The Robolectric-built application from the manifest; the cast fails if the manifest
        // names another class.
        OasisApplication app = (OasisApplication) RuntimeEnvironment.getApplication();
        app.onTrimMemory(Application.TRIM_MEMORY_RUNNING_LOW);
        app.onLowMemory();
        app.onTerminate();
        assertEquals(Arrays.asList("onTrimMemory:" + Application.TRIM_MEMORY_RUNNING_LOW, "onLowMemory", "onTerminate"), agent.calls);

        agent.calls.clear();
        // After unregistering, the same three calls must record nothing.
        OasisApplication.unregisterListener(agent);
        app.onTrimMemory(Application.TRIM_MEMORY_RUNNING_LOW);
        app.onLowMemory();
        app.onTerminate();
        assertTrue(agent.calls.isEmpty());
    }

    @Test
    public void activityEventsReachListenersAndTrackTheActivityInFront() {
        // setup runs create, start, postCreate, resume and visible; only the three the agent
        // overrides appear in its list.
        ActivityController<OasisPlayerActivity> controller = Robolectric.buildActivity(OasisPlayerActivity.class).setup();
        Activity activity = controller.get();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), agent.calls);
        assertSame(activity, ActivityManager.getActivity());

        agent.calls.clear();
        // Calls the protected onActivityResult directly; request code 7 should come back as
        // onActivityResult:7.
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null);
        activity.onBackPressed();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(Arrays.asList("onActivityResult:7", "onBackPressed", "onKeyDown:" + KeyEvent.KEYCODE_VOLUME_UP), agent.calls);

        // Once destroyed, the activity must no longer be held as the one in front.
        controller.pause().stop().destroy();
        assertNull(ActivityManager.getActivity());
    }
}
