// Stand-in for the host framework's log: hands on to java.util.logging.
package javax.baja.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log
{
  public Log(String name)
  {
    logger = Logger.getLogger(name);
  }

  public void trace(String msg)
  {
    logger.fine(msg);
  }

  public void warning(String msg)
  {
    logger.warning(msg);
  }

  public void error(String msg, Throwable t)
  {
    logger.log(Level.SEVERE, msg, t);
  }

  private final Logger logger;
}
