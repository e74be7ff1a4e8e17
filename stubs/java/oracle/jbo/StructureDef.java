/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.StructureDef
 * (not served): the attribute definitions of a row.
 */
package oracle.jbo;

public interface StructureDef {
  String getDefFullName();

  AttributeDef[] getAttributeDefs();

  AttributeDef findAttributeDef(String name);
}
