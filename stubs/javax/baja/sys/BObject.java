// Stand-in for the host framework's base object: its type and its module's lexicon.
package javax.baja.sys;

public abstract class BObject
{
  public Type getType()
  {
    return Sys.loadType(getClass());
  }

  public Lexicon getLexicon()
  {
    return new Lexicon(getClass());
  }
}
