package com.dalmevex.art.common;

public abstract interface LoginStateWatcher
{
  /**
   * Counterpart of LoginStateListener that receives AccountState instead of LoginState2.
   */
  public abstract void onStateChanged(AccountState state);
}
