// Stand-in for the host framework's BSerialBaudRate: the standard rates.
package javax.baja.serial;

import java.util.Arrays;

public final class BSerialBaudRate
  extends BBaudRate
{
  public static BSerialBaudRate make(int rate)
  {
    return new BSerialBaudRate(rate);
  }

  private BSerialBaudRate(int rate)
  {
    super(rate, Arrays.binarySearch(RATES, rate) >= 0 ? "baud" + rate : null);
  }

  private static final int[] RATES = { 50, 75, 110, 150, 300, 600, 1200, 2400, 4800, 9600, 14400,
    19200, 38400, 57600, 115200 };
}
