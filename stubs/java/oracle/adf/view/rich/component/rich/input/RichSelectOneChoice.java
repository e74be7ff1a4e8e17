/*
 * Stand-in for Oracle ADF Faces Rich's oracle.adf.view.rich.component.rich.input.RichSelectOneChoice (not served):
 * Trinidad's CoreSelectOneChoice, the component that ADF Faces is built on.
 */
package oracle.adf.view.rich.component.rich.input;

import org.apache.myfaces.trinidad.component.core.input.CoreSelectOneChoice;

public class RichSelectOneChoice extends CoreSelectOneChoice {
}
