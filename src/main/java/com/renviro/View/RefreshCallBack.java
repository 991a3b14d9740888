package com.renviro.View;

/**
 * Passed to BaseActivity.checkForUpdates, which calls nothing on it.
 */
public interface RefreshCallBack {
}
