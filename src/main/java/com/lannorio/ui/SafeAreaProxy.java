/*
 * Same order as NotchStrategy.getSafeAreaInsets, where bottom counts up from the screen's lower
 * edge.
 */
package com.lannorio.ui;

/**
 * Receives the safe area as [left, bottom, width, height]; the game hands one in through
 * NotchUtils.setSafeAreaProxy.
 */
public interface SafeAreaProxy {

    void change(int left, int bottom, int width, int height);
}
