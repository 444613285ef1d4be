// Stand-in for the host framework's BOperatingSystemEnum: the system the JVM runs on.
package com.tridium.platform;

public enum BOperatingSystemEnum
{
  windows;

  public static boolean isOS(BOperatingSystemEnum os)
  {
    return System.getProperty("os.name").toLowerCase().startsWith(os.name());
  }
}
