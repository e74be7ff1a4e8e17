/*
 * Stand-in for Oracle ADF Faces Rich's oracle.adf.view.rich.component.rich.data.RichColumn (not served):
 * Trinidad's CoreColumn, the component that ADF Faces is built on.
 */
package oracle.adf.view.rich.component.rich.data;

import org.apache.myfaces.trinidad.component.core.data.CoreColumn;

public class RichColumn extends CoreColumn {
}
