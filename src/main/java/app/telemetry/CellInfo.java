package app.telemetry;

/**
 * A cell that the phone sees, by its cell type code.
 */
public final class CellInfo {
  /**
   * The test writes the codes 3 and 5 into the request's cell types.
   */
  public final int code;

  public CellInfo(int code) {
    this.code = code;
  }
}
