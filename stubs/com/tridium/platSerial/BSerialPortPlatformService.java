// Stand-in for the host framework's serial port platform service: what a platform's service overrides.
package com.tridium.platSerial;

import javax.baja.log.Log;
import javax.baja.sys.BComponent;

public abstract class BSerialPortPlatformService
  extends BComponent
{
  public abstract boolean isValidPlatform();

  public abstract int getSlotFlags();

  protected abstract String[] loadPortIdentifiers()
    throws Exception;

  public String getPortNamePrefix()
  {
    return "COM";
  }

  public int getPortNameBase()
  {
    return 1;
  }

  protected static final Log log = new Log("platSerial");
}
