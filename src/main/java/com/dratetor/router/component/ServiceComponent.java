/*
 * Base class for every component that ComponentEventHelper will call. It declares empty public
 * hooks for the game's init calls and the activity lifecycle, so a component overrides only what
 * it needs. It also gives subclasses the shared context from ProxyPool and the information held by
 * the registered SetInformationComponent.
 */
package com.dratetor.router.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.model.AccountInfo;
import com.dratetor.router.model.ProjectInfo;
import com.dratetor.router.model.RoleInfo;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.utils.Params;

import sdk.proxy.component.GameProxyToolComponent;
import sdk.proxy.component.SetInformationComponent;

/**
 * Base of the components: the calls the game and the activity forward (empty here), and access
 * to the game activity, the information the game set and the game proxy tool.
 */
public abstract class ServiceComponent {

    /**
     * Because these hooks are public, ComponentEventHelper finds them on every ServiceComponent,
     * so an event named init or doInit invokes each component, and the base versions do nothing.
     */
    public void initApplication(Params params) {
    }

    public void init(Params params) {
    }

    public void enterGame(Params params) {
    }

    public void onCreate(Activity activity, Params params) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected Context getContext() {
        return ProxyPool.getInstance().getContext();
    }

    protected Activity getActivity() {
        // The cast throws ClassCastException when the pool's context is not an Activity, and
        // getApplication inherits that.
        return (Activity) ProxyPool.getInstance().getContext();
    }

    protected Application getApplication() {
        return getActivity().getApplication();
    }

    protected ProjectInfo projectInfo() {
        // Each accessor looks the component up again on every call, so it sees a re-registered
        // component, and it throws NotFoundComponentException while SetInformationComponent is
        // unregistered.
        return ComponentPool.getInstance().getComponent(SetInformationComponent.class).getProjectInfo();
    }

    protected AccountInfo accountInfo() {
        return ComponentPool.getInstance().getComponent(SetInformationComponent.class).getAccountInfo();
    }

    protected RoleInfo roleInfo() {
        return ComponentPool.getInstance().getComponent(SetInformationComponent.class).getRoleInfo();
    }

    protected GameProxyToolComponent gameProxyTool() {
        return ToolHelper.gameProxyTool();
    }
}
