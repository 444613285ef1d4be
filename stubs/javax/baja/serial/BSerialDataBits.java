// Stand-in for the host framework's BSerialDataBits: 5 to 8.
package javax.baja.serial;

public final class BSerialDataBits
  extends BSerialEnum
{
  public static BSerialDataBits make(int bits)
  {
    return new BSerialDataBits(bits);
  }

  private BSerialDataBits(int bits)
  {
    super(bits, tag(bits - 5, "dataBits5", "dataBits6", "dataBits7", "dataBits8"));
  }
}
