/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.RowSet (not served).
 */
package oracle.jbo;

public interface RowSet extends RowSetIterator {
  ViewObject getViewObject();
}
