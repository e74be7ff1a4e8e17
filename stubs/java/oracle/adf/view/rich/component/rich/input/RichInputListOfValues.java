/*
 * Stand-in for Oracle ADF Faces Rich's af:inputListOfValues (not served):
 * Trinidad's CoreInputListOfValues, on which ADF Faces Rich is built, with
 * the popup title of ADF's list of values.
 */
package oracle.adf.view.rich.component.rich.input;

import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.core.input.CoreInputListOfValues;

public class RichInputListOfValues extends CoreInputListOfValues {
  public static final PropertyKey POPUP_TITLE_KEY = PropertyKey.createPropertyKey("popupTitle");
}
