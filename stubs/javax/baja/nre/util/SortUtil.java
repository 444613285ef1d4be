// Stand-in for the host framework's SortUtil: sorts keys and moves each value with its key.
package javax.baja.nre.util;

import java.util.Arrays;
import java.util.Comparator;

public final class SortUtil
{
  public static <K> void sort(K[] keys, Object[] values, Comparator<? super K> c)
  {
    Integer[] order = new Integer[keys.length];
    Arrays.setAll(order, i -> i);
    Arrays.sort(order, (a, b) -> c.compare(keys[a], keys[b]));
    K[] k = keys.clone();
    Object[] v = values.clone();
    for (int i = 0; i < order.length; i++)
    {
      keys[i] = k[order[i]];
      values[i] = v[order[i]];
    }
  }
}
