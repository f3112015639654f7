/*
 * Handles JavaScript calls by action name: one opens a consent screen in a named app and closes
 * the current activity, and two open fixed web links in a viewer. It replies success for known
 * actions and returns false for any other.
 */
package com.my.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

//plugin class call the activity to be launch
public class myplugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // The first argument is read before the action is checked, so an empty argument array
        // throws JSONException for every action, even unknown ones.
        String message = args.getString(0);
        Log.d("Toast Plugin", "Calling the Toast...");
        Log.d("Toast Plugin", message);
        if (action.equals("editPersonalisation")) {

            // The launch is posted to the UI thread and runs later, so the success reply below is
            // sent before the consent screen has opened.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    launchActivityConsent();
                }
            });
        }

        if (action.equals("openTubeMap")) {

            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://tfl.gov.uk/maps/track/tube"));
                    cordova.getActivity().startActivity(i);
                }
            });
        }



        // Unlike the other two actions, this one starts the view on the calling thread, so a
        // failure here can be caught and reported.
        if (action.equals("openUber")){
            // Any failure to start the view, such as no app handling the link, is caught and sent
            // to the caller as an error.
            try{
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://m.uber.com/ul/?action=setPickup"));
                cordova.getActivity().startActivity(i);
            } catch (Exception ex) {
                callbackContext.error(ex.toString());
                return true;
            }
        }
        // Returning false for an unlisted action makes Cordova report it as an invalid action.
        if (!action.matches("editPersonalisation|openTubeMap|openUber"))
            return false;
        callbackContext.success();
        return true;
    }


    // Opens the consent screen and closes the current activity
    private void launchActivityConsent() {
        Intent intent = new Intent();
        intent.setClassName(
                "com.london.londontransport",
                "com.london.londontransport.LondonScreenConsent");
        // The new screen is started before the current activity is finished.
        cordova.getActivity().startActivity(intent);

        Activity activity = cordova.getActivity();
        if (activity != null)
            activity.finish();
    }
}
