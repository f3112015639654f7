/*
 * Robolectric tests that read the plugin's configuration from plugin.xml, start a Cordova web view
 * on a stub activity, send one plugin action through the plugin manager and check the next intent
 * the activity was asked to start. Each call to exec builds a fresh view. assertViews checks the
 * view intents that carry a URL, and the last test checks failure cases.
 */
package com.my.plugin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.util.Xml;
import java.io.FileReader;
import org.apache.cordova.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class mypluginTest {
    Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * plugin.xml is read relative to the working directory. The result is null when the action
     * started no activity.
     */
    Intent exec(String action, String args) throws Exception {
        var config = new ConfigXmlParser();
        var xml = Xml.newPullParser();
        xml.setInput(new FileReader("plugin.xml"));
        config.parse(xml);
        var view = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, config.getPreferences()));
        view.init(new CordovaInterfaceImpl(activity), config.getPluginEntries(), config.getPreferences());
        view.getPluginManager().exec("myplugin", action, "1", args);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    void assertViews(String action, String url) throws Exception {
        var i = exec(action, "[\"hi\"]");
        // Joining action and data into one string makes a failed check report both values
        // together.
        assertEquals(Intent.ACTION_VIEW + " " + url, i.getAction() + " " + i.getDataString());
    }

    @Test
    public void editPersonalisation() throws Exception {
        assertEquals("com.london.londontransport/.LondonScreenConsent",
                exec("editPersonalisation", "[\"hi\"]").getComponent().flattenToShortString());
        // The action must also finish the hosting activity, not only start the target screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openUber() throws Exception {
        assertViews("openUber", "https://m.uber.com/ul/?action=setPickup");
    }

    @Test
    public void openTubeMap() throws Exception {
        assertViews("openTubeMap", "https://tfl.gov.uk/maps/track/tube");
    }

    @Test
    public void emptyArgsOrUnknownActionFail() throws Exception {
        assertNull(exec("editPersonalisation", "[]"));
        // Calling execute directly with a null callback context skips the web view, so only the
        // returned false is checked.
        assertFalse(new myplugin().execute("openMap", new org.json.JSONArray("[\"hi\"]"), null));
    }
}
