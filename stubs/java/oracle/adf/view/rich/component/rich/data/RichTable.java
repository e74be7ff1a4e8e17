/*
 * Stand-in for Oracle ADF Faces Rich's oracle.adf.view.rich.component.rich.data.RichTable (not served):
 * Trinidad's CoreTable, the component that ADF Faces is built on.
 */
package oracle.adf.view.rich.component.rich.data;

import org.apache.myfaces.trinidad.component.core.data.CoreTable;

public class RichTable extends CoreTable {
}
