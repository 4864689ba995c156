/*
 * Starts the router's components and forwards events to them. init calls init on each of forty
 * component mediator classes in a fixed sequence, then runs an initAutowired pass on six of those
 * mediators and on five $$Autowired classes. eventHandler hands a service name and its parameters
 * to ComponentEventHelper, and it turns any Exception into an error report plus an empty-string
 * result. Both methods are static and synchronized on the class. So an event can't be handled
 * while init is still running on another thread, and events are handled one at a time.
 */
package com.dratetor.router.service;

import com.GF.framework.YCBasic$$Autowired;
import com.GF.framework.observable.LoginObservable$$Autowired;
import com.GF.framework.observable.ZhifuObservable$$Autowired;
import com.GF.framework.observer.LoginObserver$$Autowired;
import com.dratetor.router.consumer.InstallGlobalConsumer$$Autowired;
import com.dratetor.router.core.Util;
import com.dratetor.router.extra.gen.component.ApcgComponentMediator;
import com.dratetor.router.extra.gen.component.AppToolComponentMediator;
import com.dratetor.router.extra.gen.component.ChannelToolComponentMediator;
import com.dratetor.router.extra.gen.component.CheckToolComponentMediator;
import com.dratetor.router.extra.gen.component.Cocos2dComponentMediator;
import com.dratetor.router.extra.gen.component.DataStationComponentMediator;
import com.dratetor.router.extra.gen.component.DiskToolComponentMediator;
import com.dratetor.router.extra.gen.component.DownloadToolComponentMediator;
import com.dratetor.router.extra.gen.component.EventManageComponentMediator;
import com.dratetor.router.extra.gen.component.FileToolComponentMediator;
import com.dratetor.router.extra.gen.component.ForceUpdateComponentMediator;
import com.dratetor.router.extra.gen.component.GameProxyToolComponentMediator;
import com.dratetor.router.extra.gen.component.GetInformationComponentMediator;
import com.dratetor.router.extra.gen.component.HWYCollectComponentMediator;
import com.dratetor.router.extra.gen.component.ImageComponentMediator;
import com.dratetor.router.extra.gen.component.IoToolComponentMediator;
import com.dratetor.router.extra.gen.component.MediaToolComponentMediator;
import com.dratetor.router.extra.gen.component.NetworkComponentMediator;
import com.dratetor.router.extra.gen.component.ObbDownloaderComponentMediator;
import com.dratetor.router.extra.gen.component.PermissionComponentMediator;
import com.dratetor.router.extra.gen.component.PhoneLocationComponentMediator;
import com.dratetor.router.extra.gen.component.ProjectToolComponentMediator;
import com.dratetor.router.extra.gen.component.ReflectToolComponentMediator;
import com.dratetor.router.extra.gen.component.ScreenShotObserverComponentMediator;
import com.dratetor.router.extra.gen.component.ScreenToolComponentMediator;
import com.dratetor.router.extra.gen.component.SetInformationComponentMediator;
import com.dratetor.router.extra.gen.component.ShareQQComponentMediator;
import com.dratetor.router.extra.gen.component.ShareRouterComponentMediator;
import com.dratetor.router.extra.gen.component.ShareSinaComponentMediator;
import com.dratetor.router.extra.gen.component.ShareWeChatComponentMediator;
import com.dratetor.router.extra.gen.component.SpToolComponentMediator;
import com.dratetor.router.extra.gen.component.SplashComponentMediator;
import com.dratetor.router.extra.gen.component.StringToolComponentMediator;
import com.dratetor.router.extra.gen.component.TimeToolComponentMediator;
import com.dratetor.router.extra.gen.component.UniversalComponentMediator;
import com.dratetor.router.extra.gen.component.VoiceComponentMediator;
import com.dratetor.router.extra.gen.component.XGPushComponentMediator;
import com.dratetor.router.extra.gen.component.XmlToJsonComponentMediator;
import com.dratetor.router.extra.gen.component.XxzsComponentMediator;
import com.dratetor.router.extra.gen.component.YcComponentMediator;
import com.dratetor.router.helper.ComponentEventHelper;

public class ServiceLoader {

    /**
     * Throws instead of returning, so even a reflective call can't create an instance; every
     * member is static.
     */
    private ServiceLoader() {
        throw new IllegalStateException();
    }

    /**
     * Holds the class lock for the whole sequence. Nothing records that it has already run, so a
     * second call runs every step again.
     */
    public synchronized static void init() {
        // Each mediator's init runs here, one after another in this listed order, before any
        // initAutowired call below.
        YcComponentMediator.init();
        XGPushComponentMediator.init();
        UniversalComponentMediator.init();
        Cocos2dComponentMediator.init();
        DiskToolComponentMediator.init();
        VoiceComponentMediator.init();
        XmlToJsonComponentMediator.init();
        ShareQQComponentMediator.init();
        PhoneLocationComponentMediator.init();
        XxzsComponentMediator.init();
        SetInformationComponentMediator.init();
        GetInformationComponentMediator.init();
        ShareWeChatComponentMediator.init();
        ShareSinaComponentMediator.init();
        SplashComponentMediator.init();
        IoToolComponentMediator.init();
        ProjectToolComponentMediator.init();
        StringToolComponentMediator.init();
        ApcgComponentMediator.init();
        EventManageComponentMediator.init();
        TimeToolComponentMediator.init();
        DownloadToolComponentMediator.init();
        ImageComponentMediator.init();
        CheckToolComponentMediator.init();
        AppToolComponentMediator.init();
        FileToolComponentMediator.init();
        ShareRouterComponentMediator.init();
        ChannelToolComponentMediator.init();
        HWYCollectComponentMediator.init();
        ScreenToolComponentMediator.init();
        MediaToolComponentMediator.init();
        ObbDownloaderComponentMediator.init();
        PermissionComponentMediator.init();
        ForceUpdateComponentMediator.init();
        DataStationComponentMediator.init();
        ReflectToolComponentMediator.init();
        ScreenShotObserverComponentMediator.init();
        GameProxyToolComponentMediator.init();
        SpToolComponentMediator.init();
        NetworkComponentMediator.init();
        // The initAutowired pass starts only after all forty init calls have returned. It covers
        // six of the mediators above plus the five $$Autowired classes that follow, and the other
        // thirty-four mediators get no initAutowired call.
        UniversalComponentMediator.initAutowired();
        VoiceComponentMediator.initAutowired();
        GetInformationComponentMediator.initAutowired();
        ShareRouterComponentMediator.initAutowired();
        ScreenShotObserverComponentMediator.initAutowired();
        GameProxyToolComponentMediator.initAutowired();
        LoginObserver$$Autowired.initAutowired();
        LoginObservable$$Autowired.initAutowired();
        YCBasic$$Autowired.initAutowired();
        InstallGlobalConsumer$$Autowired.initAutowired();
        ZhifuObservable$$Autowired.initAutowired();
    }

    /**
     * Returns whatever ComponentEventHelper.eventHandler returns for the service name and params.
     * Because the method is synchronized, a slow handler blocks every other caller of eventHandler
     * and init until it finishes.
     */
    public synchronized static Object eventHandler(String service, Object params) {
        try {
            return ComponentEventHelper.eventHandler(service, params);
        } catch (Exception e) {
            // Any Exception from the helper is caught here: the user sees an error toast and the
            // exception is passed to Util.sendErrorMessageWithNkt. Throwables that are not
            // Exceptions are not caught and reach the caller.
            Util.toastError();
            Util.sendErrorMessageWithNkt(e);
        }
        // Reached only after a caught exception. Callers get an empty string, so they cannot tell
        // a failure from a handler that itself returned "".
        return "";
    }

}
