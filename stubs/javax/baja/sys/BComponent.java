// Stand-in for the host framework's BComponent: named child slots, kept in order.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BComponent
  extends BValue
{
  public void add(String name, BValue value, int flags)
  {
    // A name already in use is silently replaced in this stub, unlike the framework's
    // BComponent.add, which throws DuplicateSlotException.
    slots.put(name, value);
    slotFlags.put(name, flags);
    if (value instanceof BComponent)
    {
      ((BComponent)value).name = name;
    }
  }

  public BValue get(String name)
  {
    return slots.get(name);
  }

  public int getFlags(String name)
  {
    return slotFlags.get(name);
  }

  public String getName()
  {
    return name;
  }

  private final Map<String, BValue> slots = new LinkedHashMap<>();
  private final Map<String, Integer> slotFlags = new LinkedHashMap<>();
  private String name;
}
