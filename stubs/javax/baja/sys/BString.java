// Stand-in for the host framework's BString: a text value.
package javax.baja.sys;

public final class BString
  extends BValue
{
  public static BString make(String text)
  {
    BString s = new BString();
    s.text = text;
    return s;
  }

  @Override
  public String toString()
  {
    return text;
  }

  private String text;
}
