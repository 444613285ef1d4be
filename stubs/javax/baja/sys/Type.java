// Stand-in for the host framework's Type: the class a type was loaded for.
package javax.baja.sys;

public final class Type
{
  Type(Class<?> cls)
  {
    this.cls = cls;
  }

  private final Class<?> cls;
}
