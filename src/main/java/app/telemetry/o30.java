package app.telemetry;

public class o30 extends Exception {
  public o30(String message, Throwable cause) {
    super(message, cause);
  }

  public static o30 a(String message, Throwable cause) {
    return new o30(message, cause);
  }
}
