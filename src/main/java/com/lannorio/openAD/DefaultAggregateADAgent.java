/*
 * Fallback ad agent used when no configured class loads: each call only logs, start-up is reported
 * as unsuccessful, and no ad is ever ready.
 */
package com.lannorio.openAD;

import com.lannorio.Logger.Logger;

public class DefaultAggregateADAgent extends AggregateADAgent {
    private static String logTag = "DefaultAggregateADAgent";

    @Override
    public void initSDK(AdInitListener listener, String appID) {
        Logger.i(logTag, "initSDK");
        // A null listener is skipped; otherwise onInit gets false so the caller learns start-up
        // did not succeed.
        if (listener != null) {
            listener.onInit(false, "");
        }
    }

    @Override
    public void setAdListener(AggregateAdListener listener) {
        Logger.i(logTag, "setAdListener");
    }

    @Override
    public void loadAd(int mainADPlatformType, String oasisRitType,String adSceneName) {
        Logger.i(logTag, "loadAd");
    }

    @Override
    public boolean isAdReady(int mainADPlatformType) {
        // Always false, and showAd only logs.
        return false;
    }

    @Override
    public void showAd(int mainADPlatformType, String oasisRitType) {
        Logger.i(logTag,"showAd");
    }
}
