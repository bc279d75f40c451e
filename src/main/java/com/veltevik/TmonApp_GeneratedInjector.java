package com.veltevik;

/**
 * The entry point through which TmonHiltApplication has the singleton component inject TmonApp.
 */
public interface TmonApp_GeneratedInjector {
  void injectTmonApp(TmonApp tmonApp);
}
