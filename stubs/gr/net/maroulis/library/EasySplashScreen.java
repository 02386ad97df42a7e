// Replacement for a splash-screen library that is not served here, written from its one caller:
// a full-screen view showing the background, which after the time-out starts the target activity
// and finishes the splash activity.
package gr.net.maroulis.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

public class EasySplashScreen {
    private final Activity activity;
    private Class<?> targetActivity;
    private int timeOut;
    private int backgroundResource;

    public EasySplashScreen(Activity activity) {
        this.activity = activity;
    }

    public EasySplashScreen withFullScreen() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }

    public EasySplashScreen withTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    public EasySplashScreen withSplashTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public EasySplashScreen withBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return this;
    }

    public View create() {
        View view = new View(activity);
        view.setBackgroundResource(backgroundResource);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, targetActivity));
                activity.finish();
            }
        }, timeOut);
        return view;
    }
}
