/*
 * Fetches the device location through LocationUtils and sends the result to the game side in two
 * forms: a plain event through onProxyToGame and a JSON event string through callUnity.
 * getCurrentLocation hands getLocation to GetLocationRunnable so it runs on the UI token.
 * getLocation registers one callback. On success it builds a coords object and a response envelope
 * with code "100". On error it sends code "101" with an empty object. onDestroy unregisters from
 * the LocationUtils singleton.
 */
package sdk.proxy.component;

import android.location.Location;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.event.task.ExecRunnable;
import com.dratetor.event.task.ThreadExecutors;
import com.dratetor.event.task.ThreadToken;
import com.dratetor.proxy.utils.GameProxyUtil;
import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.protocol.function.LocationProtocol;

public class PhoneLocationComponent extends ExtendServiceComponent implements LocationProtocol {

    /**
     * 获取当前定位
     */
    public void getCurrentLocation() {
        // The registration does not happen on the caller's thread; it is queued to run under
        // ThreadToken.UI.
        ThreadExecutors.run(new GetLocationRunnable(), ThreadToken.UI);
    }

    @Override
    public void getLocation() {
        LocationUtils.getInstance().registerLocation(getActivity(), new LocationUtils.OnGetLocationCallback() {
            @Override
            public void onSuccess(Location location) {
                Debugger.i("location|location|" + location);
                JSONObject data = new JSONObject();

                JSONObject response = new JSONObject();

                // Only accuracy, altitude, latitude, longitude and speed come from the Location;
                // altitudeAccuracy and heading are always empty strings.
                JSONObject coords = new JSONObject();
                coords.put("accuracy", location.getAccuracy());
                coords.put("altitude", location.getAltitude());
                coords.put("altitudeAccuracy", "");
                coords.put("heading", "");
                coords.put("latitude", location.getLatitude());
                coords.put("longitude", location.getLongitude());
                coords.put("speed", location.getSpeed());
                data.put("coords", coords);
                // The timestamp is the wall-clock time when the callback runs, not the time stored
                // in the Location.
                data.put("timestamp", System.currentTimeMillis());

                response.put("code", "100");
                response.put("obj", data);
                response.put("msg", "定位成功");

                // The game-proxy event gets only data, while callUnity below gets the full
                // response envelope with code, obj and msg wrapped around it.
                gameProxyTool().onProxyToGame("event_location_success", data);
                Debugger.i("定位成功|callCocos|data2cocos|" + data);

                JSONObject jsonData = GameProxyUtil.createEvent("doGetCurrentLocation", response);
                gameProxyTool().callUnity(jsonData.toString());
                Debugger.i("定位成功|callUnity|data2U3d|" + jsonData.toString());
            }

            @Override
            public void onError(String errMsg) {
                Debugger.i("location|errMsg|" + errMsg);
                // On failure data stays empty, so the failure event carries an empty JSON object
                // and errMsg is only logged.
                JSONObject data = new JSONObject();

                JSONObject response = new JSONObject();
                response.put("code", "101");
                response.put("obj", new JSONObject());
                response.put("msg", "定位失败");

                gameProxyTool().onProxyToGame("event_location_failure", data);
                Debugger.i("定位失败|callCocos|data2cocos|" + data);

                // Success and failure use the same event name, so the receiver must tell them
                // apart by code "100" or "101".
                JSONObject jsonData = GameProxyUtil.createEvent("doGetCurrentLocation", response);
                gameProxyTool().callUnity(jsonData.toString());
                Debugger.i("定位失败|callUnity|data2U3d|" + jsonData.toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in getLocation when the component is destroyed.
        LocationUtils.getInstance().unRegisterLocation();
    }

    class GetLocationRunnable extends ExecRunnable {
        @Override
        public void execute() {
            getLocation();
        }
    }
}
