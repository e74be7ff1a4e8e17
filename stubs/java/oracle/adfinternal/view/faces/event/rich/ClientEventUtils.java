/*
 * Stand-in for Oracle ADF Faces' oracle.adfinternal.view.faces.event.rich.ClientEventUtils
 * (not served): reads the client events of the request, kept in the request
 * attribute "oracle.adfinternal.view.faces.event.rich.ClientEvents" as a map
 * of client id to a map of event type to ClientEvent.
 */
package oracle.adfinternal.view.faces.event.rich;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;

public final class ClientEventUtils {
  private static final String CLIENT_EVENTS = "oracle.adfinternal.view.faces.event.rich.ClientEvents";

  private ClientEventUtils() {
  }

  public static boolean hasEvents(FacesContext context) {
    return !getClientIdsWithEvents(context).isEmpty();
  }

  public static Set<String> getClientIdsWithEvents(FacesContext context) {
    Map<String, ?> events = (Map<String, ?>)context.getExternalContext().getRequestMap().get(CLIENT_EVENTS);
    return events == null ? Collections.<String>emptySet() : events.keySet();
  }
}
