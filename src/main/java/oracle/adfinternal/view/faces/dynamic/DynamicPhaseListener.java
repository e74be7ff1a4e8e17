/*
 * Refreshes a dynamic form's binding container before every lifecycle phase. registerPhaseListener
 * adds at most one listener per form id to the default lifecycle and keeps it in the application
 * map under "pl_" plus the id, so later requests reuse it. Each listener records the registering
 * view id and the form's client id. beforePhase ignores other views, looks the form up again in
 * the current view root, and calls refreshContainer, logging and swallowing any exception.
 */
package oracle.adfinternal.view.faces.dynamic;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.FactoryFinder;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.faces.lifecycle.LifecycleFactory;

/**
 * Refreshes the binding container of a dynamic form before each phase.
 * One listener is registered per form id in the application map.
 */
public class DynamicPhaseListener implements PhaseListener
{
  private static final Logger logger = Logger.getLogger(DynamicPhaseListener.class.getName());

  private String viewId;

  private String clientId;

  public static void registerPhaseListener(FacesContext context, DynamicForm form)
  {
    Map<String, Object> appmap = context.getExternalContext().getApplicationMap();
    // The key uses the component id, not the client id, so forms with equal ids share one listener
    // bound to the view that registered first.
    String plId = "pl_" + form.getId();
    PhaseListener p = (PhaseListener)appmap.get(plId);
    if (p == null)
    {
      p = new DynamicPhaseListener(form);
      ((DynamicPhaseListener)p).viewId = context.getViewRoot().getViewId();
      LifecycleFactory f =
        (LifecycleFactory)FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
      f.getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE).addPhaseListener(p);
      appmap.put(plId, p);
    }
  }

  public DynamicPhaseListener(DynamicForm form)
  {
    this.clientId = form.getClientId(FacesContext.getCurrentInstance());
  }

  @Override
  public void afterPhase(PhaseEvent phaseEvent)
  {
  }

  @Override
  public void beforePhase(PhaseEvent phaseEvent)
  {
    logger.fine("before " + phaseEvent.getPhaseId());

    UIViewRoot root = phaseEvent.getFacesContext().getViewRoot();
    // A null view root does not return here but reaches the lookup below, which then yields null
    // and returns.
    if (root != null && !viewId.equals(root.getViewId()))
    {
      logger.finest("page changed, no refresh needed for " + viewId);
      return;
    }

    // the form of this request's view, not the one that registered the listener
    DynamicForm form = root != null ? (DynamicForm)root.findComponent(clientId) : null;
    if (form == null)
      return;
    try
    {
      form.refreshContainer(phaseEvent.getFacesContext());
    }
    catch (Exception e)
    {
      logger.log(Level.FINEST, "Exception at " + form.getValue(), e);
    }
  }

  @Override
  public PhaseId getPhaseId()
  {
    // ANY_PHASE makes beforePhase run before each of the standard JSF phases.
    return PhaseId.ANY_PHASE;
  }
}
