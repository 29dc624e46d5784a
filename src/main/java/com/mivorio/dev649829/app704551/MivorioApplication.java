/*
 * Application that installs MultiDex as soon as its base context is attached. In onCreate it
 * stores the resources and the application context in static fields, then initializes two
 * singletons and the ad loader in a fixed order. getAppResources and getAppContext return null
 * until onCreate has run.
 */
package com.mivorio.dev649829.app704551;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.squareup.a.a;

public class MivorioApplication extends AirBopApplication {

    private static Context appContext;
    private static Resources appResources;
	private a refWatcher;

    public static Resources getAppResources() {
        return appResources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any code needs classes from the secondary dex
        // files.
        MultiDex.install(this);
    }

	public void onCreate() {
		super.onCreate();
		this.refWatcher = a.a;
        appResources = getResources();
        appContext = getApplicationContext();
        // Reading the holder instances makes the singletons initialize during startup.
        EarlyInitSingleton early = EarlyInitSingleton.Holder.INSTANCE;
        AdLoader.init(this);
        LateInitSingleton late = LateInitSingleton.Holder.INSTANCE;
	}
}
