/*
 * Stand-in for Oracle ADF Faces Rich's oracle.adf.view.rich.component.rich.input.RichInputDate (not served):
 * Trinidad's CoreInputDate, the component that ADF Faces is built on.
 */
package oracle.adf.view.rich.component.rich.input;

import org.apache.myfaces.trinidad.component.core.input.CoreInputDate;

public class RichInputDate extends CoreInputDate {
}
