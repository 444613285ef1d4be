// Stand-in for the host framework's lexicon: reads lexicon.properties beside the module's classes.
package javax.baja.sys;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public final class Lexicon
{
  Lexicon(Class<?> cls)
  {
    try (InputStream in = cls.getResourceAsStream("lexicon.properties"))
    {
      texts.load(in);
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public String getText(String key)
  {
    return texts.getProperty(key);
  }

  private final Properties texts = new Properties();
}
