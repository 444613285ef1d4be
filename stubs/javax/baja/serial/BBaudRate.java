// Stand-in for the host framework's BBaudRate: a rate whose ordinal is the rate itself.
package javax.baja.serial;

public abstract class BBaudRate
  extends BSerialEnum
{
  BBaudRate(int rate, String tag)
  {
    super(rate, tag);
  }
}
