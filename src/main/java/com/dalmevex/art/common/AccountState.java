package com.dalmevex.art.common;

public enum AccountState
{
  /**
   * The same constants as LoginState, the one that the login callbacks use.
   */
  LOGINED, AFTERLOGIN, UNLOGINED;
}
