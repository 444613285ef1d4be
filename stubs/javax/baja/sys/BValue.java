// Stand-in for the host framework's BValue: anything a slot can hold.
package javax.baja.sys;

public abstract class BValue
  extends BObject
{
}
