package com.dalmevex.art.common;

public enum AccountState
{
  /**
   * Same three constants as LoginState2, but the two enums are not interchangeable.
   */
  LOGINED, AFTERLOGIN, UNLOGINED;
}
