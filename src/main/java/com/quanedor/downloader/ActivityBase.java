/*
 * Sets up process-wide state before any activity starts. It installs multidex, builds the
 * injection component that activities fetch through getComponent, relaxes the StrictMode VM
 * policy, starts OneSignal notifications and creates the app's save folder on external storage.
 */
package com.quanedor.downloader;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.onesignal.OneSignal;
import com.quanedor.downloader.whatsapp.AppComponent;
import com.quanedor.downloader.whatsapp.AppModule;
import com.quanedor.downloader.whatsapp.ComponentFactory;

import java.io.File;

public class ActivityBase extends Application{

    AppComponent component;

    /**
     * Null until onCreate has built it; the platform runs Application.onCreate before any activity
     * is created.
     */
    public AppComponent getComponent() {
        return component;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can load
        // on runtimes without native multidex.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //injecting
        ComponentFactory.ComponentBuilder componentBuilder = ComponentFactory.builder();
        componentBuilder.appModule(new AppModule(this));

        component = componentBuilder.build();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        //One Signal
        OneSignal.Builder notification = OneSignal.startInit(this);
        notification.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        notification.unsubscribeWhenNotificationsAreDisabled(true);
        notification.init();

        //Save path
        File saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));

        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }
}
