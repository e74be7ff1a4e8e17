/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.ViewObject
 * (not served): rows over a structure definition.
 */
package oracle.jbo;

public interface ViewObject extends RowSet, StructureDef {
}
