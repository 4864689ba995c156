/*
 * Helpers the component tests share for talking to the SDK proxy as the game does. send turns
 * key/value pairs into an event JSON and passes its string form to SDKProxyManager, and call adds
 * a wait so that the result it returns was produced after its own send. Started activities and
 * share targets are read and set up through Robolectric shadows of the application and of the
 * activity's package manager.
 */
package sdk.proxy.component;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.GF.framework.SDKProxyManager;
import com.alibaba.fastjson.JSONObject;
import com.game.player.GameHostTestBase;

import org.robolectric.RuntimeEnvironment;

/**
 * The game's side of the SDK proxy: events sent as the game sends them, and the activities the
 * proxy starts.
 */
public abstract class ProxyTestBase extends GameHostTestBase {

    /** Sends {"eventName": name, "eventData": {key, value, ...}} through SDKProxyManager. */
    protected static void send(String name, Object... keyValues) {
        // keyValues is read in pairs, key then value, so send("doInit", "p1", "a", "p3", "b")
        // gives eventData {"p1":"a","p3":"b"}. An odd count throws ArrayIndexOutOfBoundsException
        // and a non-String key throws ClassCastException. Values keep their Java type, so an int
        // or boolean arrives as a JSON number or boolean.
        JSONObject data = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put((String) keyValues[i], keyValues[i + 1]);
        }
        JSONObject event = new JSONObject();
        event.put("eventName", name);
        event.put("eventData", data);
        SDKProxyManager.SendToSDKProxy(event.toJSONString());
    }

    /** Sends the event and returns the eventData of its result, dropping earlier results. */
    protected JSONObject call(String name, Object... keyValues) {
        // Idling before the clear lets answers still pending from earlier sends arrive and be
        // dropped too. Clearing first could leave one of them to be taken for this call's result.
        idle();
        proxyEvents.clear();
        send(name, keyValues);
        return awaitProxyEvent(name);
    }

    /** "code|msg" of a result. */
    protected static String codeMsg(JSONObject data) {
        return data.getString("code") + "|" + data.getString("msg");
    }

    /** The activity started last, or null. */
    protected static Intent lastStarted() {
        // Peeking does not remove the intent, so this returns the same one until the started list
        // is cleared.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Installs an app activity that answers the action in the package. */
    protected void install(String pkg, String action) {
        ComponentName name = new ComponentName(pkg, pkg + ".Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(action);
        // Activity starts resolve implicit intents only to filters that include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(name, filter);
    }
}
