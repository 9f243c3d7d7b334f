package com.privaza.gp.april.example;

import android.app.Activity;

import com.privaza.gp.april.all.AdListener;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.channel.BaseChannel;
import com.privaza.gp.april.all.channel.ChannelType;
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
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(activity, new AdListener() {
            @Override
            public void onAdOpened(ChannelType channel, AdType2.AdKind kind) {
                System.out.println("app: opened " + channel + " " + kind);
            }

            @Override
            public void onAdReward(ChannelType channel, AdType2.AdKind kind) {
                System.out.println("app: reward " + channel + " " + kind);
            }

            @Override
            public void onAdSkipped(ChannelType channel) {
                System.out.println("app: skipped " + channel);
            }

            @Override
            public void onAdFailed(ChannelType channel, AdType2.AdKind kind, String message) {
                System.out.println("app: failed " + channel + " " + kind + " " + message);
            }

            @Override
            public void onAdClosed(ChannelType channel, AdType2.AdKind kind) {
                System.out.println("app: closed " + channel + " " + kind);
            }
        });
        for (BaseChannel channel : new BaseChannel[]{UnityChannel.getInstance(), VungleChannel.getInstance()}) {
            System.out.println("app: " + channel.getChannel() + " ready AD=" + channel.isReady(AdType2.AdKind.AD)
                    + " Video=" + channel.isReady(AdType2.AdKind.Video));
            channel.showVideo(0);
            channel.showAd(0);
        }
    }
}
