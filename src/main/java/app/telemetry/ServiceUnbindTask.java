/*
 * Tears down the owner's service binding when a service is held: it unbinds the connection from
 * the context and clears bound, service and connection.
 */
package app.telemetry;

/**
 * Unbinds the service from the context.
 */
public final class ServiceUnbindTask extends ServiceTask {
  public final ServiceBinding owner;

  public ServiceUnbindTask(ServiceBinding owner) {
    this.owner = owner;
  }

  @Override public final void unbind() {
    if (this.owner.service != null) {
      this.owner.logger.log("Unbind from service.");
      ServiceBinding owner1 = this.owner;
      owner1.context.unbindService(owner1.connection);
      ServiceBinding owner2 = this.owner;
      owner2.bound = false;
      owner2.service = null;
      owner2.connection = null;
    }
    // Runs even when no service was bound.
    owner.onUnbound();
  }
}
