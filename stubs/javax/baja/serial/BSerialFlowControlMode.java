// Stand-in for the host framework's BSerialFlowControlMode: RTS/CTS in 1, out 2, XON/XOFF in 4, out 8.
package javax.baja.serial;

import java.util.StringJoiner;

public final class BSerialFlowControlMode
  extends BSerialEnum
{
  public static BSerialFlowControlMode make(int bits)
  {
    return new BSerialFlowControlMode(bits);
  }

  private BSerialFlowControlMode(int bits)
  {
    super(bits, (bits & ~15) == 0 ? tags(bits) : null);
  }

  private static String tags(int bits)
  {
    String[] names = { "rtsCtsIn", "rtsCtsOut", "xonXoffIn", "xonXoffOut" };
    StringJoiner tags = new StringJoiner("|").setEmptyValue("none");
    for (int i = 0; i < names.length; i++)
    {
      if ((bits & (1 << i)) != 0)
      {
        tags.add(names[i]);
      }
    }
    return tags.toString();
  }

  public int getBits()
  {
    return getOrdinal();
  }
}
