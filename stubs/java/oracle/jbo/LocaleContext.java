/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.LocaleContext
 * (not served): the locale in which control hints are read.
 */
package oracle.jbo;

import java.util.Locale;

public interface LocaleContext {
  Locale getLocale();
}
