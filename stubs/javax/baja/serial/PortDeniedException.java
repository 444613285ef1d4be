// Stand-in for the host framework's PortDeniedException: a port could not be had.
package javax.baja.serial;

public class PortDeniedException
  extends Exception
{
  public PortDeniedException(String msg)
  {
    super(msg);
  }
}
