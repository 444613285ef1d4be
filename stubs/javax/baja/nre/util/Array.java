// Stand-in for the host framework's growable Array.
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.List;

public final class Array<T>
{
  public Array(Class<T> cls)
  {
    this.cls = cls;
  }

  public void add(T item)
  {
    items.add(item);
  }

  public boolean contains(T item)
  {
    return items.contains(item);
  }

  @SuppressWarnings("unchecked")
  public T[] trim()
  {
    return items.toArray((T[])java.lang.reflect.Array.newInstance(cls, items.size()));
  }

  private final Class<T> cls;
  private final List<T> items = new ArrayList<>();
}
