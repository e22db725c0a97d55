package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves. */
public enum AdSize
{
  BANNER_HEIGHT_50
}
