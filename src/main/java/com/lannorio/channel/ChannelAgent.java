package com.lannorio.channel;

import android.content.Context;

/**
 * The app's single ChannelAgent, created by OasisApplication at start-up.
 */
public class ChannelAgent {
    private static ChannelAgent instance = null;

    public static ChannelAgent createInstance(Context context) {
        assert instance == null;
        instance = new ChannelAgent();
        return instance;
    }
}
