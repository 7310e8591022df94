/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; the shared entity a completed share would report. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
