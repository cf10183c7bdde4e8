package com.zentetro.flashlight_led;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
