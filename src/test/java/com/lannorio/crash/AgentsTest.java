/*
 * Tests the crash agent chain, the logcat upload path and the default ad and screen-record agents.
 * CrashAgent.createInstance reads agent class names from a string array in the context's
 * resources, so contextNaming wraps the application with resources that give the chosen names.
 * CrashAgent's statics are cleared by reflection before each chain is built. After every test the
 * default agent is rebuilt from the real resources, so later tests see the usual singleton.
 */
package com.lannorio.crash;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.lannorio.android.LogcatTool;
import com.lannorio.channel.CrashListener;
import com.lannorio.openAD.AggregateADAgent;
import com.lannorio.screenrecord.ScreenRecordAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgentsTest {

    /**
     * Empty subclasses, used only as distinct class names to place in the array and check by
     * instanceof.
     */
    public static class FirstAgent extends DefaultCrashAgent {}

    public static class SecondAgent extends DefaultCrashAgent {}

    /** A context whose crash_agent_class array gives these names. */
    private static Context contextNaming(final String... names) {
        final Context app = RuntimeEnvironment.getApplication();
        final Resources base = app.getResources();
        // Every getStringArray id returns names, so this context only suits code that reads a
        // single array.
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                return names;
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    private static void clearCrashAgent() {
        // Clears the singleton and its flag so createInstance builds again; these strings must
        // match CrashAgent's field names.
        ReflectionHelpers.setStaticField(CrashAgent.class, "instance", null);
        ReflectionHelpers.setStaticField(CrashAgent.class, "useDefault", false);
    }

    @After
    public void restoreDefaultCrashAgent() {
        clearCrashAgent();
        CrashAgent.createInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void crashChainFollowsTheNamesAndFallsBackToDefault() {
        clearCrashAgent();
        // Names are first agent, empty, missing class, second agent. The empty and missing entries
        // are skipped, so the head is FirstAgent, its nextAgent is SecondAgent, and the chain ends
        // there without the default.
        CrashAgent head = CrashAgent.createInstance(contextNaming(
                FirstAgent.class.getName(), "", "com.lannorio.crash.NoSuchAgent", SecondAgent.class.getName()));
        assertTrue(head instanceof FirstAgent);
        assertSame(head, CrashAgent.getInstance());
        assertTrue(head.nextAgent instanceof SecondAgent);
        assertNull(head.nextAgent.nextAgent);
        assertFalse(head.isUseDefault());

        clearCrashAgent();
        // With no loadable name, createInstance falls back to a plain DefaultCrashAgent and marks
        // useDefault.
        CrashAgent fallback = CrashAgent.createInstance(contextNaming("", "com.lannorio.crash.NoSuchAgent"));
        assertEquals(DefaultCrashAgent.class, fallback.getClass());
        assertTrue(fallback.isUseDefault());
    }

    @Test
    public void logcatUploadReachesTheCrashAgentAndLogsItsOutcome() throws InterruptedException {
        final List<String> uploaded = new ArrayList<>();
        // Swaps in an agent that records the filename and then does the default upload, so the
        // default's answer still reaches the log.
        ReflectionHelpers.setStaticField(CrashAgent.class, "instance", new DefaultCrashAgent() {
            @Override
            public void uploadFileAtPath(String appID, String sessionid, String srvname, String filename, CrashListener listener) {
                uploaded.add(filename);
                super.uploadFileAtPath(appID, sessionid, srvname, filename, listener);
            }
        });
        LogcatTool.uploadLogcatFile("/data/logcat.txt");
        // The outcome may be logged later, so poll up to 200 × 10 ms, about 2 s, for the first
        // LogcatTool log line.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("LogcatTool").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("/data/logcat.txt", uploaded.get(0));
        // The default agent's answer says it is the default, and the logged line carries that
        // text.
        assertTrue(ShadowLog.getLogsForTag("LogcatTool").get(0).msg.contains("Use Default Agent"));
    }

    @Test
    public void defaultAdAndScreenRecordAgentsAnswerFailure() throws JSONException {
        final List<Object> answers = new ArrayList<>();
        AggregateADAgent ad = AggregateADAgent.getInstance();
        ad.initSDK((success, msg) -> { answers.add(success); answers.add(msg); }, "app");
        assertFalse(ad.isAdReady(1));

        ScreenRecordAgent recorder = ScreenRecordAgent.getInstance();
        recorder.prepare(answers::add);
        answers.add(recorder.startScreenRecord(1, 720, 1280, 0, 1000, "ui"));
        // initSDK answers false with an empty message, prepare answers false, and
        // startScreenRecord returns an empty string.
        assertEquals(Arrays.asList(false, "", false, ""), answers);

        // every failure payload parses as JSON
        final List<String> payloads = new ArrayList<>();
        recorder.shareVideoToDouyin("t", "app", "sn", 0, "d", "/v.mp4", payloads::add);
        recorder.postRecordProcess("id", payloads::add);
        recorder.fetchUserVideoList("", payloads::add);
        recorder.deleteVideoRecord("id", payloads::add);
        recorder.saveToServer("url", payloads::add);
        for (String payload : payloads) {
            // the parser stops at the first closing brace and ignores what follows
            assertTrue(payload, new JSONObject(payload).length() > 1);
        }
    }
}
