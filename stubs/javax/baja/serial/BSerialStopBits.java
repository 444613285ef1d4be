// Stand-in for the host framework's BSerialStopBits: 1, 2, and 3 for 1.5.
package javax.baja.serial;

public final class BSerialStopBits
  extends BSerialEnum
{
  public static BSerialStopBits make(int bits)
  {
    return new BSerialStopBits(bits);
  }

  private BSerialStopBits(int bits)
  {
    super(bits, tag(bits - 1, "stopBit1", "stopBit2", "stopBit1_5"));
  }
}
