/*
 * Stand-in for Oracle ADF Faces Rich's oracle.adf.view.rich.component.rich.layout.RichPanelFormLayout (not served):
 * Trinidad's CorePanelFormLayout, the component that ADF Faces is built on.
 */
package oracle.adf.view.rich.component.rich.layout;

import org.apache.myfaces.trinidad.component.core.layout.CorePanelFormLayout;

public class RichPanelFormLayout extends CorePanelFormLayout {
}
