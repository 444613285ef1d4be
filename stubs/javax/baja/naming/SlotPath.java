// Stand-in for the host framework's SlotPath: escapes a text into a valid slot name.
package javax.baja.naming;

public final class SlotPath
{
  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (char c : s.toCharArray())
    {
      if (Character.isLetterOrDigit(c) || c == '_')
      {
        sb.append(c);
      }
      else
      {
        sb.append('$').append(String.format("%02x", (int)c));
      }
    }
    return sb.toString();
  }
}
