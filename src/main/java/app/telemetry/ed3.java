package app.telemetry;

public interface ed3 {
}
