/*
 * Stand-in for Oracle ADF Faces Rich's oracle.adf.view.rich.context.AdfFacesContext
 * (not served): hands on to JSF 2's PartialViewContext of the current request.
 */
package oracle.adf.view.rich.context;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.PartialViewContext;

public class AdfFacesContext {
  public static AdfFacesContext getCurrentInstance() {
    return new AdfFacesContext();
  }

  public boolean isPartialRequest(FacesContext context) {
    return context.getPartialViewContext().isPartialRequest();
  }

  /** Renders the component again in the partial response of this request. */
  public void addPartialTarget(UIComponent component) {
    FacesContext context = FacesContext.getCurrentInstance();
    context.getPartialViewContext().getRenderIds().add(component.getClientId(context));
  }

  /** What records the updates of this request: JSF 2's PartialViewContext. */
  public PartialViewContext getDataUpdateManager() {
    return FacesContext.getCurrentInstance().getPartialViewContext();
  }
}
