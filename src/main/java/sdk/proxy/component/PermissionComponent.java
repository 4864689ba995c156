/*
 * Runs two permission checks, a fixed required set and a caller-given list, and reports each
 * through callUnity under the event name of its request. check collects the permissions not yet
 * granted and either answers at once or asks the system, whose reply returns through
 * onRequestPermissionsResult. The request code is the only state linking a request to its answer,
 * and it also picks the reported event name.
 */
package sdk.proxy.component;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.proxy.utils.StringUtil;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.utils.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the game's permission checks, asking the player for the missing permissions. Code 100
 * when all are granted, 101 otherwise (msg "denied: " and the denied ones joined by backticks).
 */
public class PermissionComponent extends ServiceComponent {
    /**
     * Request code of the doCheckRequisitePermissions request.
     */
    public static final int REQUEST_REQUISITE = 1001;
    /**
     * Request code of the doCheckPermissions request.
     */
    public static final int REQUEST_CHECK = 1002;
    /**
     * The permissions the game cannot run without.
     */
    private static final String[] REQUISITE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Checks REQUISITE (WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE).
     */
    public void doCheckRequisitePermissions() {
        check(REQUISITE, REQUEST_REQUISITE);
    }

    /**
     * eventData "permissions": one permission, or several joined by backticks.
     */
    public void doCheckPermissions(Params params) {
        // Example: "a`b" splits into a and b; an empty or missing value gives one empty string,
        // which check skips, so the answer is an immediate success.
        check(params.getString("permissions").split("`"), REQUEST_CHECK);
    }

    /**
     * The activity's result of a request made here; other request codes are not ours.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_REQUISITE && requestCode != REQUEST_CHECK) {
            return;
        }
        // An interrupted request comes back with empty arrays: nothing was granted.
        if (grantResults.length == 0) {
            gameProxyTool().callUnity(gameProxyTool().createEventWithFail(eventName(requestCode), "cancelled").toJSONString());
            return;
        }
        List<String> denied = new ArrayList<>();
        // Permissions and grantResults are parallel arrays: index i of one belongs to index i of
        // the other.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        answer(eventName(requestCode), denied);
    }

    private void check(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // checkPermission with this process's pid and uid asks whether this app itself holds
            // the permission.
            if (!StringUtil.isEmpty(permission) && getContext().checkPermission(permission,
                    Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below API 23 a missing permission cannot be granted at run time.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            // Below 23 the missing list is reported as denied without asking; an empty list is a
            // success.
            answer(eventName(requestCode), missing);
        } else {
            // The answer is sent later from onRequestPermissionsResult with this request code.
            getActivity().requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    private String eventName(int requestCode) {
        // Any code other than REQUEST_REQUISITE maps to doCheckPermissions.
        return requestCode == REQUEST_REQUISITE ? "doCheckRequisitePermissions" : "doCheckPermissions";
    }

    private void answer(String eventName, List<String> denied) {
        JSONObject event = denied.isEmpty()
                ? gameProxyTool().createEventWithSuccess(eventName, new JSONObject(), "granted")
                : gameProxyTool().createEventWithFail(eventName, "denied: " + TextUtils.join("`", denied));
        gameProxyTool().callUnity(event.toJSONString());
    }
}
