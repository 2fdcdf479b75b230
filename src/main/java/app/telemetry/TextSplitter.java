/*
 * Empty interface for the splitter that each SplittingIterator keeps beside its input.
 */
package app.telemetry;

public interface TextSplitter {
}
