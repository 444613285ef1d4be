// Stand-in for the host framework's Sys: loads a Type for a class.
package javax.baja.sys;

public final class Sys
{
  public static Type loadType(Class<?> cls)
  {
    return new Type(cls);
  }
}
