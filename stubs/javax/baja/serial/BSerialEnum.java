// Stand-in for the host framework's serial settings: the ordinal is the value the port takes.
package javax.baja.serial;

import javax.baja.sys.BValue;

public abstract class BSerialEnum
  extends BValue
{
  BSerialEnum(int ordinal, String tag)
  {
    if (tag == null)
    {
      throw new IllegalArgumentException(getClass().getSimpleName() + " " + ordinal);
    }
    this.ordinal = ordinal;
    this.tag = tag;
  }

  static String tag(int ordinal, String... tags)
  {
    return (ordinal >= 0 && ordinal < tags.length) ? tags[ordinal] : null;
  }

  public int getOrdinal()
  {
    return ordinal;
  }

  @Override
  public String toString()
  {
    return tag;
  }

  private final int ordinal;
  private final String tag;
}
