/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.Row (not served).
 */
package oracle.jbo;

public interface Row {
  Key getKey();

  Object getAttribute(String name);

  StructureDef getStructureDef();
}
