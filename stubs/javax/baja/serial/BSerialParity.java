// Stand-in for the host framework's BSerialParity: none, odd, even, mark, space.
package javax.baja.serial;

public final class BSerialParity
  extends BSerialEnum
{
  public static BSerialParity make(int parity)
  {
    return new BSerialParity(parity);
  }

  private BSerialParity(int parity)
  {
    super(parity, tag(parity, "none", "odd", "even", "mark", "space"));
  }
}
