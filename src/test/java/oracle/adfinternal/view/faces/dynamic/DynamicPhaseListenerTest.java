package oracle.adfinternal.view.faces.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.faces.FactoryFinder;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.faces.lifecycle.Lifecycle;
import javax.faces.lifecycle.LifecycleFactory;

import example.DynamicComponentsExample;

import oracle.jbo.uicli.binding.JUIteratorBinding;

import org.junit.Test;

public class DynamicPhaseListenerTest extends DynamicTestBase {
  /**
   * In a new request with new bindings, the listener registered by the form
   * sets up the form's row bindings before a phase of the form's view only.
   */
  @Test
  public void listenerRefreshesTheFormsBindingsBeforeThePhasesOfItsView() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    form.encodeBegin(context);
    Lifecycle lifecycle = ((LifecycleFactory)FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY))
      .getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE);
    PhaseListener[] listeners = lifecycle.getPhaseListeners();
    assertEquals(1, listeners.length);
    // The listener is also kept in the application map under "pl_" plus the form's id.
    assertEquals(listeners[0], context.getExternalContext().getApplicationMap().get("pl_f"));

    // New bindings stand for a new request; until the listener runs, the items show no value.
    bindings = DynamicComponentsExample.sampleBindings(context, employees);
    // With a different view id the listener leaves the form alone, so Name stays null.
    context.getViewRoot().setViewId("/other");
    listeners[0].beforePhase(new PhaseEvent(context, PhaseId.APPLY_REQUEST_VALUES, lifecycle));
    assertNull(item(form, "Name").getValue());

    context.getViewRoot().setViewId("/viewId");
    listeners[0].beforePhase(new PhaseEvent(context, PhaseId.APPLY_REQUEST_VALUES, lifecycle));
    assertEquals("Ada Lovelace", item(form, "Name").getValue());

    // a later rendering of the view has a form of its own with that id, here over another iterator
    context.getViewRoot().getChildren().remove(form);
    // Same id "f" as the removed form, over the "Staff" iterator instead.
    DynamicForm later = DynamicComponentsExample.create(context, DynamicForm.COMPONENT_TYPE, "f");
    later.setValue("#{bindings.Staff}");
    new JUIteratorBinding(bindings, "Staff", employees);
    later.encodeBegin(context);
    // Yet another request's bindings. The listener must refresh the later form over "Staff", not
    // the removed one.
    new JUIteratorBinding(DynamicComponentsExample.sampleBindings(context, employees), "Staff", employees);
    listeners[0].beforePhase(new PhaseEvent(context, PhaseId.APPLY_REQUEST_VALUES, lifecycle));
    assertEquals("Ada Lovelace", item(later, "Name").getValue());
  }
}
