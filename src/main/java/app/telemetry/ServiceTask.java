/*
 * Base for service tasks; each subclass must implement unbind.
 */
package app.telemetry;

public abstract class ServiceTask {
  public abstract void unbind();
}
