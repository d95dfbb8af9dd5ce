/*
 * Tests URLLauncherActivity, WebViewActivity and PermissionMgr from outside. The link test builds
 * a launcher with a lannorio: view intent. It then checks the kept URI, the player started after
 * the looper idles, and a listener that receives both the held link and later ones.
 * WebViewActivity.open starts the page from whatever activity ActivityManager has in front, so the
 * web tests first build an OasisPlayerActivity. The page's WebViewClient is then driven directly
 * with payment, mailto and web links.
 */
package com.lannorio.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannorio.unity.OasisPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAndLinksTest {

    /**
     * Builds and resumes a player so ActivityManager has a front activity for open and for
     * permission checks.
     */
    private static Activity frontActivity() {
        return Robolectric.buildActivity(OasisPlayerActivity.class).setup().get();
    }

    /**
     * Unwraps a chooser: the send intent sits in EXTRA_INTENT, and the recipient must be a
     * one-element array, as EXTRA_EMAIL takes.
     */
    private static void assertEmailChooser(Intent chooser, String to, String subject, String body) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {to}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(body, email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deepLinkIsKeptHandedToTheListenerAndOpensThePlayer() {
        final List<String> launched = new ArrayList<>();
        Activity launcher = Robolectric.buildActivity(URLLauncherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lannorio://open?id=1"))).setup().get();
        // The URI is kept in a static before any listener exists.
        assertEquals("lannorio://open?id=1", URLLauncherActivity.getUri());

        // The player is started by posted work, so the looper is idled 10 ms before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(OasisPlayerActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Registering hands over the held id=1 link at once; the next launch delivers id=2, giving
        // the expected order of two.
        URLLauncherActivity.initLauncherListener(launched::add);
        Robolectric.buildActivity(URLLauncherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lannorio://open?id=2"))).setup();
        assertEquals(Arrays.asList("lannorio://open?id=1", "lannorio://open?id=2"), launched);
    }

    @Test
    public void webPageOpensLoadsTheUrlAndCloses() {
        Activity front = frontActivity();
        WebViewActivity.open("https://example.com/page");
        Intent started = shadowOf(front).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/page", started.getStringExtra("url"));

        // Built from the started intent, so the page reads its url extra as a real launch would.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());

        // The page is now in front, so a mailto: link opens an email chooser from the page, with
        // subject and body taken from the query.
        WebViewActivity.open("mailto:a@example.com?subject=Hi&body=Hello");
        assertEmailChooser(shadowOf(page).getNextStartedActivity(), "a@example.com", "Hi", "Hello");

        page.findViewById(R.id.close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void inPageLinksGoToTheSystemTheMailerOrTheSameView() {
        frontActivity();
        WebViewActivity.open("https://example.com/a");
        Activity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(ActivityManager.getActivity()).getNextStartedActivity()).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        ShadowWebView shadowWebView = shadowOf(webView);
        WebViewClient client = shadowWebView.getWebViewClient();

        // Payment schemes go to the system as ACTION_VIEW with the URL unchanged; true means the
        // view does not load them itself.
        for (String pay : new String[] {"weixin://wap/pay?prepay=1", "alipays://platformapi/startapp"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, pay));
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pay, intent.getDataString());
        }

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:b@example.com?subject=S&body=B"));
        assertEmailChooser(shadowOf(page).getNextStartedActivity(), "b@example.com", "S", "B");
        // a subject or a body may be left out
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:c@example.com"));
        // Absent subject and body become empty strings, not null.
        assertEmailChooser(shadowOf(page).getNextStartedActivity(), "c@example.com", "", "");
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:d@example.com?subject=T"));
        assertEmailChooser(shadowOf(page).getNextStartedActivity(), "d@example.com", "T", "");

        // An ordinary link loads in the same view with the current page, /a, sent as Referer; true
        // here means the client did the load itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/b"));
        assertEquals("https://example.com/b", shadowWebView.getLastLoadedUrl());
        assertEquals("https://example.com/a", shadowWebView.getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void permissionsAreCheckedAndOnlyMissingOnesRequested() {
        Activity activity = frontActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionMgr.haveAuthorized(activity, Manifest.permission.CAMERA));
        // This form checks against the front activity; RECORD_AUDIO was never granted, so the
        // answer is false.
        assertFalse(PermissionMgr.haveAuthorized(Manifest.permission.RECORD_AUDIO));
        // A null or empty permission counts as granted.
        assertTrue(PermissionMgr.haveAuthorized(null));
        assertTrue(PermissionMgr.haveAuthorized(activity, ""));

        // Only the missing RECORD_AUDIO is requested, with request code 3, and the call answers
        // true.
        assertTrue(PermissionMgr.requestPermissions(activity,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 3));
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
