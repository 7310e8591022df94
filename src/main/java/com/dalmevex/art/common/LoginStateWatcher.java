package com.dalmevex.art.common;

public abstract interface LoginStateWatcher
{
  /**
   * Counterpart of LoginStateListener, for ArtSlidingCommonActivity.
   */
  public abstract void onStateChanged(LoginState state);
}
