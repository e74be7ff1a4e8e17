/*
 * Stand-in for Oracle ADF Business Components'
 * oracle.jbo.common.DefLocaleContext (not served).
 */
package oracle.jbo.common;

import java.util.Locale;

import oracle.jbo.LocaleContext;

public class DefLocaleContext implements LocaleContext {
  private final Locale _locale;

  public DefLocaleContext(Locale locale) {
    _locale = locale;
  }

  public Locale getLocale() {
    return _locale;
  }
}
