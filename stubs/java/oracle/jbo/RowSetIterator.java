/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.RowSetIterator
 * (not served).
 */
package oracle.jbo;

public interface RowSetIterator {
  RowSet getRowSet();

  Row getCurrentRow();

  Row[] getAllRowsInRange();
}
