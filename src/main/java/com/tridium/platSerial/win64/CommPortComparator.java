package com.tridium.platSerial.win64;

import java.util.Comparator;

/**
 * {@code CommPortComparator} orders port names by the text before their number, then by the
 * number as a number, so that COM2 comes before COM10.
 *
 */
public class CommPortComparator
  implements Comparator<String>
{
  /**
   * {@inheritDoc}
   */
  @Override
  public int compare(String a, String b)
  {
    int na = numberStart(a);
    int nb = numberStart(b);
    int diff = a.substring(0, na).compareTo(b.substring(0, nb));

    // A shorter number is a smaller one; numbers of one length compare as text.
    if (diff == 0)
    {
      diff = (a.length() - na) - (b.length() - nb);
    }

    return (diff != 0) ? diff : a.substring(na).compareTo(b.substring(nb));
  }

  /**
   * Returns where the trailing digits of the name begin.
   */
  private static int numberStart(String name)
  {
    int i = name.length();
    while (i > 0 && Character.isDigit(name.charAt(i - 1)))
    {
      i--;
    }
    return i;
  }
}
