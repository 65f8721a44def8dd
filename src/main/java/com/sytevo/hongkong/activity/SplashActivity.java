/*
 * A launch screen that resolves the install channel and hands it on before logging it. It shows
 * the splash image and posts LaunchMainRunnable to run 2500 ms later on the main thread.
 */
package com.sytevo.hongkong.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.sytevo.australia.R;
import com.sytevo.hongkong.util.ChannelUtils;

public class SplashActivity extends BaseActivity {
    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // "WEB" is returned when neither a saved value for this version nor a matching APK entry
        // yields a channel.
        String channel = ChannelUtils.getChannel(this.getApplicationContext(), "WEB");
        com.a.a.a_2.a(channel);
        Log.i("Umeng Channel = ", channel);

        splashImage = (ImageView) findViewById(R.id.splash);
        showChannelSplash();

        new Handler().postDelayed(new LaunchMainRunnable(SplashActivity.this), 2500);
    }

    /**
     * The switch is on a fixed literal, so only the Australia splash image is ever set.
     */
    private void showChannelSplash() {
        switch ("Australia") {
            case "HongKong":
                splashImage.setImageResource(R.mipmap.splash_hongkong);
                break;
            case "Taiwan":
                splashImage.setImageResource(R.mipmap.splash_taiwan);
                break;
            case "Japan":
                splashImage.setImageResource(R.mipmap.splash_japan);
                break;
            case "Thailand":
                splashImage.setImageResource(R.mipmap.splash_thailand);
                break;
            case "Korea":
                splashImage.setImageResource(R.mipmap.splash_korea);
                break;
            case "Singapore":
                splashImage.setImageResource(R.mipmap.splash_singapore);
                break;
            case "NewZealand":
                splashImage.setImageResource(R.mipmap.splash_newzealand);
                break;
            case "Australia":
                splashImage.setImageResource(R.mipmap.splash_australia);
                break;

        }

    }
}
