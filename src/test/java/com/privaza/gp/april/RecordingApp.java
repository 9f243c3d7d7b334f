package com.privaza.gp.april;

import android.app.Activity;

import com.privaza.gp.april.all.AdListener;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.channel.ChannelType;
import com.privaza.gp.april.all.config.AdState;
import com.privaza.gp.april.all.type.AdType2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The tests' host app: its listener records each event it is told, as "opened unity Video".
 */
public class RecordingApp implements AdListener {
    public final List<String> events = new ArrayList<>();

    /** Replaces the settings with the given cha.chg text, unless null, then starts the ads in a new Activity. */
    public static RecordingApp start(String settings) throws IOException {
        // With null, the settings already loaded are kept; on first use these come from the
        // shipped cha.chg.
        if (settings != null) {
            // Properties.load(InputStream) reads ISO 8859-1, so the bytes are encoded to match.
            AdState.load(new ByteArrayInputStream(settings.getBytes(StandardCharsets.ISO_8859_1)));
        }
        RecordingApp app = new RecordingApp();
        // Each start builds a new Activity and runs AdManager.init again, so both channels prepare
        // and init anew.
        AdManager.init(Robolectric.buildActivity(Activity.class).setup().get(), app);
        return app;
    }

    /** Whether the library wrote this log line in the current test. */
    public static boolean logged(String message) {
        // Only the lines ShadowLog holds for this tag are searched, and a message must match in
        // full.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All events pass through here; Example overrides this to print them instead of storing them.
     */
    protected void record(String event) {
        events.add(event);
    }

    @Override
    public void onAdOpened(ChannelType channel, AdType2.AdKind kind) {
        record("opened " + channel + " " + kind);
    }

    @Override
    public void onAdReward(ChannelType channel, AdType2.AdKind kind) {
        record("reward " + channel + " " + kind);
    }

    @Override
    public void onAdSkipped(ChannelType channel) {
        record("skipped " + channel);
    }

    @Override
    public void onAdFailed(ChannelType channel, AdType2.AdKind kind, String message) {
        record("failed " + channel + " " + kind + " " + message);
    }

    @Override
    public void onAdClosed(ChannelType channel, AdType2.AdKind kind) {
        record("closed " + channel + " " + kind);
    }
}
