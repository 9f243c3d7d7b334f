package com.privaza.gp.april.example;

import android.app.Activity;

import com.privaza.gp.april.RecordingApp;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.channel.BaseChannel;
import com.privaza.gp.april.all.channel.unity.UnityChannel;
import com.privaza.gp.april.all.channel.vungle.VungleChannel;
import com.privaza.gp.april.all.type.AdType2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host app's part, under Robolectric: starts the ads with the shipped cha.chg and shows each
 * channel's video and interstitial, printing what the app is told. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // The library's log lines then print alongside the app's lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // record is overridden so that events print as they arrive instead of being stored.
        AdManager.init(activity, new RecordingApp() {
            @Override
            protected void record(String event) {
                System.out.println("app: " + event);
            }
        });
        // The channels run in the same order AdManager.init starts them.
        for (BaseChannel channel : new BaseChannel[]{UnityChannel.getInstance(), VungleChannel.getInstance()}) {
            System.out.println("app: " + channel.getChannel() + " ready AD=" + channel.isReady(AdType2.AdKind.AD)
                    + " Video=" + channel.isReady(AdType2.AdKind.Video));
            channel.showVideo(0);
            channel.showAd(0);
        }
    }
}
